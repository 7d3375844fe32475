package com.pudding.juhe.callback;

/** Stand-in for the aggregation SDK's pay callback (outside code no registry serves). */
public interface JHPayCallBack {
    void onPaySuccess();

    void onPayFailed();

    void onPayCancel();
}
