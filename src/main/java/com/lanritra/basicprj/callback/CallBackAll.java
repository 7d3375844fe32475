package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

/**
 * What a channel adapter reports from its channel SDK.
 */
public interface CallBackAll {

    void authSuccess();

    void authFail(int code, String msg);

    void loginSuccess(CsdkLoginBean csdkLoginBean);

    void loginFaild(int code, String msg);

    void logoutSuccess();

    void logoutFaild(int code, String msg);
}
