package com.pudding.toast;

import android.app.Application;
import android.widget.Toast;

/** Stand-in for the aggregation SDK's toast helper (outside code no registry serves). */
public class ToastUtils {

    public static void show(String text) {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
