/*
 * Fills the route table for the "mine" group. Each call maps a path string to a RouteMeta that
 * tells ARouter to start the given activity class when that path is navigated to. ARouter finds
 * this class through the "mine" entry of the root index in ARouter$$Root$$app, and it loads a
 * group's table on demand, the first time a path in that group is requested. Each entry gives the
 * path twice, once as the map key and once inside the RouteMeta, and the two copies must stay
 * identical. All 31 entries use type ACTIVITY, group "mine", no parameter map and the same two
 * trailing numbers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.bribemex.pethome.module.main.mine.about.AboutActivity;
import com.bribemex.pethome.module.main.mine.business.BusinessEntryActivity;
import com.bribemex.pethome.module.main.mine.business.EntryActivity;
import com.bribemex.pethome.module.main.mine.business.IdentifyActivity;
import com.bribemex.pethome.module.main.mine.feedback.FeedbackActivity;
import com.bribemex.pethome.module.main.mine.friend.FriendActivity;
import com.bribemex.pethome.module.main.mine.homepage.HomepageActivity;
import com.bribemex.pethome.module.main.mine.live.ApplyForLiveActivity;
import com.bribemex.pethome.module.main.mine.order.AftermarketActivity;
import com.bribemex.pethome.module.main.mine.order.AllOrderActivity;
import com.bribemex.pethome.module.main.mine.publish.MyPublishActivity;
import com.bribemex.pethome.module.main.mine.service.MyServiceActivity;
import com.bribemex.pethome.module.main.mine.setting.AccountSafeActivity;
import com.bribemex.pethome.module.main.mine.setting.EditAddressActivity;
import com.bribemex.pethome.module.main.mine.setting.MyAddressActivity;
import com.bribemex.pethome.module.main.mine.setting.SettingActivity;
import com.bribemex.pethome.module.main.mine.setting.UserInfoActivity;
import com.bribemex.pethome.module.main.mine.shopingcart.ShoppingCartActivity;
import com.bribemex.pethome.module.main.mine.wallet.MyWalletActivity;
import com.bribemex.pethome.module.mall.activity.EvaluationOrderActivity;
import com.bribemex.pethome.module.mall.activity.PayErrorActivity;
import com.bribemex.pethome.module.mall.activity.PaySelectActivity;
import com.bribemex.pethome.module.mall.activity.PaySuccessActivity;
import com.bribemex.pethome.module.mall.activity.aftersales.AfterSalesSelectActivity;
import com.bribemex.pethome.module.mall.activity.aftersales.HuanhuoActivity;
import com.bribemex.pethome.module.mall.activity.aftersales.SouhouDetalActivity;
import com.bribemex.pethome.module.mall.activity.aftersales.TuihuokuanActivity;
import com.bribemex.pethome.module.mall.activity.aftersales.TuikuanActivity;
import com.bribemex.pethome.module.me.activity.message.MessageCenterActivity;
import com.bribemex.pethome.module.me.activity.message.WebViewActivity;
import com.bribemex.pethome.module.me.message.ConversitionDetailActivity;

import java.util.Map;

/**
 * Every path here starts with "/mine/". The group passed to each RouteMeta matches the "mine" key
 * that the root index maps to this class.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The target activities come from several packages: main.mine, mall.activity, me.activity and
    // me.message. The route group follows the path's first segment, not the Java package.
    atlas.put("/mine/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/about", "mine", null, -1, -2147483648));
    atlas.put("/mine/aftermarket", RouteMeta.build(RouteType.ACTIVITY, AftermarketActivity.class, "/mine/aftermarket", "mine", null, -1, -2147483648));
    atlas.put("/mine/applyforlive", RouteMeta.build(RouteType.ACTIVITY, ApplyForLiveActivity.class, "/mine/applyforlive", "mine", null, -1, -2147483648));
    // This route and "/mine/gemmologist/entry" below open two different activity classes. Lookup
    // matches the whole string, so the shared "entry" ending links nothing.
    atlas.put("/mine/business/entry", RouteMeta.build(RouteType.ACTIVITY, BusinessEntryActivity.class, "/mine/business/entry", "mine", null, -1, -2147483648));
    // This path starts with "/mine/businessEntry/", not the "/mine/business/" prefix of the route
    // above, so callers must use this exact spelling.
    atlas.put("/mine/businessEntry/identify", RouteMeta.build(RouteType.ACTIVITY, IdentifyActivity.class, "/mine/businessEntry/identify", "mine", null, -1, -2147483648));
    atlas.put("/mine/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/mine/feedback", "mine", null, -1, -2147483648));
    atlas.put("/mine/friend", RouteMeta.build(RouteType.ACTIVITY, FriendActivity.class, "/mine/friend", "mine", null, -1, -2147483648));
    atlas.put("/mine/gemmologist/entry", RouteMeta.build(RouteType.ACTIVITY, EntryActivity.class, "/mine/gemmologist/entry", "mine", null, -1, -2147483648));
    atlas.put("/mine/homepage", RouteMeta.build(RouteType.ACTIVITY, HomepageActivity.class, "/mine/homepage", "mine", null, -1, -2147483648));
    // The message center, conversation detail and webview routes point to classes in the me
    // package but still belong to the mine group.
    atlas.put("/mine/message/center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/mine/message/center", "mine", null, -1, -2147483648));
    atlas.put("/mine/message/detail", RouteMeta.build(RouteType.ACTIVITY, ConversitionDetailActivity.class, "/mine/message/detail", "mine", null, -1, -2147483648));
    atlas.put("/mine/order", RouteMeta.build(RouteType.ACTIVITY, AllOrderActivity.class, "/mine/order", "mine", null, -1, -2147483648));
    // Each of the four "/mine/order/aftersales/..." routes opens its own activity; the shared
    // prefix means nothing to lookup.
    atlas.put("/mine/order/aftersales/huanhuo", RouteMeta.build(RouteType.ACTIVITY, HuanhuoActivity.class, "/mine/order/aftersales/huanhuo", "mine", null, -1, -2147483648));
    atlas.put("/mine/order/aftersales/select", RouteMeta.build(RouteType.ACTIVITY, AfterSalesSelectActivity.class, "/mine/order/aftersales/select", "mine", null, -1, -2147483648));
    atlas.put("/mine/order/aftersales/tuihuokuan", RouteMeta.build(RouteType.ACTIVITY, TuihuokuanActivity.class, "/mine/order/aftersales/tuihuokuan", "mine", null, -1, -2147483648));
    atlas.put("/mine/order/aftersales/tuikuan", RouteMeta.build(RouteType.ACTIVITY, TuikuanActivity.class, "/mine/order/aftersales/tuikuan", "mine", null, -1, -2147483648));
    atlas.put("/mine/order/evaluation", RouteMeta.build(RouteType.ACTIVITY, EvaluationOrderActivity.class, "/mine/order/evaluation", "mine", null, -1, -2147483648));
    atlas.put("/mine/order/souhou/detail", RouteMeta.build(RouteType.ACTIVITY, SouhouDetalActivity.class, "/mine/order/souhou/detail", "mine", null, -1, -2147483648));
    // These three keys end with a dot, and the dot is part of the key, so a lookup must include it
    // to match.
    atlas.put("/mine/pay/error.", RouteMeta.build(RouteType.ACTIVITY, PayErrorActivity.class, "/mine/pay/error.", "mine", null, -1, -2147483648));
    atlas.put("/mine/pay/select.", RouteMeta.build(RouteType.ACTIVITY, PaySelectActivity.class, "/mine/pay/select.", "mine", null, -1, -2147483648));
    atlas.put("/mine/pay/success.", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/mine/pay/success.", "mine", null, -1, -2147483648));
    atlas.put("/mine/publish", RouteMeta.build(RouteType.ACTIVITY, MyPublishActivity.class, "/mine/publish", "mine", null, -1, -2147483648));
    atlas.put("/mine/service", RouteMeta.build(RouteType.ACTIVITY, MyServiceActivity.class, "/mine/service", "mine", null, -1, -2147483648));
    atlas.put("/mine/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/setting", "mine", null, -1, -2147483648));
    atlas.put("/mine/setting/account/safe", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/mine/setting/account/safe", "mine", null, -1, -2147483648));
    atlas.put("/mine/setting/info", RouteMeta.build(RouteType.ACTIVITY, UserInfoActivity.class, "/mine/setting/info", "mine", null, -1, -2147483648));
    // Paths that look nested, such as address and address/edit, are separate entries. The nesting
    // exists only in the text.
    atlas.put("/mine/setting/info/address", RouteMeta.build(RouteType.ACTIVITY, MyAddressActivity.class, "/mine/setting/info/address", "mine", null, -1, -2147483648));
    atlas.put("/mine/setting/info/address/edit", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/mine/setting/info/address/edit", "mine", null, -1, -2147483648));
    atlas.put("/mine/shoppingcart", RouteMeta.build(RouteType.ACTIVITY, ShoppingCartActivity.class, "/mine/shoppingcart", "mine", null, -1, -2147483648));
    atlas.put("/mine/wallet", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/mine/wallet", "mine", null, -1, -2147483648));
    atlas.put("/mine/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/mine/webview", "mine", null, -1, -2147483648));
  }
}
