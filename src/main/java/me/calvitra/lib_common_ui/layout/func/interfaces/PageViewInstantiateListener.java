/*
 * Callback that builds the view for one page entity at a pager position.
 */
package me.calvitra.lib_common_ui.layout.func.interfaces;

import android.view.View;
import android.view.ViewGroup;

/**
 * 为一页表情创建视图
 */
public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
