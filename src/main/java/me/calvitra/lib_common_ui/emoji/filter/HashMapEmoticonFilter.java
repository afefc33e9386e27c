package me.calvitra.lib_common_ui.emoji.filter;

import android.text.Spannable;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按 "[名称]" -> 图片资源 的表替换表情
 */
public class HashMapEmoticonFilter extends EmoticonFilter {
    private static final Pattern KEY = Pattern.compile("\\[[^\\[\\]]+\\]");
    private final Map<String, Integer> map;

    public HashMapEmoticonFilter(Map<String, Integer> map) {
        this.map = map;
    }

    @Override
    public void EditTextfilter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
        replace(editText, editText.getText(), text.toString());
    }

    @Override
    public void TextViewFilter(TextView textView, Spannable spannable, String text) {
        replace(textView, spannable, text);
    }

    private void replace(TextView view, Spannable spannable, String text) {
        Matcher m = KEY.matcher(text);
        while (m.find()) {
            Integer icon = map.get(m.group());
            if (icon != null) setImageSpan(view.getContext(), spannable, icon, view.getTextSize(), m.start(), m.end());
        }
    }
}
