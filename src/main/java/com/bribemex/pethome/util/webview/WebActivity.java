/*
 * Hosts one WebExplorerFragment that fills web_frame_layout and passes it the title, URL, toolbar
 * switch and flag taken from the launching Intent. The activity registers on the default EventBus
 * when its view is set up and unregisters in onDestroy. It finishes itself when it receives a
 * WebExtEvent with tag 1. The back key is first offered to the page's own history, and only then
 * does the normal activity back behaviour run.
 */
package com.bribemex.pethome.util.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bribemex.pethome.R;
import com.bribemex.pethome.util.webview.event.WebExtEvent;

import me.calvitra.lib_core.ui.fragment.FragmentManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends AppCompatActivity {

    private String url="";
    private String title="";
    private boolean showTitle=true;
    private String flag="";

    private FragmentManager fragmentManager;
    private WebExplorerFragment webFragment;

    /**
     * 打开Web页面
     *
     * @param context 上下文
     * @param title   标题
     * @param url     页面地址
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The short start omits showTitle and flag, so onCreate then reads showTitle as true and flag
     * as null.
     */
    public static void start(Context context, String title, String url, boolean showTitle, String flag) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_ext);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        showTitle = getIntent().getBooleanExtra("showTitle", true);
        flag = getIntent().getStringExtra("flag");
        initView();
    }


    private void initView() {
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a repeated call from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        fragmentManager = new FragmentManager(this, R.id.web_frame_layout);
        webFragment = WebExplorerFragment.instance(title, url, showTitle, flag);

        /** 替换Fragment */
        fragmentManager.replaceFragment(webFragment);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebExtEvent event){
        // Any tag other than 1 is ignored.
        switch (event.tag){
            case 1:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the web view has history, the page is asked through controlBack and the view then
        // steps back once. The activity closes only when there is no history left.
        if (webFragment.canReturn()) {
            webFragment.controlBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
