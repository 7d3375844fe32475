package com.lanritra.basicprj.common;

public class YDContants {

    /**
     * Both stay null until assigned, because no default is given.
     */
    public static String PID;
    public static String PKEY;

    public static String DEEP_CHANNEL = "";

    //默认屏幕方向
    public static int SCREEN_TYPE = YDContants.SCREEN_LAND;
    //默认全屏幕显示
    public static boolean FULL_SCREEN = true;
    //默认开启悬浮球功能
    public static boolean SWITCH_FUNCTION = true;
    //APP介绍
    public static String INTRODUCTION = "";
    //推广渠道id
    public static String SOURCEID = "";
    //独有字段
    public static String OTHER = "";
    //APK包名
    public static String PACKAGE_NAME = "null";

    /**
     * Orientation codes that SCREEN_TYPE holds. Constants, so SCREEN_TYPE above starts as SCREEN_LAND.
     */
    public static final int SCREEN_LAND = 1;//横屏
    public static final int SCREEN_PORT = 2;//竖屏

    /**
     * Key names for the online log switches. Readers and writers must use identical strings.
     */
    public static String LOG_SWITCH_ONLINE_KEY = "log_switch_online_key";
    public static String LOG_SWITCH_SDCARD_ONLINE_KEY = "log_switch_sdcard_online_key";
}
