/*
 * Exposes the bridge SDK's interface version as one constant, 1.2.
 */
package com.dranolix.bridgecsdk;

/**
 * Sdk 接口版本号
 */

public interface BridgeVersion {

    double BRIDGE_VERSION=1.2;

}
