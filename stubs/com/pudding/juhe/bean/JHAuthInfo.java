/*
 * Plain holder of auth settings; introduction, sourceId, other and switchAccount have no setters,
 * so in this code they keep their default null.
 */
package com.pudding.juhe.bean;

/** Stand-in for the aggregation SDK's auth settings (outside code no registry serves). */
public class JHAuthInfo {
    private int screenType;
    private int fullScreen;
    private String pid;
    private String pKey;
    private String introduction;
    private String sourceId;
    private String other;
    private String switchAccount;
    private String channelKey;
    private String deepChannel;

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPKey() {
        return pKey;
    }

    public void setPKey(String pKey) {
        this.pKey = pKey;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getOther() {
        return other;
    }

    public String getSwitch() {
        return switchAccount;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getDeepChannel() {
        return deepChannel;
    }

    public void setDeepChannel(String deepChannel) {
        this.deepChannel = deepChannel;
    }
}
