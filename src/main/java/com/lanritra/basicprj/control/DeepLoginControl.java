package com.lanritra.basicprj.control;

import android.app.Activity;

import com.lanritra.basicprj.bean.response.LoginResponse;
import com.lanritra.basicprj.callback.ActionCallBack;
import com.lanritra.basicprj.main.MainSDK;
import com.lanritra.basicprj.utils.http.RequestApi;

import java.util.concurrent.Callable;

/**
 * One backend login: RequestApi.deepLogin off the main thread, its result on it as
 * (1, LoginResponse) or (other code, message).
 */
public class DeepLoginControl {

    private boolean cancelled;

    /**
     * activity is the screen the login runs for; the result comes back on the main thread.
     */
    public DeepLoginControl(Activity activity) {
    }

    public void deepLogin(final String openid, final String token, final String logintime, final String imei,
                          final ActionCallBack callBack) {
        MainSDK.deepRequest(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return RequestApi.deepLogin(LoginResponse.class, openid, token, logintime, imei);
            }
        }, new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object resultVo) {
                if (!cancelled) {
                    callBack.onActionResult(actionCode, resultVo);
                }
            }
        });
    }

    /**
     * Drops the result of a login still in flight.
     */
    public void cancelTask() {
        cancelled = true;
    }
}
