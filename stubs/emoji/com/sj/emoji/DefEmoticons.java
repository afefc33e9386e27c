// Stand-in for the com.sj.emoji emoji data (not served): only the members this app calls.
package com.sj.emoji;

/** The default emoji set. It carries no pictures (icon 0), so text keeps the emoji characters. */
public final class DefEmoticons {

    private DefEmoticons() {
    }

    public static final EmojiBean[] sEmojiArray = {
            new EmojiBean(0, "\uD83D\uDE00"), // grinning face
            new EmojiBean(0, "\uD83D\uDE02"), // tears of joy
            new EmojiBean(0, "\uD83D\uDE03"), // smiling face with open mouth
            new EmojiBean(0, "\uD83D\uDE09"), // winking face
            new EmojiBean(0, "\uD83D\uDE0A"), // smiling eyes
            new EmojiBean(0, "\uD83D\uDE0D"), // heart eyes
            new EmojiBean(0, "\uD83D\uDE0E"), // sunglasses
            new EmojiBean(0, "\uD83D\uDE18"), // blowing a kiss
            new EmojiBean(0, "\uD83D\uDE22"), // crying face
            new EmojiBean(0, "\uD83D\uDE2D"), // loudly crying
            new EmojiBean(0, "\uD83D\uDE21"), // pouting face
            new EmojiBean(0, "\uD83D\uDE31"), // screaming in fear
            new EmojiBean(0, "\uD83D\uDC4D"), // thumbs up
            new EmojiBean(0, "\uD83D\uDC4F"), // clapping hands
            new EmojiBean(0, "\uD83D\uDE4F"), // folded hands
            new EmojiBean(0, "\u2764\uFE0F"), // red heart
            new EmojiBean(0, "\uD83C\uDF39"), // rose
            new EmojiBean(0, "\uD83D\uDC36"), // dog face
            new EmojiBean(0, "\uD83D\uDC31"), // cat face
            new EmojiBean(0, "\uD83D\uDC3E"), // paw prints
            new EmojiBean(0, "\uD83C\uDF89"), // party popper
    };
}
