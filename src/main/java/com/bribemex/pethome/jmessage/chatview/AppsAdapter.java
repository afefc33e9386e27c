/*
 * Supplies the grid of chat function buttons, each an AppBean with an icon and a name. Each cell's
 * click posts a FuncEvent on the default EventBus, so the chat screen learns of the choice without
 * holding a reference to this adapter. Image and short-video buttons are matched by their display
 * name and map to Constants.IMAGE_MESSAGE and VIDEO_MESSAGE.
 */
package com.bribemex.pethome.jmessage.chatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribemex.pethome.R;
import com.bribemex.pethome.jmessage.chatview.emocation.Constants;
import com.bribemex.pethome.jmessage.chatview.emocation.bean.AppBean;
import com.bribemex.pethome.jmessage.chatview.emocation.bean.FuncEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AppsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so a null data argument gives a grid with zero items instead of
     * failing in getCount.
     */
    private ArrayList<AppBean> mData = new ArrayList<>();

    public AppsAdapter(Context context,ArrayList<AppBean> data) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        if (data!=null) {
            mData=data;
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, because items have no ids of their own.
        return arg0;
    }

    @Override
    public View getView(int arg0, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        View view;
        // A fresh cell is inflated only when there is no recycled view; otherwise the holder
        // stored in the view's tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_app, null);
            holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final AppBean appBean = mData.get(arg0);
        // A null entry leaves the recycled cell showing its previous icon, name and click
        // listener.
        if (appBean != null) {
            holder.iv_icon.setBackgroundResource(appBean.getIcon());
            holder.tv_name.setText(appBean.getFuncName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is routed by comparing the display name. For example, "图片" posts
                    // IMAGE_MESSAGE (11); any name other than the two listed posts nothing.
                    if (appBean.getFuncName().equals("图片")) {
                        EventBus.getDefault().post(new FuncEvent(Constants.IMAGE_MESSAGE));

                    }else if (appBean.getFuncName().equals("短视频") ) {
                        EventBus.getDefault().post(new FuncEvent(Constants.VIDEO_MESSAGE));

                    }
                }
            });
        }

        return view;
    }

    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_name;
    }

}
