package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHPayCallBack;

/**
 * Result of OUniApi.pay: onPaySuccess, onPayFailed or onPayCancel.
 */
public interface OUniPayCallBack extends JHPayCallBack {

    /**
     * The channel has not settled the payment yet; the game server has the final word.
     */
    void onPayChecking();
}
