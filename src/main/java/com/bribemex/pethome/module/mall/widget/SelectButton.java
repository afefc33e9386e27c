/*
 * A toggle control that inflates a layout holding one image and swaps that image between two
 * drawables for the unselected and selected states. It tracks the state as 1 or 2. Each click
 * flips the state and, if a listener is set, passes this view and the new selection to it.
 */
package com.bribemex.pethome.module.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bribemex.pethome.R;

/**
 * @function:  选择选项按钮
 */
public class SelectButton extends FrameLayout implements View.OnClickListener{

    public int getState() {
        return state;
    }

    /**
     * Starts at 1, and initView sets it to 1 again through setNoSelectState; it changes only
     * through the two state setters.
     */
    private int state = 1;//1未选中 2选中

    private Context mContext;
    private ImageView qriv_select,iv_gou;
    public SelectButton(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public SelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public SelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Every constructor ends here, because inflation must come before findViewById, and the
     * initial unselected drawable needs qriv_select to be found.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_select_button,this);
        qriv_select = findViewById(R.id.custom_qriv_select);
        setNoSelectState();
    }


    /**
     * Changes only the image and the state; the listener is not told, so selecting from code
     * reports nothing.
     */
    public void setSelectState(){
        qriv_select.setImageResource(R.drawable.foster_norms_sle);
        state = 2;
    }
    public void setNoSelectState(){
        qriv_select.setImageResource(R.drawable.foster_norms_nav);
        state=1;
    }

    /**
     * The click handler is registered here, and Android calls this method after XML inflation
     * finishes, not when the view is built from code alone.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOnClickListener(this);
    }

    private onSelectButtonClickListener listener;
    @Override
    public void onClick(View v) {
        /**状态变换*/
        if (state==1){
            this.setSelectState();
            if (listener!=null){
                listener.onSelectState(v,true);
            }
        }else {
            this.setNoSelectState();
            if (listener!=null){
                listener.onSelectState(v,false);
            }
        }

    }

    public onSelectButtonClickListener getSelectButtonClickListener() {
        return listener;
    }


    public void setSelectButtonClickListener(onSelectButtonClickListener listener){
        this.listener = listener;
    }

    public interface onSelectButtonClickListener{
       void onSelectState(View v,boolean select);
    }


}
