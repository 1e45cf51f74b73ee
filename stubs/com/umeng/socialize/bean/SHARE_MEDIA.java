package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (not served by any registry): the platforms a share can go to.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's enum has many more platforms, SINA among them.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
