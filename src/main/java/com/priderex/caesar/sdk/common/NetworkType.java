package com.priderex.caesar.sdk.common;

/**
 * Connection kind as classified by the network code.
 */
public enum NetworkType {
    NET_NO, // 无网络
    NET_2G, // 2g网络
    NET_3G, // 3g网络
    NET_4G, // 4g网络
    NET_WIFI, // wifi网络
    NET_UNKNOWN; // 未知网络
}
