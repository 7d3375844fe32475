/*
 * A do-nothing implementation of every CsdkViewInf method. Each void hook has an empty body,
 * setChannelParams hands back the JSON object it was given, and getWXAppId returns an empty
 * string. Because none of these methods call the ActionCallBack or CallBackAll they receive, a
 * caller waiting on a login, pay or exit result gets no answer unless a subclass overrides that
 * method.
 */
package com.lanritra.basicprj.base;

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
import com.lanritra.basicprj.inf.CsdkViewInf;

import org.json.JSONObject;

public class BaseCsdkMain implements CsdkViewInf {

    @Override
    public void csdkInit(Activity mActivity, CallBackAll mCallbackAll) {

    }

    @Override
    public void csdkLogin(Activity mActivity, ActionCallBack callback) {

    }

    @Override
    public void csdkSwitchAccount(Activity mActivity, ActionCallBack callback) {

    }

    @Override
    public void csdkLogout(Activity mActivity, ActionCallBack callback) {

    }

    @Override
    public void csdkUpRoleMsg(Activity mActivity, RoleInfoBean roleInfoBean, ActionCallBack callback) {

    }

    @Override
    public void csdkPay(Activity mActivity, PayOrderInfoBean mPayOrderInfoBean, DeepCreateResponse mDeepCreateResponse, ActionCallBack callback) {

    }

    @Override
    public void csdkExit(Activity mActivity, ActionCallBack callback) {

    }

    @Override
    public void csdkExitFinish(Activity mActivity) {

    }

    @Override
    public void csdkShowFloatView(Activity mActivity) {

    }

    @Override
    public void csdkCloseFloatView(Activity mActivity) {

    }

    @Override
    public void csdkOnStart(Activity mActivity) {

    }

    @Override
    public void csdkOnResume(Activity mActivity) {

    }

    @Override
    public void csdkOnRestart(Activity mActivity) {

    }


    @Override
    public void csdkOnStop(Activity mActivity) {

    }

    @Override
    public void csdkOnActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void csdkOnRequestPermissionsResult(Activity mActivity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void csdkOnNewIntent(Activity mActivity, Intent intent) {

    }

    @Override
    public void csdkOnPause(Activity mActivity) {

    }

    @Override
    public void csdkOnConfigurationChanged(Activity mActivity, Configuration newConfig) {

    }

    @Override
    public void csdkOnDestroy(Activity mActivity) {

    }

    @Override
    public void csdkOnBackPressed(Activity mActivity) {

    }

    /**
     * Passes the object through unchanged, so the channel adds no parameters; null in gives null
     * out.
     */
    @Override
    public JSONObject setChannelParams(JSONObject mJsonObject) {
        return mJsonObject;
    }

    @Override
    public void csdkAppOnCreate(Application mApplication) {

    }

    @Override
    public void csdkOnAppAttachBaseContext(Application mApplication, Context mContext) {

    }

    @Override
    public void csdkOnAppConfigurationChanged(Application mApplication, Configuration mConfiguration) {

    }

    /**
     * An empty id is returned when no subclass supplies one.
     */
    @Override
    public String getWXAppId() {
        return "";
    }

    @Override
    public void authWechatRestlt(String code, String mWXErrorCode, int mRESPMethod) {

    }

    @Override
    public void loginWechatRestlt(String code, String mWXErrorCode, int mRESPMethod) {

    }

    @Override
    public void payResultFromWechat(int code) {

    }

    @Override
    public void wechatShareResult(int code) {

    }
}
