package com.lanritra.basicprj.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneUtil {

    /**
     * The device id, or "" where the system does not give it (no permission, newer Android).
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            LogUtil.e("getIMEI:" + e);
        }
        return imei == null ? "" : imei;
    }
}
