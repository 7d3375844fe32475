package com.huosdk.gamesdk.listener;

/** Stand-in for the channel SDK's logout listener (a sign-in and billing service, not rebuilt here). */
public interface OnLogoutListener {
    void logoutSuccess(int code, String msg, String data);

    void logoutError(int code, String msg, String data);
}
