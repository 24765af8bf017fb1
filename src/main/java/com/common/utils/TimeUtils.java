package com.common.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the backend writes them: {@link #PATTERN}, or {@link #DATE_PATTERN} for a day.
 */
public class TimeUtils {
    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private TimeUtils() {
    }

    /**
     * The time in milliseconds, or 0 when it is null or can't be parsed.
     */
    public static long toMillis(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static String format(long millis) {
        return format(PATTERN, new Date(millis));
    }

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Formats a backend time with the pattern; a time that can't be parsed is returned unchanged.
     */
    public static String format(String pattern, String time) {
        Date date = parse(time);
        return date == null ? time : format(pattern, date);
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        Date date = parse(PATTERN, time);
        return date != null ? date : parse(DATE_PATTERN, time);
    }

    /** Null unless the whole text matches the pattern. */
    private static Date parse(String pattern, String time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(time, position);
        return position.getIndex() == time.length() ? date : null;
    }
}
