// Stand-in for the com.sj.emoji emoji data (not served): only the members this app calls.
package com.sj.emoji;

/** One emoji: the picture shown for it (a drawable id, 0 when none) and its text. */
public class EmojiBean {

    public final int icon;
    public final String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}
