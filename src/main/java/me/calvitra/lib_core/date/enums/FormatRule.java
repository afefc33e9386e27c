/*
 * Maps each named date or time layout to its pattern string, which is held in the public rule
 * field.
 */
package me.calvitra.lib_core.date.enums;

/**
 * 时间格式化的规则
 */
public enum FormatRule {
    DateAndTime("yyyy-MM-dd HH:mm:ss"),
    Date("yyyy-MM-dd"),
    MonthAndDay("MM-dd"),
    Time("HH:mm:ss"),
    HourAndMinute("HH:mm");

    public String rule;
    FormatRule(String rule) {
        this.rule = rule;
    }
}
