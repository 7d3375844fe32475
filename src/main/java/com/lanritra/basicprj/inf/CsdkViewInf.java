/*
 * Contract that a channel adapter fulfils for MainSDK, which forwards the game's calls and most
 * lifecycle hooks to the bound adapter one to one. csdkInit gives the adapter the CallBackAll on
 * which it reports auth, login and logout outcomes. Other actions answer through the
 * ActionCallBack passed with each call, where code 1 means success. The last methods let results
 * from Wechat enter the adapter.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;

import org.json.JSONObject;

/**
 * A channel adapter: MainSDK hands each SDK call and lifecycle hook to the adapter named by
 * CLASS_MAIN. Results come back through CallBackAll and the ActionCallBack of each call.
 */
public interface CsdkViewInf {

    /**
     * Called by MainSDK.initSdk once the notice request finishes, whatever its outcome. The
     * adapter keeps mCallbackAll and answers with authSuccess or authFail, because MainSDK.isInit
     * is only set there and login is refused until authSuccess.
     */
    void csdkInit(Activity mActivity, CallBackAll mCallbackAll);

    /**
     * MainSDK acts only on failure codes here. A successful login has to arrive as
     * CallBackAll.loginSuccess, which starts the backend login.
     */
    void csdkLogin(Activity mActivity, ActionCallBack callback);

    void csdkSwitchAccount(Activity mActivity, ActionCallBack callback);

    /**
     * MainSDK passes its logout relay as callback, so the user is cleared whatever code comes
     * back.
     */
    void csdkLogout(Activity mActivity, ActionCallBack callback);

    void csdkUpRoleMsg(Activity mActivity, RoleInfoBean roleInfoBean, ActionCallBack callback);

    /**
     * Reached only after the backend has created the order. mDeepCreateResponse carries the order
     * id, and callback is the game's own pay callback.
     */
    void csdkPay(Activity mActivity, PayOrderInfoBean mPayOrderInfoBean, DeepCreateResponse mDeepCreateResponse, ActionCallBack callback);

    /**
     * Answers 5 ("exit continue") when the SDK is to ask the player itself.
     */
    void csdkExit(Activity mActivity, ActionCallBack callback);

    /**
     * Called after the player confirms the SDK's own exit dialog, just before the game's exit
     * callback gets code 1.
     */
    void csdkExitFinish(Activity mActivity);

    void csdkShowFloatView(Activity mActivity);

    void csdkCloseFloatView(Activity mActivity);

    void csdkOnStart(Activity mActivity);

    void csdkOnResume(Activity mActivity);

    void csdkOnRestart(Activity mActivity);

    void csdkOnStop(Activity mActivity);

    void csdkOnActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data);

    void csdkOnRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults);

    void csdkOnNewIntent(Activity mActivity, Intent intent);

    void csdkOnPause(Activity mActivity);

    void csdkOnConfigurationChanged(Activity mActivity, Configuration newConfig);

    void csdkOnDestroy(Activity mActivity);

    void csdkOnBackPressed(Activity mActivity);

    /**
     * Whatever this returns is handed straight back to the caller of MainSDK.setChannelParams.
     */
    JSONObject setChannelParams(JSONObject mJsonObject);

    void csdkAppOnCreate(Application mApplication);

    void csdkOnAppAttachBaseContext(Application mApplication, Context mContext);

    void csdkOnAppConfigurationChanged(Application mApplication, Configuration mConfiguration);

    /**
     * Returned unchanged by MainSDK.getWXAppId.
     */
    String getWXAppId();

    void authWechatRestlt(String code, String mWXErrorCode, int mRESPMethod);

    /**
     * Only some adapters take the Wechat login result.
     */
    default void loginWechatRestlt(String code, String mWXErrorCode, int mRESPMethod) {
    }

    void payResultFromWechat(int code);

    void wechatShareResult(int code);
}
