/*
 * Writes info and error lines under the tag "csdk"; each is dropped when
 * SwitchConstants.LOG_SWITCH is off at call time.
 */
package com.lanritra.basicprj.utils;

import android.util.Log;

import com.lanritra.basicprj.common.SwitchConstants;

/**
 * The SDK's log; silent unless SwitchConstants.LOG_SWITCH is on.
 */
public class LogUtil {

    private static final String TAG = "csdk";

    public static void i(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.e(TAG, msg);
        }
    }
}
