/*
 * Static holder shared by the whole process. MainSDK clears the user on any logout result, tests
 * it in isLogin and stores here the notice fetched by initSdk, which is null when that fetch
 * failed.
 */
package com.lanritra.basicprj.common;

import com.lanritra.basicprj.bean.NoticeBean;
import com.lanritra.basicprj.bean.UserInfoBean;

/**
 * The logged-in user (null when logged out) and the backend's notice.
 */
public class UserHelper {

    private static UserInfoBean userInfo;
    private static NoticeBean noticeBean;

    public static UserInfoBean getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        UserHelper.userInfo = userInfo;
    }

    public static NoticeBean getNoticeBean() {
        return noticeBean;
    }

    public static void setNoticeBean(NoticeBean noticeBean) {
        UserHelper.noticeBean = noticeBean;
    }
}
