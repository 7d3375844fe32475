package com.pudding.juhe.callback;

/** Stand-in for the aggregation SDK's logout callback (outside code no registry serves). */
public interface JHLogoutCallBack {
    void onLogoutSuccess();

    void onLogoutFail();
}
