package com.bribemex.widget.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 单选行：第一个带 tag 的子 View 初始选中，点击带 tag 的子 View 即选中它，getSelectView() 为当前选中的 View，其 tag 即选中的值
 */
public class SelectLayout extends LinearLayout {
    private View selectView;

    public SelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getSelectView() {
        return selectView;
    }

    public void setSelectView(View view) {
        if (selectView != null) selectView.setSelected(false);
        if (view != null) view.setSelected(true);
        selectView = view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bind(this);
    }

    private void bind(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() != null) {
                // the first option starts selected, so a value is always there to read
                if (selectView == null) setSelectView(child);
                child.setOnClickListener(this::setSelectView);
            } else if (child instanceof ViewGroup) {
                bind((ViewGroup) child);
            }
        }
    }
}
