/*
 * Holds regular expressions as strings for PatternCheck to match against.
 */
package me.calvitra.lib_core.app.pattern;

/**
 * 常用正则
 */
public enum RegularType {
    MobilePhone("^1\\d{10}$");

    public final String regular;

    RegularType(String regular) {
        this.regular = regular;
    }
}
