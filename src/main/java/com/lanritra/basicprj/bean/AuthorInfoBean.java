/*
 * Plain holder of ten string settings with no checks or defaults, so every field that was never
 * set stays null. Most fields have a getter and a setter, but switchAco and channelKey have
 * setters only, so those two values cannot be read back through this class.
 */
package com.lanritra.basicprj.bean;

/**
 * What the game passes to MainSDK.initSdk; copied into YDContants.
 */
public class AuthorInfoBean {

    /**
     * Screen type and full-screen flag are kept as text here, while the JHAuthInfo built in
     * OUniApi takes them as integers.
     */
    private String screentype;
    private String fullScreen;
    private String pid;
    private String pKey;
    private String introduction;
    private String sourceId;
    private String other;
    private String switchAco;
    private String channelKey;
    private String deepChannel;

    public String getScreentype() {
        return screentype;
    }

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * The accessors follow the field's lower-case p, as getpKey and setpKey.
     */
    public String getpKey() {
        return pKey;
    }

    public void setpKey(String pKey) {
        this.pKey = pKey;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setSwitchAco(String switchAco) {
        this.switchAco = switchAco;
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
