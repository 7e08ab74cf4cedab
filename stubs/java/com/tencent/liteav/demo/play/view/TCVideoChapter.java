// Stands in for the project's chapter entry of the Tencent super-player module.
package com.tencent.liteav.demo.play.view;

public class TCVideoChapter {
    public String title;
    public String url;
    public int hits;
    public String id;
    public String cid;
}
