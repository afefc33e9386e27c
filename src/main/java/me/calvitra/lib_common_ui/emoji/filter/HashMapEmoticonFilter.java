/*
 * Replaces every "[name]" found in the text with the image that the given map holds for that exact
 * key.
 */
package me.calvitra.lib_common_ui.emoji.filter;

import android.text.Spannable;
import android.widget.TextView;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按 "[名称]" -> 图片资源 的表替换表情
 */
public class HashMapEmoticonFilter extends EmoticonFilter {
    /**
     * Matches a bracket, at least one non-bracket character and a closing bracket. In "[[ok]" only
     * "[ok]" matches, and "[]" never matches.
     */
    private static final Pattern KEY = Pattern.compile("\\[[^\\[\\]]+\\]");
    private final Map<String, Integer> map;

    public HashMapEmoticonFilter(Map<String, Integer> map) {
        this.map = map;
    }

    @Override
    protected void replace(TextView view, Spannable spannable, String text) {
        Matcher m = KEY.matcher(text);
        while (m.find()) {
            Integer icon = map.get(m.group());
            // Bracketed text with no map entry stays as plain text.
            if (icon != null) setImageSpan(view.getContext(), spannable, icon, view.getTextSize(), m.start(), m.end());
        }
    }
}
