/*
 * Each call builds its own SimpleDateFormat in the default locale and time zone, so no formatter
 * is shared between threads. isToday compares calendar fields in that same zone.
 */
package me.calvitra.lib_core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.calvitra.lib_core.date.enums.FormatRule;

/**
 * Converts between millisecond timestamps and text by the patterns of FormatRule.
 */
public class DateManager {

    public String timestamp2Date(FormatRule rule, long timestamp) {
        return new SimpleDateFormat(rule.rule, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * Returns 0 when the text does not match the pattern.
     */
    public long date2Timestamp(FormatRule rule, String date) {
        try {
            // parse reads only as much text as the pattern matches, so trailing characters after a
            // valid date are accepted instead of giving 0.
            return new SimpleDateFormat(rule.rule, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public boolean isToday(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timestamp);
        // Compares year and day-of-year, so 23:59 yesterday and 00:01 today count as different
        // days although they are two minutes apart.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
