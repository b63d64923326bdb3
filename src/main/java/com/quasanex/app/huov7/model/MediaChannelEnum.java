package com.quasanex.app.huov7.model;

/**
 * The ad media a build's channel belongs to.
 */
public enum MediaChannelEnum {
    LOCAL("本地"), TOUTIAO("头条"), KUAISHOU("快手"), GDT("广点通"), BAIDU("百度"), ZAOYOUXI("早游戏"), UC("UC");

    private final String mediaName;

    MediaChannelEnum(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaName() {
        return mediaName;
    }
}
