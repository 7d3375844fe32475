package com.pudding.juhe.callback;

/** Stand-in for the aggregation SDK's login callback (outside code no registry serves). */
public interface JHLoginCallBack {
    void onLoginSuccess(String userName, String token);

    void onLoginFailed();
}
