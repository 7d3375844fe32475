package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHAuthCallBack;

/**
 * Result of OUniApi.auth: onAuthSuccess or onAuthFailed.
 */
public interface OUniAuthCallBack extends JHAuthCallBack {
}
