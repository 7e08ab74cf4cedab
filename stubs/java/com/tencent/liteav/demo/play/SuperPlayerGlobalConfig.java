// Stands in for the Tencent super-player module's SuperPlayerGlobalConfig (shared player settings).
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    public boolean enableHWAcceleration = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
