/*
 * Adds the five "login" group routes to the caller's map, binding LoginActivity,
 * CodeLoginActivity, ForgetPwdActivity, RegisterActivity and WechatLoginActivity to their paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.login.CodeLoginActivity;
import com.bribemex.pethome.module.login.ForgetPwdActivity;
import com.bribemex.pethome.module.login.LoginActivity;
import com.bribemex.pethome.module.login.RegisterActivity;
import com.bribemex.pethome.module.login.WechatLoginActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Four of the five routes nest under /login/login and pass null for parameters, differing only
    // in path and target class.
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/login", "login", null, -1, -2147483648));
    atlas.put("/login/login/code", RouteMeta.build(RouteType.ACTIVITY, CodeLoginActivity.class, "/login/login/code", "login", null, -1, -2147483648));
    atlas.put("/login/login/forget", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/login/login/forget", "login", null, -1, -2147483648));
    atlas.put("/login/login/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/login/register", "login", null, -1, -2147483648));
    // This is the only login route with parameters: wxLoginCode and tempUserInfoKey, both with
    // type code 8. Its path ends in register while its target class is WechatLoginActivity.
    atlas.put("/login/wechat/register", RouteMeta.build(RouteType.ACTIVITY, WechatLoginActivity.class, "/login/wechat/register", "login", new java.util.HashMap<String, Integer>(){{put("wxLoginCode", 8); put("tempUserInfoKey", 8); }}, -1, -2147483648));
  }
}
