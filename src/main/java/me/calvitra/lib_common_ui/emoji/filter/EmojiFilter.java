/*
 * Replaces each built-in emoji character string that has a non-zero icon with an ImageSpan sized
 * to the view's text.
 */
package me.calvitra.lib_common_ui.emoji.filter;

import android.text.Spannable;
import android.widget.TextView;

import com.sj.emoji.DefEmoticons;
import com.sj.emoji.EmojiBean;

/**
 * 系统 emoji 字符替换为表情图片（有图片的才替换）
 */
public class EmojiFilter extends EmoticonFilter {

    @Override
    protected void replace(TextView view, Spannable spannable, String text) {
        for (EmojiBean bean : DefEmoticons.sEmojiArray) {
            if (bean.icon == 0) continue;
            // The search restarts one character after each hit, so every occurrence is found. In
            // "xAyA", an emoji "A" gets spans at 1 and 3.
            for (int i = text.indexOf(bean.emoji); i >= 0; i = text.indexOf(bean.emoji, i + 1)) {
                setImageSpan(view.getContext(), spannable, bean.icon, view.getTextSize(), i, i + bean.emoji.length());
            }
        }
    }
}
