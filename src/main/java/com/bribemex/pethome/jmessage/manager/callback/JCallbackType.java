/*
 * Tags which async operation an ICallback success or error belongs to.
 */
package com.bribemex.pethome.jmessage.manager.callback;

public enum JCallbackType {
    用户注册,
    用户登录,
    用户头像,
    用户昵称,
    群组头像
}
