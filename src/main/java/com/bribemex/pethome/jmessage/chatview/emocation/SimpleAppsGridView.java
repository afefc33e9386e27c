/*
 * Panel view that inflates view_apps into itself and fills its grid, through AppsAdapter, with two
 * fixed entries, photo and short video, each an icon plus a label.
 */
package com.bribemex.pethome.jmessage.chatview.emocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.bribemex.pethome.R;
import com.bribemex.pethome.jmessage.chatview.AppsAdapter;
import com.bribemex.pethome.jmessage.chatview.emocation.bean.AppBean;

import java.util.ArrayList;

/**
 * 聊天输入栏 "+" 面板：图片、短视频
 */
public class SimpleAppsGridView extends RelativeLayout {

    public SimpleAppsGridView(Context context) {
        super(context);
        // With attachToRoot set to true, this RelativeLayout becomes the parent, so the
        // findViewById below finds gv_apps inside it.
        LayoutInflater.from(context).inflate(R.layout.view_apps, this, true);
        ArrayList<AppBean> apps = new ArrayList<>();
        apps.add(new AppBean(R.drawable.chat_app_photo, "图片"));
        apps.add(new AppBean(R.drawable.chat_app_video, "短视频"));
        GridView gvApps = findViewById(R.id.gv_apps);
        gvApps.setAdapter(new AppsAdapter(context, apps));
    }
}
