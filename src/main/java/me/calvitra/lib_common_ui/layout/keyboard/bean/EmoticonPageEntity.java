/*
 * Holds one page of an emoticon grid: the items on the page, its line and row counts, the
 * delete-button mode, and a listener that builds the page's view when asked. instantiateItem
 * passes the container, the position and this entity to that listener. A built view can be kept
 * with setRootView and read back with getRootView, so a caller can reuse it.
 */
package me.calvitra.lib_common_ui.layout.keyboard.bean;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import me.calvitra.lib_common_ui.layout.func.interfaces.PageViewInstantiateListener;

/**
 * 一页表情：line 行 row 列，视图由 PageViewInstantiateListener 创建后缓存在 rootView
 */
public class EmoticonPageEntity<T> {
    /**
     * GONE leaves every cell to emoticons, while LAST makes EmoticonPageSetEntity.Builder.build
     * hold one cell per page back.
     */
    public enum DelBtnStatus { GONE, LAST }

    private final List<T> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;
    private final PageViewInstantiateListener<EmoticonPageEntity<T>> pageViewInstantiateListener;
    private View rootView;

    public EmoticonPageEntity(List<T> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
                              PageViewInstantiateListener<EmoticonPageEntity<T>> listener) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
        this.pageViewInstantiateListener = listener;
    }

    public List<T> getEmoticonList() { return emoticonList; }

    public int getLine() { return line; }

    public int getRow() { return row; }

    public DelBtnStatus getDelBtnStatus() { return delBtnStatus; }

    public View getRootView() { return rootView; }

    public void setRootView(View rootView) { this.rootView = rootView; }

    /**
     * Returns null when no listener was given, so callers must cope with a page that has no view.
     */
    public View instantiateItem(ViewGroup container, int position) {
        return pageViewInstantiateListener == null ? null
                : pageViewInstantiateListener.instantiateItem(container, position, this);
    }
}
