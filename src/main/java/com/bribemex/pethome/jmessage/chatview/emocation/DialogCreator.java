/*
 * Builds two dialogs and hands them to the caller unshown. The loading dialog uses a layout whose
 * text is set from the caller's message; it fills its window and can be closed with the back key.
 * The resend dialog wires one shared listener to both its cancel and commit buttons, so the
 * listener must tell them apart by view id.
 */
package com.bribemex.pethome.jmessage.chatview.emocation;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribemex.pethome.R;

/**
 * 该类定义了加载文件特效、发送方式选择特效的函数
 */
public class DialogCreator {
    public static Dialog mLoadingDialog;

    /**
     * 设置正在加载时的Dialog,该方法提供两个参数：上下文，加载文字
     * @param context 上下文
     * @param msg 文字描述
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // LayoutInflater只是用于找到res/layout/下的xml布局文件，并且实例化，比如Activity中的setContentView
        // 一般用于将一个layout布局填充进一个View的时候使用，而findViewById一般用于已经加载得到的View的情况，
        // 它在由系统加载布局文件转化为View或界面显示时使用
        LayoutInflater inflater = LayoutInflater.from(context);
        // 这里是获取到了加载这个中间过程的布局，并包裹到一个跟布局中，那么这个跟布局就是v
        View v = inflater.inflate(R.layout.jmui_loading_view, null);
        // 获得加载一定过程中的布局
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.jmui_dialog_view);
        // jmui_loading_txt
        TextView tipTextView =
                (TextView) v.findViewById(R.id.jmui_loading_txt);
        // 为文字描述设置友好提示的文字
        tipTextView.setText(msg);

        // 创建 自定义样式Dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 设置用户可以点击返回键关闭Dialog
        loadingDialog.setCancelable(true);
        // 设置Dialog布局和Dialog宽高
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        // 最后将以上工具类提供给调用户，让他自己管理，这样就对Dialog的操作进行了封装，提供解耦
        return loadingDialog;
    }

    /**
     * 设置消息重发时的 Dialog
     * @param context 上下文
     * @param listener 事件协调者，用于协调按钮的事件，比如：继续发送和取消发送两个按钮
     */
    public static Dialog createResendDialog(Context context, View.OnClickListener listener) {
        // 使用默认的布局给Dialog设置自定义样式，该样式原生没有提供规定的布局形式
        Dialog timeDialog = new Dialog(context, R.style.jmui_default_dialog_style);

        // The layout is inflated without a parent and then set as the whole dialog content, so the
        // dialog style decides the window size.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.jmui_dialog_base_with_button, null);
        timeDialog.setContentView(v);
        // 取消按钮
        Button cancelBtn = (Button) v.findViewById(R.id.jmui_cancel_btn);
        // 确认按钮
        Button downloadBtn = (Button) v.findViewById(R.id.jmui_commit_btn);
        // 事件协调者，对这两个按钮的点击事件进行管理
        cancelBtn.setOnClickListener(listener);
        // Both buttons share the listener, which must check the clicked view's id to know which
        // action was chosen.
        downloadBtn.setOnClickListener(listener);

        // Back press and a touch outside both close the dialog without calling the listener.
        timeDialog.setCancelable(true);
        timeDialog.setCanceledOnTouchOutside(true);

        return timeDialog;
    }
}
