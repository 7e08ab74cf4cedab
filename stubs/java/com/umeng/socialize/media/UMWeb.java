// Stands in for the UMeng share SDK's UMWeb (a web page to share).
package com.umeng.socialize.media;

// Nothing is sent anywhere (the share just reports success), so nothing is kept.
public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
