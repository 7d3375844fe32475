package com.huosdk.gamesdk.model;

/** Stand-in for the channel SDK's signed-in account (a sign-in and billing service, not rebuilt here). */
public class LogincallBack {
    public String mem_id;
    public String user_token;
    public String uid;
}
