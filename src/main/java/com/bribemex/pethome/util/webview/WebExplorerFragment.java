/*
 * Shows a web page in a WVJBWebView and wires the page's bridge calls to native code. Arguments
 * from instance are read in onCreate and the layout is inflated in onCreateView. Views, settings,
 * bridge handlers and the first load are then set up in onActivityCreated, so the views already
 * exist when they are looked up. The "go" handler forwards each message to a GoHandler. The chrome
 * client drives the progress bar and toolbar title and answers the page's file pickers. canReturn
 * and controlBack give the host activity control over back navigation.
 */
package com.bribemex.pethome.util.webview;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bribemex.pethome.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.greenrobot.eventbus.EventBus;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class WebExplorerFragment extends Fragment {

    private static final String TAG = WebExplorerFragment.class.getSimpleName();
    private WVJBWebView webView;
    private GoHandler mGoHandler;

    private NumberProgressBar mNumberProgressBar;

    private ConstraintLayout web_ext_toolbar;

    private TextView ui_toolbar_title;

    private MyWebChromeClient myWebChromeClient = new MyWebChromeClient();

    private String mUrl = "";
    private String mTitle = "";
    private boolean showTitle = true;
    private String mFlag = "";

    public WebExplorerFragment() {
    }

    /**
     * Packs the four launch values into the arguments bundle, which Android restores when it
     * recreates the fragment, unlike values passed to a constructor.
     */
    public static WebExplorerFragment instance(String title, String url, boolean showTitle, String flag) {
        WebExplorerFragment fragment = new WebExplorerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("showTitle", showTitle);
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public void initViewModel() {

        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
            mUrl = getArguments().getString("url");
            showTitle = getArguments().getBoolean("showTitle");
            mFlag = getArguments().getString("flag");
        }
        // A relative URL becomes a route of the fixed H5 index page, so "/home" turns into that
        // page plus "#/home". This check relies on the url argument being non-null.
        if(!mUrl.startsWith("http")){
            mUrl = "http://h5.example/base/huotiClassify/h5/index.html#"+ mUrl;
        }
    }

    public View initView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.fragment_webview_ext, container, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    /**
     * Runs from onActivityCreated, after onCreateView, so getView() already holds the inflated
     * layout. initWebview runs before initMyJs so that the handlers and the first load use a
     * configured view.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        webView = getView().findViewById(R.id.webview_ext);
        mNumberProgressBar = getView().findViewById(R.id.progress_bar);
        ui_toolbar_title = getView().findViewById(R.id.ui_toolbar_title);
        web_ext_toolbar = getView().findViewById(R.id.web_ext_toolbar);
        /** 是否显示标题头 */
        web_ext_toolbar.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // The toolbar back button closes the whole activity rather than stepping back through the
        // page history.
        getView().findViewById(R.id.ui_toolbar_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });

        initWebview();
        initMyJs(mUrl);
    }


    private void initWebview() {
        webView.setWebChromeClient(myWebChromeClient);
        /** 设置缩放 */
        webView.setInitialScale(50);

        WebSettings webSetting = webView.getSettings();

        /** 支持JS */
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webView.getSettings().setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are loaded from the network rather than the HTTP cache, even though app cache
        // storage is turned on above.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setAcceptThirdPartyCookies exists only from API 21, so older devices keep the default
        // cookie behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView,true);
        }

    }

    private void initMyJs(String url) {
        // The handler holds this fragment so that ws_router_back can reach the hosting activity
        // through getActivity().
        mGoHandler = new GoHandler((AppCompatActivity) getActivity(), webView, WebExplorerFragment.this);
        // Messages on "emit" are only logged, and the page's callback is never called.
        webView.registerHandler("emit", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e(TAG, "emit: " + data);
            }
        });

        webView.registerHandler("go", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                Log.e(TAG, "go: " + data);
                // The payload is turned into text and parsed as JSON by GoHandler. None of
                // GoHandler's branches answers the callback, so the page gets no reply.
                mGoHandler.go(data.toString(), callback);
            }
        });
        // Loading starts only after both handlers are registered, so the page's first bridge calls
        // find them.
        webView.loadUrl(url);
    }


    /**
     * Java调用哪个JS方法
     *
     * @param handlerName JS方法名
     * @param data        要传的数据
     */
    private void callH5(String handlerName, String data) {
        // Any reply from the page is ignored.
        webView.callHandler(handlerName, data, new WVJBWebView.WVJBResponseCallback() {
            @Override
            public void onResult(Object data) {

            }
        });
    }

    /**
     * 是否能返回
     */
    public boolean canReturn() {
        return webView.canGoBack();
    }


    public void goBack() {
        webView.goBack();
    }

    public void controlBack() {
        // The page's controlBack handler runs first, and the native goBack happens only inside its
        // reply callback. If the page never replies, no navigation takes place.
        webView.callHandler("controlBack", "", new WVJBWebView.WVJBResponseCallback() {
            @Override
            public void onResult(Object data) {
                WebExplorerFragment.this.goBack();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips destroy when no web view was found, for example when initData never
        // ran.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
    }


    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Progress of 95 or more hides the bar, so the last few percent are never drawn. A
            // lower value shows the bar again if it was hidden and sets it, so 40 shows the bar at
            // 40.
            if (i >= 95) {
                mNumberProgressBar.setVisibility(View.GONE);
            } else {
                if (mNumberProgressBar.getVisibility() == View.GONE) {
                    mNumberProgressBar.setVisibility(View.VISIBLE);
                }
                mNumberProgressBar.setProgress(i);
            }
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title)) {
                // A title starting with "wansuo" blanks the toolbar instead of showing the page
                // title, while an empty title leaves the previous text in place.
                if (title.startsWith("wansuo")) {
                    ui_toolbar_title.setText("");
                } else {
                    ui_toolbar_title.setText(title);
                }
            }
            super.onReceivedTitle(view, title);
        }

        /**
         * None of these three overloads overrides a public WebChromeClient method. Each stores the
         * single-URI callback and answers it at once through openImageChooserActivity.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadCallbackBelow = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadCallbackBelow = uploadMsg;
            openImageChooserActivity();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
            mUploadCallbackBelow = uploadMsgs;
            openImageChooserActivity();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadCallbackAboveL = uploadMsg;
            openImageChooserActivity();
            // Returning true tells WebView that this client has taken the callback and will call
            // it.
            return true;
        }

    }

    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;


    /**
     * Answers whichever callback is pending, checking the single-URI one first, with one URI
     * parsed from a fixed string. No picker screen is ever shown.
     */
    private void openImageChooserActivity() {
        if (mUploadCallbackBelow != null) {
            Uri uri = Uri.parse("图片路径");
            if (uri != null) {
                mUploadCallbackBelow.onReceiveValue(uri);
            } else {
                mUploadCallbackBelow.onReceiveValue(null);
            }
        } else if (mUploadCallbackAboveL != null) {
            Uri uri = Uri.parse("图片路径");
            if (uri != null) {
                Uri[] images = new Uri[]{uri};
                mUploadCallbackAboveL.onReceiveValue(images);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            // Cleared after use, so the same array callback is not answered a second time.
            mUploadCallbackAboveL = null;
        }

    }
}
