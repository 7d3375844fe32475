package com.lanritra.basicprj.bean;

/**
 * The account a channel signed in; the backend login checks it.
 */
public class CsdkLoginBean {

    private String openId;
    private String token;
    private String userId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
