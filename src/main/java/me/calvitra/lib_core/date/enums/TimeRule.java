/*
 * Gives each time unit its length in milliseconds; Day2 spans two days, 172,800,000 ms.
 */
package me.calvitra.lib_core.date.enums;

/**
 * Time 式的时间
 */
public enum TimeRule {
    Second(1000),
    Minute(60 * 1000),
    Hour(60 * 60 * 1000),
    Day(24 * 60 * 60 * 1000),
    Day2(2 * 24 * 60 * 60 * 1000);

    public long timeLength;
    TimeRule(long timeLength) {
        this.timeLength = timeLength;
    }
}
