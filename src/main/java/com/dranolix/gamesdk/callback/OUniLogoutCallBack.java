package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHLogoutCallBack;

/**
 * Logout or account switch from the channel: onLogoutSuccess or onLogoutFail.
 */
public interface OUniLogoutCallBack extends JHLogoutCallBack {

    void onSwitch();
}
