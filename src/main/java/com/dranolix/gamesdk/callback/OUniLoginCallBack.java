/*
 * Login outcome for the game: user info on success, or failure or cancel with no further details.
 */
package com.dranolix.gamesdk.callback;

import com.dranolix.gamesdk.model.params.OUniUserInfo;

/**
 * Result of OUniApi.login.
 */
public interface OUniLoginCallBack {

    void onLoginSuccess(OUniUserInfo info);

    void onLoginFailed();

    void onLoginCanceled();
}
