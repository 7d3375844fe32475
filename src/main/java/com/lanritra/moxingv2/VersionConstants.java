/*
 * Holds the SDK version string, "1.1", as one constant.
 */
package com.lanritra.moxingv2;

public class VersionConstants {
    public static final String SDK_VERSION="1.1";
}
