/*
 * Names the calendar units, from year down to second.
 */
package me.calvitra.lib_core.date.enums;

/**
 * Calendar的核心规则
 */
public enum CalendarRule {
    Year,
    Month,
    Day,
    Hour,
    Minute,
    Second
}
