package com.pudding.juhe.callback;

/** Stand-in for the aggregation SDK's exit callback (outside code no registry serves). */
public interface JHExitCallBack {
    void onExit();
}
