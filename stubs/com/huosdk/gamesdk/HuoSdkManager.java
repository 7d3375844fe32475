package com.huosdk.gamesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huosdk.gamesdk.listener.OnInitSdkListener;
import com.huosdk.gamesdk.listener.OnLoginListener;
import com.huosdk.gamesdk.listener.OnLogoutListener;
import com.huosdk.gamesdk.listener.OnPaymentListener;
import com.huosdk.gamesdk.listener.SubmitRoleInfoCallBack;
import com.huosdk.gamesdk.model.CustomPayParam;
import com.huosdk.gamesdk.model.LoginErrorMsg;
import com.huosdk.gamesdk.model.LogincallBack;
import com.huosdk.gamesdk.model.PaymentCallbackInfo;
import com.huosdk.gamesdk.model.PaymentErrorMsg;
import com.huosdk.gamesdk.model.RoleInfo;

import java.util.LinkedList;

/**
 * Stand-in for the channel SDK's manager (a sign-in and billing service, not rebuilt here). It
 * shows no screens: init succeeds unless setInitError set a failure, showLogin signs in the next account queued with queueLogin (none queued: a
 * login error), logout and switchAccount answer through the logout listener, setRole keeps the
 * role, and showPay answers unpaid unless setPaid(true) was called.
 */
public class HuoSdkManager {

    private static HuoSdkManager instance;
    private static final LinkedList<LogincallBack> accounts = new LinkedList<>();
    private static boolean paid;
    private static String initError;

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;
    private RoleInfo role;

    public static synchronized HuoSdkManager getInstance() {
        if (instance == null) {
            instance = new HuoSdkManager();
        }
        return instance;
    }

    /**
     * The account the player signs in with at the next showLogin.
     */
    public static void queueLogin(String memId, String userToken, String uid) {
        LogincallBack account = new LogincallBack();
        account.mem_id = memId;
        account.user_token = userToken;
        account.uid = uid;
        accounts.add(account);
    }

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * A message makes the next inits fail with it; null makes them succeed.
     */
    public static void setInitError(String msg) {
        initError = msg;
    }

    /**
     * Answers after the caller has added its listeners, as the SDK's own init does.
     */
    public void initSdk(Context context, final OnInitSdkListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initError == null) {
                    listener.initSuccess("200", "init success");
                } else {
                    listener.initError("500", initError);
                }
            }
        });
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public void setFloatInitXY(int x, int y) {
    }

    public void showLogin(boolean isShowQuickLogin) {
        LogincallBack account = accounts.poll();
        if (account != null) {
            loginListener.loginSuccess(account);
        } else {
            loginListener.loginError(new LoginErrorMsg(-1, "用户取消登录"));
        }
    }

    public void switchAccount() {
        logoutListener.logoutSuccess(200, "switch account", "");
    }

    public void logout() {
        logoutListener.logoutSuccess(200, "logout success", "");
    }

    public RoleInfo getRole() {
        return role;
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        role = roleInfo;
        callBack.submitSuccess();
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        if (paid) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.cp_order_id = payParam.getCp_order_id();
            info.money = payParam.getProduct_price();
            listener.paymentSuccess(info);
        } else {
            listener.paymentError(new PaymentErrorMsg(-2, "未支付"));
        }
    }

    /**
     * Drops the listeners, as the SDK does when the game closes.
     */
    public void recycle() {
        loginListener = null;
        logoutListener = null;
    }

    public boolean isRecycled() {
        return loginListener == null && logoutListener == null;
    }
}
