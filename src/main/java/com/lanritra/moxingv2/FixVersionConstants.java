/*
 * Holds the fixed SDK version string, "1.1", as one constant.
 */
package com.lanritra.moxingv2;

/**
 * 固定版本号
 */
public class FixVersionConstants {
    public static final String SDK_VERSION="1.1";

}
