/*
 * Static facade between the game, the backend and a pluggable channel adapter. Backend requests go
 * through deepRequest, which runs them on a worker thread and posts results to the main thread,
 * while channel actions are forwarded to mCsdkViewInf. The expected call order is initCsdk, then
 * the set*CallBack setters, then initSdk (settings, notice, adapter init), then checkAndLogin,
 * pay, upRoleMsg and the rest. Login crosses both sides: the adapter reports success through
 * mCallBackAll, which hands the openid and token to SimpleLoginCtol for the backend login. All
 * state is static and shared by every caller.
 */
package com.lanritra.basicprj.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.lanritra.basicprj.base.BaseCsdkMain;
import com.lanritra.basicprj.bean.AuthorInfoBean;
import com.lanritra.basicprj.bean.CsdkLoginBean;
import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.PayOrderInfoBean;
import com.lanritra.basicprj.bean.RoleInfoBean;
import com.lanritra.basicprj.bean.UserInfoBean;
import com.lanritra.basicprj.bean.response.DeepCreateResponse;
import com.lanritra.basicprj.bean.response.ResultWrapper;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.callback.CallBackAll;
import com.lanritra.basicprj.callback.LoginCallBack;
import com.lanritra.basicprj.common.SwitchConstants;
import com.lanritra.basicprj.common.UserHelper;
import com.lanritra.basicprj.common.YDContants;
import com.lanritra.basicprj.control.SimpleLoginCtol;
import com.lanritra.basicprj.inf.CsdkViewInf;
import com.lanritra.basicprj.manager.DialogManager;
import com.lanritra.basicprj.utils.FileUtil;
import com.lanritra.basicprj.utils.LogUtil;
import com.lanritra.basicprj.utils.http.RequestApi;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * The SDK core: keeps the channel adapter, talks to the backend and hands every call on to the
 * adapter. Results reach the callbacks the bridge set, with code 1 for success.
 */
public class MainSDK {

    /**
     * The adapter from CLASS_MAIN; the default adapter until one is bound.
     */
    private static CsdkViewInf mCsdkViewInf = new BaseCsdkMain();
    /**
     * Last activity given to initSdk or checkAndLogin. It is used when a channel login success has
     * to create the login controller.
     */
    private static Activity mActivity;
    /**
     * Set only by the adapter's auth outcome; checkAndLogin answers -1 while it is false.
     */
    private static boolean isInit;
    /**
     * Recreated on every checkAndLogin so that it carries the current activity and login callback.
     */
    private static SimpleLoginCtol mLoginCtol;
    /**
     * Game callback from initSdk. It gets 1 with "init success", or 2 with the channel code and
     * message joined by ";;", e.g. code 7 and "net" become "7;;net".
     */
    private static ActionCallBack mAuthorizeCallBack;
    /**
     * Receives both channel and backend login failures and is called without a null check, so it
     * needs setting before initSdk or checkAndLogin.
     */
    private static LoginCallBack mLoginCallBack;
    /**
     * Optional, because the logout relay checks it for null.
     */
    private static ActionCallBack mLogoutCallBack;
    /**
     * Called with 1 when the player confirms the SDK exit dialog; it is invoked without a null
     * check.
     */
    private static ActionCallBack mExitCallBack;

    /**
     * What the adapter reports from its channel.
     */
    private static final CallBackAll mCallBackAll = new CallBackAll() {
        @Override
        public void authSuccess() {
            // isInit is set before the game is told, so a login started from inside that callback
            // already passes the check.
            isInit = true;
            mAuthorizeCallBack.onActionResult(1, "init success");
        }

        @Override
        public void authFail(int code, String msg) {
            isInit = false;
            mAuthorizeCallBack.onActionResult(2, code + ";;" + msg);
        }

        @Override
        public void loginSuccess(CsdkLoginBean csdkLoginBean) {
            // Covers a channel that reports a login before checkAndLogin has created a controller.
            if (mLoginCtol == null) {
                mLoginCtol = new SimpleLoginCtol(mActivity, mLoginCallBack);
            }
            // The login time is the current epoch in milliseconds, written as a decimal string.
            mLoginCtol.login(csdkLoginBean.getOpenId(), csdkLoginBean.getToken(), String.valueOf(System.currentTimeMillis()));
        }

        @Override
        public void loginFaild(int code, String msg) {
            // The channel's own code and message go to the game unchanged.
            mLoginCallBack.loginFaild(code, msg);
        }

        @Override
        public void logoutSuccess() {
            // Both logout outcomes pass through the relay, so the user is cleared either way.
            mChannelLogoutCallBack.onActionResult(1, "logout success");
        }

        @Override
        public void logoutFaild(int code, String msg) {
            mChannelLogoutCallBack.onActionResult(2, code + ";;" + msg);
        }
    };

    /**
     * A logout, done or failed, leaves no user behind.
     */
    private static final ActionCallBack mChannelLogoutCallBack = new ActionCallBack() {
        @Override
        public void onActionResult(int actionCode, Object resultVo) {
            // The user is cleared before the game callback runs, so isLogin is already false
            // inside it.
            UserHelper.setUserInfo(null);
            if (mLogoutCallBack != null) {
                mLogoutCallBack.onActionResult(actionCode, resultVo);
            }
        }
    };

    /**
     * Runs a RequestApi call off the main thread and gives callBack, on the main thread, (1, data)
     * for a backend answer with code 1, or (other code, message).
     */
    public static void deepRequest(final Callable<Object> request, final ActionCallBack callBack) {
        // Bound to the main looper rather than the caller's looper, so results reach the main
        // thread whichever thread called.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // -1 stays when the request returned null or threw, which gives callers a failure
                // code other than 1.
                int code = -1;
                Object result;
                try {
                    // The Callable has to return a ResultWrapper; any other type throws
                    // ClassCastException, which is caught below and reported with code -1.
                    ResultWrapper wrapper = (ResultWrapper) request.call();
                    if (wrapper == null) {
                        result = "channelParam is null";
                    } else {
                        code = wrapper.getCode();
                        // Success yields the parsed data, which is null when the answer had none;
                        // any other code yields the backend message.
                        result = code == 1 ? wrapper.getData() : wrapper.getMsg();
                    }
                } catch (Exception e) {
                    // The exception's text becomes the message, e.g.
                    // "java.net.SocketTimeoutException: ...".
                    result = String.valueOf(e);
                }
                final int actionCode = code;
                final Object resultVo = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onActionResult(actionCode, resultVo);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a callback that only logs, for reports whose outcome the game never sees; code -1
     * with message m logs "<action>:-1 m".
     */
    private static ActionCallBack logResult(final String action) {
        return new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultVo) {
                LogUtil.i(action + ":" + actionCode + " " + resultVo);
            }
        };
    }

    /**
     * Reads MERGE_SWITCH from the assets config, before HttpConstants is first touched, and binds
     * the adapter.
     */
    public static void initCsdk(Activity activity, CsdkViewInf csdkViewInf) {
        String mergeSwitch = FileUtil.getStrConfigFassets(activity, "MERGE_SWITCH");
        // A missing file or key keeps the current MERGE_SWITCH, while a non-numeric value throws
        // NumberFormatException out of initCsdk.
        if (mergeSwitch != null) {
            SwitchConstants.MERGE_SWITCH = Integer.parseInt(mergeSwitch);
        }
        bindCsdkManager(csdkViewInf);
    }

    public static void bindCsdkManager(CsdkViewInf csdkViewInf) {
        // null falls back to a fresh BaseCsdkMain, so forwarding always has an adapter to call.
        mCsdkViewInf = csdkViewInf != null ? csdkViewInf : new BaseCsdkMain();
    }

    /**
     * Takes the game's settings, fetches the notice, then starts the channel.
     */
    public static void initSdk(final Activity activity, AuthorInfoBean authorInfoBean, ActionCallBack authorizeCallBack) {
        mActivity = activity;
        mAuthorizeCallBack = authorizeCallBack;
        YDContants.PID = authorInfoBean.getPid();
        YDContants.PKEY = authorInfoBean.getpKey();
        // A null channel is stored as "".
        YDContants.DEEP_CHANNEL = authorInfoBean.getDeepChannel() == null ? "" : authorInfoBean.getDeepChannel();
        // Only "2" selects portrait; anything else, null included, selects landscape.
        YDContants.SCREEN_TYPE = "2".equals(authorInfoBean.getScreentype()) ? YDContants.SCREEN_PORT : YDContants.SCREEN_LAND;
        // Full screen unless the value is exactly "0"; null counts as full screen.
        YDContants.FULL_SCREEN = !"0".equals(authorInfoBean.getFullScreen());
        YDContants.INTRODUCTION = authorInfoBean.getIntroduction();
        YDContants.SOURCEID = authorInfoBean.getSourceId();
        YDContants.OTHER = authorInfoBean.getOther();
        YDContants.PACKAGE_NAME = activity.getPackageName();
        deepRequest(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return RequestApi.getNoticeData(NoticeBean.class);
            }
        }, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultVo) {
                // A failed notice fetch stores null and does not block init; the cast runs only on
                // success.
                UserHelper.setNoticeBean(actionCode == 1 ? (NoticeBean) resultVo : null);
                // Adapter init waits for the notice request, so the notice is already stored
                // before auth success reaches the game.
                mCsdkViewInf.csdkInit(activity, mCallBackAll);
            }
        });
    }

    /**
     * Asks the channel for a login once the SDK is initialised.
     */
    public static void checkAndLogin(Activity activity) {
        mActivity = activity;
        // A fresh controller is made on each attempt, even before the init check, so a later
        // channel login uses this activity.
        mLoginCtol = new SimpleLoginCtol(activity, mLoginCallBack);
        if (!isInit) {
            // Fails with -1 and a message saying the SDK is not initialised; the channel is not
            // asked.
            mLoginCallBack.loginFaild(-1, "SDK未初始化");
            return;
        }
        mCsdkViewInf.csdkLogin(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultVo) {
                // Code 1 is ignored here, because success continues through
                // mCallBackAll.loginSuccess.
                if (actionCode != 1) {
                    mLoginCallBack.loginFaild(actionCode, String.valueOf(resultVo));
                }
            }
        });
    }

    /**
     * Creates the order on the backend, then has the channel pay it.
     */
    public static void pay(final Activity activity, final PayOrderInfoBean payOrderInfoBean, final ActionCallBack payCallBack) {
        DialogManager.getInstance().showLoadingDialog(activity, "下单中...");
        deepRequest(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return RequestApi.deepCreateOrder(DeepCreateResponse.class, payOrderInfoBean);
            }
        }, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultVo) {
                // Closed on both outcomes before anything else, so the dialog never outlives the
                // order request.
                DialogManager.getInstance().closeLoadingDialog();
                if (actionCode == 1) {
                    // The cast holds because the request parsed data into DeepCreateResponse.class
                    // and code 1 yields that data.
                    mCsdkViewInf.csdkPay(activity, payOrderInfoBean, (DeepCreateResponse) resultVo, payCallBack);
                } else {
                    // The backend's code and message go to the game, and the channel never sees
                    // the order.
                    payCallBack.onActionResult(actionCode, resultVo);
                }
            }
        });
    }

    /**
     * Reports the role to the backend and to the channel.
     */
    public static void upRoleMsg(Activity activity, final RoleInfoBean roleInfoBean) {
        // The user is read once on the calling thread; when logged out, null is passed as the
        // username.
        final UserInfoBean userInfo = UserHelper.getUserInfo();
        deepRequest(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return RequestApi.deepSubmitGameData(Object.class, userInfo == null ? null : userInfo.getUsername(),
                        String.valueOf(roleInfoBean.getRole_level()), roleInfoBean.getRole_id(), roleInfoBean.getRole_name(),
                        roleInfoBean.getServer_id(), roleInfoBean.getServer_name());
            }
        }, logResult("提交角色"));
        // The channel report starts at once, alongside the backend report rather than after it,
        // and both results are only logged.
        mCsdkViewInf.csdkUpRoleMsg(activity, roleInfoBean, logResult("渠道提交角色"));
    }

    public static void logout(Activity activity) {
        mCsdkViewInf.csdkLogout(activity, mChannelLogoutCallBack);
    }

    /**
     * Asks the channel; when it answers 5 ("exit continue") the SDK asks the player itself.
     */
    public static void exit(final Activity activity) {
        mCsdkViewInf.csdkExit(activity, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultVo) {
                // Any other code means the adapter handles exit itself, so nothing happens here.
                if (actionCode != 5) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("退出游戏")
                        .setMessage("确定要退出游戏吗？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The adapter finishes first, then the game's callback gets 1.
                                mCsdkViewInf.csdkExitFinish(activity);
                                mExitCallBack.onActionResult(1, "exit");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * True from the moment a backend login stores a user until any logout result clears it.
     */
    public static boolean isLogin() {
        return UserHelper.getUserInfo() != null;
    }

    public static boolean isYLSdkInit() {
        return isInit;
    }

    public static UserInfoBean getUserInfo() {
        return UserHelper.getUserInfo();
    }

    /**
     * These setters take effect only for calls made after them, so they belong before initSdk and
     * checkAndLogin.
     */
    public static void setLoginCallBack(LoginCallBack loginCallBack) {
        mLoginCallBack = loginCallBack;
    }

    public static void setLogoutCallBack(ActionCallBack logoutCallBack) {
        mLogoutCallBack = logoutCallBack;
    }

    public static void setExitCallBack(ActionCallBack exitCallBack) {
        mExitCallBack = exitCallBack;
    }

    public static void showFloatView(Activity activity) {
        mCsdkViewInf.csdkShowFloatView(activity);
    }

    public static void closeFloatView(Activity activity) {
        mCsdkViewInf.csdkCloseFloatView(activity);
    }

    public static JSONObject setChannelParams(JSONObject jsonObject) {
        return mCsdkViewInf.setChannelParams(jsonObject);
    }

    public static void onStart(Activity activity) {
        mCsdkViewInf.csdkOnStart(activity);
    }

    public static void onRestart(Activity activity) {
        mCsdkViewInf.csdkOnRestart(activity);
    }

    public static void onResume(Activity activity) {
        mCsdkViewInf.csdkOnResume(activity);
    }

    public static void onPause(Activity activity) {
        mCsdkViewInf.csdkOnPause(activity);
    }

    public static void onStop(Activity activity) {
        mCsdkViewInf.csdkOnStop(activity);
    }

    public static void onDestroy(Activity activity) {
        mCsdkViewInf.csdkOnDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        mCsdkViewInf.csdkOnNewIntent(activity, intent);
    }

    public static void onBackPressed(Activity activity) {
        mCsdkViewInf.csdkOnBackPressed(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        mCsdkViewInf.csdkOnActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        mCsdkViewInf.csdkOnRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public static void onAppOnCreate(Application application) {
        mCsdkViewInf.csdkAppOnCreate(application);
    }

    public static void onAppAttachBaseContext(Application application, Context base) {
        mCsdkViewInf.csdkOnAppAttachBaseContext(application, base);
    }

    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        mCsdkViewInf.csdkOnAppConfigurationChanged(application, newConfig);
    }

    public static String getWXAppId() {
        return mCsdkViewInf.getWXAppId();
    }

    public static void payResultFromWechat(int code) {
        mCsdkViewInf.payResultFromWechat(code);
    }

    public static void wechatShareResult(int code) {
        mCsdkViewInf.wechatShareResult(code);
    }

    public static void authWechatRestlt(String code, String state, int subCode) {
        mCsdkViewInf.authWechatRestlt(code, state, subCode);
    }
}
