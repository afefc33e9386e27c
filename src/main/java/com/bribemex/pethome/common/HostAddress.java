/*
 * Keeps the API base URL, with a slash appended, in a mutable static field that getHostAddress
 * reads.
 */
package com.bribemex.pethome.common;

/**
 * 接口域名，调试弹窗可在运行时修改
 */
public class HostAddress {
    public static String hostAddress = NetWorkConstants.Base.BASE_URL + "/";

    public static String getHostAddress() {
        return hostAddress;
    }
}
