/*
 * Base class for turning emoticon text into image spans. Both entry points hand the text to the
 * subclass's replace, which calls setImageSpan for each range it recognises.
 */
package me.calvitra.lib_common_ui.emoji.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 表情过滤器：把文本中的表情文字替换为图片
 */
public abstract class EmoticonFilter {

    /**
     * The start and length arguments are not used: the whole text is rescanned, and spans are set
     * on the EditText's own Editable. The indices only line up when text matches that Editable's
     * content.
     */
    public void EditTextfilter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        replace(editText, editText.getText(), text.toString());
    }

    public void TextViewFilter(TextView textView, Spannable spannable, String text) {
        replace(textView, spannable, text);
    }

    /**
     * 把 text 中的表情替换为 spannable 上的图片
     */
    protected abstract void replace(TextView view, Spannable spannable, String text);

    /**
     * 用图片替换 [start, end) 的文字，图片按字号大小缩放
     */
    protected static void setImageSpan(Context context, Spannable spannable, int icon, float size, int start, int end) {
        Drawable drawable = context.getResources().getDrawable(icon, null);
        // The image is a square about 1.2 times the text size. A 40px font gives a 48x48px image.
        int px = (int) (size * 1.2f);
        drawable.setBounds(0, 0, px, px);
        // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge of the range out of the span.
        spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
