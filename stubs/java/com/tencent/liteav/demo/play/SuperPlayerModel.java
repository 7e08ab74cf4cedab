// Stands in for the Tencent super-player module's SuperPlayerModel (with the project's chapter fields).
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appid;
    public String title;
    public String videoURL;
    public int hits;
    public String id;
    public String c_id;
}
