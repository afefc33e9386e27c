/*
 * Holds numeric result codes as public static, non-final int fields.
 */
package com.bribemex.pethome.jmessage.manager.callback;

/**
 * 错误码类
 */
public class JErrorCode {
    public static int 成功  =0;
    public static int 未注册  =801003;

}
