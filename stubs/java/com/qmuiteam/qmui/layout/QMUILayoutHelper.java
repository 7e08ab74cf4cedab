// Stands in for QMUI's layout helper: reads the app:qmui_* attributes and gives a view its radius and shadow.
package com.qmuiteam.qmui.layout;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class QMUILayoutHelper {

    /** The value of attribute {@code name} (e.g. "qmui_radius") of the given set, resolved; null if absent. */
    public static TypedArray find(View view, AttributeSet attrs, String name) {
        // Only attributes written directly in the XML are found, matched by name in any namespace,
        // so values set through a style or theme are missed, unlike QMUI, which also reads them
        // from styles.
        if (attrs == null) return null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int id = attrs.getAttributeNameResource(i);
            if (id != 0 && name.equals(attrs.getAttributeName(i))) {
                return view.getContext().obtainStyledAttributes(attrs, new int[]{id});
            }
        }
        return null;
    }

    /**
     * Only radius, shadow elevation and shadow alpha are applied, so QMUI's other layout
     * attributes, such as borders, have no effect here.
     */
    public static void apply(View view, AttributeSet attrs) {
        TypedArray a = find(view, attrs, "qmui_radius");
        final float radius = a == null ? 0 : a.getDimension(0, 0);
        if (a != null) a.recycle();
        a = find(view, attrs, "qmui_shadowElevation");
        if (a != null) {
            view.setElevation(a.getDimension(0, 0));
            a.recycle();
        }
        a = find(view, attrs, "qmui_shadowAlpha");
        final float alpha = a == null ? 1f : a.getFloat(0, 1f);
        if (a != null) a.recycle();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                outline.setAlpha(alpha);
            }
        });
        view.setClipToOutline(radius > 0);
    }

    public static void setShadowColor(View view, int color) {
        if (Build.VERSION.SDK_INT >= 28) {
            view.setOutlineAmbientShadowColor(color);
            view.setOutlineSpotShadowColor(color);
        }
    }
}
