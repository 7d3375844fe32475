/*
 * Runs the server-side check of a channel login and turns its result into SDK state. login cancels
 * any DeepLoginControl task from an earlier call. It shows a loading dialog when the activity is
 * alive, then starts a new check with the device IMEI. deepActionCallBack then either stores the
 * user, shows the float view and an optional notice, and reports success; or it clears the user,
 * closes the float view, logs out and reports failure. The loading dialog is closed in both cases.
 */
package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.manager.DialogManager;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.TelephoneUtil;

public class SimpleLoginCtol {

    private Activity mActivity;
    private LoginCallBack mCallback;
    private DeepLoginControl mDeepLoginControl;

    public SimpleLoginCtol(Activity activity, LoginCallBack callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void login(String openid, String token, String logintime) {
        // Cancel the previous check before mDeepLoginControl is replaced below.
        if (mDeepLoginControl != null) {
            mDeepLoginControl.cancelTask();
        }
        // A destroyed activity only skips the dialog; the check still runs.
        if (mActivity != null && !mActivity.isDestroyed()) {
            DialogManager.getInstance().showLoadingDialog(mActivity, "登录中...");
        } else {
            LogUtil.e("login activity is destroyed !");
        }
        mDeepLoginControl = new DeepLoginControl(mActivity);
        mDeepLoginControl.deepLogin(openid, token, logintime, TelephoneUtil.getIMEI(mActivity), deepActionCallBack);
    }

    //渠道登录验证回调
    private ActionCallBack deepActionCallBack = new ActionCallBack() {
        @Override
        public void onActionResult(int actionCode, Object resultVo) {
            // Only 1 counts as success, and resultVo must then be a LoginResponse; any other code
            // treats resultVo as the String error message.
            if (actionCode == 1) {
                LoginResponse loginResponse = (LoginResponse) resultVo;
                UserInfoBean bean = new UserInfoBean();
                bean.setToken(loginResponse.getToken());
                bean.setUsername(loginResponse.getUsername());
                UserHelper.setUserInfo(bean);
                MainSDK.showFloatView(mActivity);
                //登录成功展示公告
                NoticeBean noticeBean = UserHelper.getNoticeBean();
                // The notice appears only when getShowWhere() is 1 and the activity is still
                // alive.
                if (noticeBean != null && noticeBean.getShowWhere() == 1 && mActivity != null && !mActivity.isDestroyed()) {
                    DialogManager.getInstance().showNoticeDialog(mActivity, noticeBean, null);
                }
                mCallback.loginSuccess(bean);
            } else {
                UserHelper.setUserInfo(null);
                MainSDK.closeFloatView(mActivity);
                MainSDK.logout(mActivity);
                // The error code passed on is always 0; only the message varies.
                mCallback.loginFaild(0, (String) resultVo);
            }
            DialogManager.getInstance().closeLoadingDialog();
        }
    };
}
