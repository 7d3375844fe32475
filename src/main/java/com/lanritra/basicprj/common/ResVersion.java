/*
 * Holds the base package version number as one constant.
 */
package com.lanritra.basicprj.common;

public class ResVersion {

    /**
     * 基础包的版本号
     */
    public static final double JAR_VERSION = 3.5;
}
