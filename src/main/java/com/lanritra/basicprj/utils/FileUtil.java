package com.lanritra.basicprj.utils;

import android.content.Context;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class FileUtil {

    /**
     * The SDK's key=value config in the app's assets.
     */
    public static final String CONFIG_FILE = "csdk_config.properties";

    /**
     * Value of key in the assets config, or null when the file or the key is missing.
     */
    public static String getStrConfigFassets(Context context, String key) {
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), "UTF-8")) {
            properties.load(reader);
        } catch (Exception e) {
            LogUtil.e("读取配置失败:" + e);
            return null;
        }
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }
}
