/*
 * Static entry that forwards each call, including every activity lifecycle event, to the DKPSDK
 * singleton, passing the activity and arguments through unchanged. Only two methods add work: auth
 * builds a JHAuthInfo from asset config values when none is given, and login wraps the game's
 * OUniLoginCallBack in a JHLoginCallBack that packs the user name and token into an OUniUserInfo.
 */
package com.dranolix.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranolix.bridgecsdk.DKPSDK;
import com.dranolix.gamesdk.callback.OUniAuthCallBack;
import com.dranolix.gamesdk.callback.OUniExitCallBack;
import com.dranolix.gamesdk.callback.OUniLoginCallBack;
import com.dranolix.gamesdk.callback.OUniLogoutCallBack;
import com.dranolix.gamesdk.callback.OUniPayCallBack;
import com.dranolix.gamesdk.model.params.OUniPayParams;
import com.dranolix.gamesdk.model.params.OUniRoleInfo;
import com.dranolix.gamesdk.model.params.OUniUserInfo;
import com.lanritra.basicprj.utils.FileUtil;
import com.pudding.juhe.bean.JHAuthInfo;
import com.pudding.juhe.callback.JHLoginCallBack;

/**
 * The game's entry to the SDK; every call goes to DKPSDK.
 */
public class OUniApi {

    public static void onCreate(Activity activity) {
        DKPSDK.getInstance().onCreate(activity);
    }

    /**
     * With no authInfo, the auth settings come from the assets config.
     */
    public static void auth(Activity activity, JHAuthInfo authInfo, OUniAuthCallBack callBack) {
        // Only a null authInfo triggers the config lookup; a caller-supplied object is passed on
        // as is, even when partly filled.
        if (authInfo == null) {
            authInfo = new JHAuthInfo();
            // SCREEN_TYPE and FULL_SCREEN must be integer text in the config; non-numeric text
            // such as "yes" makes Integer.parseInt throw NumberFormatException, and auth ends
            // before DKPSDK is called.
            authInfo.setScreenType(Integer.parseInt(FileUtil.getStrConfigFassets(activity, "SCREEN_TYPE")));
            authInfo.setFullScreen(Integer.parseInt(FileUtil.getStrConfigFassets(activity, "FULL_SCREEN")));
            // The remaining four keys are copied as strings without any check.
            authInfo.setPid(FileUtil.getStrConfigFassets(activity, "PID"));
            authInfo.setPKey(FileUtil.getStrConfigFassets(activity, "PKEY"));
            authInfo.setChannelKey(FileUtil.getStrConfigFassets(activity, "CHANNEL_KEY"));
            authInfo.setDeepChannel(FileUtil.getStrConfigFassets(activity, "DEEP_CHANNEL"));
        }
        DKPSDK.getInstance().auth(activity, authInfo, callBack);
    }

    public static void login(Activity activity, final OUniLoginCallBack callBack) {
        // A new adapter is built for each call and captures that call's callBack, so each login
        // reports to the callback it was given.
        DKPSDK.getInstance().login(activity, new JHLoginCallBack() {
            @Override
            public void onLoginSuccess(String userName, String token) {
                // The game's onLoginCanceled is never called by this adapter, since
                // JHLoginCallBack here only reports success or failure.
                callBack.onLoginSuccess(new OUniUserInfo(userName, token));
            }

            @Override
            public void onLoginFailed() {
                callBack.onLoginFailed();
            }
        });
    }

    /**
     * OUniPayParams extends JHPayInfo and OUniPayCallBack extends JHPayCallBack, so both go to
     * DKPSDK unchanged, with no adapter.
     */
    public static void pay(Activity activity, OUniPayParams payParams, OUniPayCallBack callBack) {
        DKPSDK.getInstance().pay(activity, payParams, callBack);
    }

    public static void setUserGameRole(Context context, String userName, OUniRoleInfo roleInfo) {
        DKPSDK.getInstance().setUserGameRole(context, userName, roleInfo);
    }

    /**
     * Takes no activity; the callback is handed to DKPSDK to be kept for later logout events.
     */
    public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
        DKPSDK.getInstance().registerLogoutCallBack(callBack);
    }

    public static void exit(Activity activity, OUniExitCallBack callBack) {
        DKPSDK.getInstance().exit(activity, callBack);
    }

    /**
     * Returns DKPSDK's isAuthed result unchanged.
     */
    public static boolean isAuth() {
        return DKPSDK.getInstance().isAuthed();
    }

    public static void onBackPressed() {
        DKPSDK.getInstance().onBackPressed();
    }

    public static void onStart(Activity activity) {
        DKPSDK.getInstance().onStart(activity);
    }

    public static void onResume(Activity activity) {
        DKPSDK.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        DKPSDK.getInstance().onPause(activity);
    }

    public static void onStop(Activity activity) {
        DKPSDK.getInstance().onStop(activity);
    }

    public static void onRestart(Activity activity) {
        DKPSDK.getInstance().onRestart(activity);
    }

    public static void onDestroy(Activity activity) {
        DKPSDK.getInstance().onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        DKPSDK.getInstance().onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        DKPSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        DKPSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
