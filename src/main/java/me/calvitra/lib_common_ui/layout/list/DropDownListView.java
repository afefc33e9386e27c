/*
 * A ListView that asks its listener for more content when the user scrolls to the top. The
 * constructor reads isDropDownStyle, which defaults to true, and when it is set adds a header that
 * cannot be selected and whose loading view starts hidden. The list is its own scroll listener:
 * onScrollStateChanged records the state, and onScroll uses it to fire onDropDown once and show
 * the loading view. The caller must call onDropDownComplete to hide the view and allow the next
 * load.
 */
package me.calvitra.lib_common_ui.layout.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import me.calvitra.lib_common_ui.R;

/**
 * 下拉到顶部时加载更早内容的列表：头部显示加载中，加载完由调用方 onDropDownComplete
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {
    private final View headerLayout;
    private final View loadingView;
    private final boolean isDropDownStyle;
    private OnDropDownListener onDropDownListener;
    private OnTouchListener onTouchEvent;
    /**
     * Stays true from a fired onDropDown until onDropDownComplete, which stops repeated calls
     * while onScroll keeps reporting the top.
     */
    private boolean isLoading;
    private int scrollState = SCROLL_STATE_IDLE;
    private int offset;

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UI_DropDownList);
        isDropDownStyle = a.getBoolean(R.styleable.UI_DropDownList_isDropDownStyle, true);
        a.recycle();
        headerLayout = LayoutInflater.from(context).inflate(R.layout.ui_item_dropdownlist_header, this, false);
        loadingView = headerLayout.findViewById(R.id.loading_view);
        loadingView.setVisibility(GONE);
        if (isDropDownStyle) addHeaderView(headerLayout, null, false);
        // AbsListView keeps a single scroll listener, so a later outside setOnScrollListener call
        // replaces this one and stops top-of-list loading.
        setOnScrollListener(this);
    }

    public void setOnDropDownListener(OnDropDownListener l) { onDropDownListener = l; }

    /** 触摸事件先交给 l，再由列表自己处理 */
    public void setOnTouchEvent(OnTouchListener l) { onTouchEvent = l; }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The extra listener's return value is ignored, so the list always handles the event as
        // well.
        if (onTouchEvent != null) onTouchEvent.onTouch(this, ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user reaching the top loads more, not the first layout.
        if (isDropDownStyle && firstVisibleItem == 0 && scrollState != SCROLL_STATE_IDLE && !isLoading
                && onDropDownListener != null) {
            // Set before the listener runs, so a listener that calls onDropDownComplete
            // synchronously inside onDropDown still leaves the flag cleared.
            isLoading = true;
            loadingView.setVisibility(VISIBLE);
            onDropDownListener.onDropDown();
        }
    }

    public void onDropDownComplete() {
        isLoading = false;
        loadingView.setVisibility(GONE);
    }

    /**
     * Returns 0 until the header is laid out, and also when isDropDownStyle is false, because the
     * header is then never attached.
     */
    public int getHeaderHeight() { return headerLayout.getHeight(); }

    public int getOffset() { return offset; }

    public void setOffset(int offset) { this.offset = offset; }

    public interface OnDropDownListener {
        void onDropDown();
    }
}
