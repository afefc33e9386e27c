/*
 * Turns messages that the web page sends through the bridge's "go" handler into native actions. go
 * parses the JSON text, reads its TYPE string and the nested data object, and then branches.
 * ws_router_push opens a new WebActivity, and ws_router_back finishes the fragment's activity
 * directly. webClose posts a WebExtEvent with tag 1, and WebActivity answers that event by
 * finishing itself. A missing or unknown TYPE does nothing.
 */
package com.bribemex.pethome.util.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribemex.pethome.util.webview.event.WebExtEvent;

import me.calvitra.lib_core.DateManager;

import org.greenrobot.eventbus.EventBus;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class GoHandler {

    private static final String TAG = GoHandler.class.getSimpleName();
    private AppCompatActivity context;
    private WVJBWebView mWebView;
    private WebExplorerFragment mWebFragment;

    private DateManager dateManager = new DateManager();
    private static Bitmap mBitmap;
    private static String filePath;


    public GoHandler(AppCompatActivity context, WVJBWebView webView,
                     WebExplorerFragment webFragment) {
        this.context = context;
        mWebView = webView;
        mWebFragment = webFragment;

    }

    /**
     * Returns at once on null or empty text. Otherwise the text is parsed as a JSON object, and a
     * missing data key gives a null dataJsonObject that only the push branch reads.
     */
    public void go(final String data, final WVJBWebView.WVJBResponseCallback<Object> callback) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Log.e(TAG, data + "");
        JSONObject jsonObject = JSON.parseObject(data);
        // Starts as an empty string, so switch never sees null when the key is absent, and an
        // empty value matches no case.
        String TYPE = "";

        if (jsonObject.containsKey("TYPE")) {
            TYPE = jsonObject.getString("TYPE");
        }
        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
        switch (TYPE) {
            case "ws_router_push":
                ws_router_push(dataJsonObject, callback);
                break;
            case "ws_router_back":
                // 自定义返回键，完成返回
                mWebFragment.getActivity().finish();
                break;
            case "webClose":
                webClose();
                break;
        }

    }


    private void ws_router_push(JSONObject jsonObject, WVJBWebView.WVJBResponseCallback<Object> callback) {
        String routerUrl = jsonObject.getString("routerUrl");
        // A relative route is appended after the fragment marker of the fixed H5 index page, so
        // "/detail" becomes that page plus "#/detail". Anything starting with http, https
        // included, passes through unchanged.
        if (!routerUrl.startsWith("http")) {
            routerUrl = "http://h5.example/base/huotiClassify/h5/index.html#" + routerUrl;
        }
        WebActivity.start(context, "", routerUrl);
    }

    private void webClose() {
        // Tag 1 is the only tag WebActivity.onEvent handles, and every WebActivity registered on
        // the default bus finishes on it.
        EventBus.getDefault().post(new WebExtEvent(1));
    }

    private void webBack() {
        EventBus.getDefault().post(new WebExtEvent(1));
    }

    private void uploadImage(final String routerUrl, final FragmentActivity context, final WVJBWebView.WVJBResponseCallback<Object> callback) {
        JSONObject jb = new JSONObject();
        jb.put("wansuoImgUrl", "fileUrl");
        callback.onResult(JSON.toJSONString(jb));
    }


}
