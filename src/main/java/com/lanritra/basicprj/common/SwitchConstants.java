/*
 * Global switches kept as static fields; the final ones are fixed at build time, the others can
 * change while running.
 */
package com.lanritra.basicprj.common;

public class SwitchConstants {
    /**
     * Defaults to 0; HttpConstants reads it once at class load, so set it first.
     */
    public static int MERGE_SWITCH;
    public static final int RELEASE_SWITCH = 1;
    public static final boolean SOURCE_SWITCH = false; //false：普通jar包      true：源码包
    public static final boolean SUBMIT_TOAST_SWITCH = false;//提交toast和dialog，true：弹出  false：关闭
    public static boolean LOG_SWITCH = false;//true:输出log  false：不输出log
    public static boolean LOG_SDCARD_SWITCH = false;//true:保存log到手机    false:不保存log到手机

    public static boolean APK_RES_HAS_INIT = false;
}
