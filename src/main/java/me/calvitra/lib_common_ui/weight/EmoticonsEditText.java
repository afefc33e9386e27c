/*
 * An AppCompatEditText that, after each text change, runs every added EmoticonFilter on the
 * changed range so emoticon text can be shown as images. Filters run in the order they were added
 * and receive this view plus the onTextChanged arguments. Size changes go to an optional listener
 * after the view's own handling.
 */
package me.calvitra.lib_common_ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import me.calvitra.lib_common_ui.emoji.filter.EmoticonFilter;

/**
 * 输入框：文字变化后由各表情过滤器把表情文字显示成图片
 */
public class EmoticonsEditText extends AppCompatEditText {
    /**
     * Created on the first addEmoticonFilter call and null until then.
     */
    private List<EmoticonFilter> filters;
    private OnSizeChangedListener onSizeChangedListener;

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoticonFilter(EmoticonFilter filter) {
        if (filters == null) filters = new ArrayList<>();
        filters.add(filter);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before the filter list exists.
        if (filters == null) return;
        // Inserting "ab" after "x" gives start 1, lengthBefore 0 and lengthAfter 2, and each
        // filter receives those numbers.
        for (EmoticonFilter filter : filters) filter.EditTextfilter(this, text, start, lengthBefore, lengthAfter);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener l) { onSizeChangedListener = l; }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reports the new and previous sizes in pixels.
        if (onSizeChangedListener != null) onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
