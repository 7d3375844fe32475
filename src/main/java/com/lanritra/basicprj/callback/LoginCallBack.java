/*
 * Final outcome of a login: the backend user, or a failure code and message.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.UserInfoBean;

public interface LoginCallBack {

    void loginSuccess(UserInfoBean userInfoBean);

    void loginFaild(int code, String msg);
}
