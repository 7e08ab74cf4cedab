// Replaces MagicIndicator's IPagerIndicator: the mark under the selected title (an Android View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
    /** The row of title views, laid out in the indicator's own coordinates. */
    void onTitlesProvided(ViewGroup titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
