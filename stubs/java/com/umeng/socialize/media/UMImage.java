// Stands in for the UMeng share SDK's UMImage (a share thumbnail from a drawable).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int drawableResId) {
    }
}
