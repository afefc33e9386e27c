/*
 * Keeps one shared, ordered list of emoticon filters and runs each over edited or displayed text,
 * in the order they were added. For a TextView, every filter writes into one shared
 * SpannableStringBuilder, which is set on the view once at the end.
 */
package me.calvitra.lib_common_ui.emoji;

import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.calvitra.lib_common_ui.emoji.filter.EmoticonFilter;

public class EmojiManager {
    private List<EmoticonFilter> filters = new ArrayList();

    private EmojiManager() {}

    public static EmojiManager getInstance(){ return Instance.instance; }
    /**
     * The holder class loads on the first getInstance call, so the singleton is created lazily.
     */
    private static class Instance {private static final EmojiManager instance = new EmojiManager();}

    /**
     * Returns this so that additions can be chained; adding the same filter twice makes it run
     * twice.
     */
    public EmojiManager addFilter(EmoticonFilter emoticonFilter){
        filters.add(emoticonFilter);
        return this;
    }

    public void EditTextFilter(EditText editText, CharSequence source, int start, int before, int count){
        for (EmoticonFilter filter: filters)
            filter.EditTextfilter(editText, source, start, before, count);
    }

    public void TextViewFilter(TextView textView, String text){
        // A null view or null text returns early and leaves the view unchanged.
        if (textView == null || text == null) return;
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        for (EmoticonFilter filter: filters)
            filter.TextViewFilter(textView, sb, text);
        textView.setText(sb);
    }
}
