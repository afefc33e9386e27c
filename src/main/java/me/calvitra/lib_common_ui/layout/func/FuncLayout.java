/*
 * A vertical container holding panels registered by int key. It shows at most one panel at a time
 * and tells registered listeners when it opens, with its height, or closes. currentKey records
 * which panel is showing.
 */
package me.calvitra.lib_common_ui.layout.func;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入栏下方的功能面板：按 key 存放若干面板，同一时间只显示一个
 */
public class FuncLayout extends LinearLayout {
    /**
     * Marks that no panel is shown, so callers must not register a panel under this key.
     */
    public static final int DEF_KEY = Integer.MIN_VALUE;

    private final SparseArray<View> funcViews = new SparseArray<>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<>();
    private int currentKey = DEF_KEY;

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addFuncView(int key, View view) {
        // A second view for an existing key is ignored and the first one is kept.
        if (funcViews.get(key) != null) return;
        funcViews.put(key, view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setVisibility(GONE);
    }

    /** 显示 key 对应的面板；它已显示时收起 */
    public void toggleFuncView(int key) {
        // Tapping the key of the visible panel closes it, while any other key switches panels or
        // opens the container.
        if (currentKey == key && getVisibility() == VISIBLE) {
            hideAllFuncView();
        } else {
            showFuncView(key);
        }
    }

    public void showFuncView(int key) {
        // Unknown keys do nothing, so the current panel and visibility stay unchanged.
        if (funcViews.get(key) == null) return;
        for (int i = 0; i < funcViews.size(); i++) {
            funcViews.valueAt(i).setVisibility(funcViews.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        // 布局之后才有面板的高度
        post(() -> { for (OnFuncKeyBoardListener l : listeners) l.OnFuncPop(getHeight()); });
    }

    public void hideAllFuncView() {
        // Close listeners are notified only when the container was visible, so repeated hides fire
        // OnFuncClose once.
        boolean wasShown = getVisibility() == VISIBLE;
        for (int i = 0; i < funcViews.size(); i++) funcViews.valueAt(i).setVisibility(GONE);
        currentKey = DEF_KEY;
        setVisibility(GONE);
        if (wasShown) for (OnFuncKeyBoardListener l : listeners) l.OnFuncClose();
    }

    public int getCurrentFuncKey() { return currentKey; }

    /**
     * A listener added twice is called twice, because the list does not check for duplicates.
     */
    public void addOnKeyBoardListener(OnFuncKeyBoardListener l) { listeners.add(l); }

    public interface OnFuncKeyBoardListener {
        /** 面板弹出，height 为面板高度 */
        void OnFuncPop(int height);

        void OnFuncClose();
    }
}
