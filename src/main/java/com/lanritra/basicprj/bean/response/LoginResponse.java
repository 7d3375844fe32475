/*
 * Token and username parsed from a backend login answer; they are read-only because no setters
 * exist.
 */
package com.lanritra.basicprj.bean.response;

/**
 * Backend answer to a login.
 */
public class LoginResponse {

    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
