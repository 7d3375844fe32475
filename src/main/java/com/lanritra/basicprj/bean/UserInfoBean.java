/*
 * Holds the token and username of a backend login. UserHelper keeps the current instance, where
 * null means logged out, and upRoleMsg posts the username.
 */
package com.lanritra.basicprj.bean;

/**
 * The user the backend logged in.
 */
public class UserInfoBean {

    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
