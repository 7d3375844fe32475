package com.dranolix.gamesdk.model.params;

/**
 * The logged-in user: the backend's user name and token.
 */
public class OUniUserInfo {

    private final String userName;
    private final String token;

    public OUniUserInfo(String userName, String token) {
        this.userName = userName;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
