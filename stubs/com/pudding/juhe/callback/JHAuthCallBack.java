package com.pudding.juhe.callback;

/** Stand-in for the aggregation SDK's auth callback (outside code no registry serves). */
public interface JHAuthCallBack {
    void onAuthSuccess();

    void onAuthFailed();
}
