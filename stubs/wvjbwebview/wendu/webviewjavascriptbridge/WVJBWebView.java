// Stand-in for WebViewJavascriptBridge's WVJBWebView (not served): only the members this app calls.
package wendu.webviewjavascriptbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way bridge. Each page gets window.WebViewJavascriptBridge with
 * registerHandler(name, function(data, responseCallback)) and callHandler(name, data, callback);
 * Java handlers registered here answer the page's calls, and callHandler calls the page's handlers.
 * Data crosses as JSON (objects arrive in Java as org.json values).
 */
public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},uid=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}"
            + "var id='js_'+(++uid);if(cb)callbacks[id]=cb;"
            + "WVJBInterface.call(name,JSON.stringify(data===undefined?null:data),cb?id:'');},"
            + "_fromNative:function(name,json,id){var fn=handlers[name];if(!fn){WVJBInterface.respond(id,'null');return;}"
            + "fn(JSON.parse(json),function(r){WVJBInterface.respond(id,JSON.stringify(r===undefined?null:r));});},"
            + "_callback:function(id,json){var cb=callbacks[id];if(cb){delete callbacks[id];cb(JSON.parse(json));}}};"
            + "var ready=window.WVJBCallbacks||[];delete window.WVJBCallbacks;"
            + "for(var i=0;i<ready.length;i++)ready[i](window.WebViewJavascriptBridge);})();";

    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> mCallbacks = new HashMap<>();
    private int mUid;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "WVJBInterface");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    /** Answers the page's callHandler(name, ...) calls. */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler; its answer comes back through callback. */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        String id = "java_" + (++mUid);
        if (callback != null) mCallbacks.put(id, callback);
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._fromNative("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(toJson(data)) + "," + JSONObject.quote(id) + ");", null);
    }

    private static String toJson(Object data) {
        Object wrapped = JSONObject.wrap(data);
        if (wrapped == null) return "null";
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : wrapped.toString();
    }

    private static Object fromJson(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return json;
        }
    }

    /** Called by the page's script on the bridge thread; work moves to the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void call(final String handlerName, final String json, final String callbackId) {
            post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    WVJBHandler handler = mHandlers.get(handlerName);
                    if (handler == null) return;
                    handler.handler(fromJson(json), new WVJBResponseCallback() {
                        @Override
                        public void onResult(Object data) {
                            if (callbackId.isEmpty()) return;
                            evaluateJavascript("WebViewJavascriptBridge._callback(" + JSONObject.quote(callbackId) + ","
                                    + JSONObject.quote(toJson(data)) + ");", null);
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String json) {
            post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    WVJBResponseCallback callback = mCallbacks.remove(callbackId);
                    if (callback != null) callback.onResult(fromJson(json));
                }
            });
        }
    }
}
