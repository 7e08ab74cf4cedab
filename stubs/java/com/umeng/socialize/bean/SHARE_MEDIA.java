// Stands in for the UMeng share SDK's SHARE_MEDIA (the platforms the app offers).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA
}
