/*
 * Matches the whole text against the pattern of a RegularType, and null text gives false.
 */
package me.calvitra.lib_core.app.pattern;

import java.util.regex.Pattern;

public class PatternCheck {
    public boolean check(RegularType type, String text) {
        return text != null && Pattern.matches(type.regular, text);
    }
}
