package com.common.utils;

import java.util.Random;

public class DateUtils {
    private static final Random RANDOM = new Random();

    private DateUtils() {
    }

    /**
     * A filler text, such as "用户3842", for entries made up to fill a list.
     */
    public static String randomText() {
        return "用户" + (1000 + RANDOM.nextInt(9000));
    }

    public static long addMillis(long time, long millis) {
        return time + millis;
    }
}
