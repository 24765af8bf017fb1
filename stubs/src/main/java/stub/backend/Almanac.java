/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the almanac day that
 * /zodiac/getZodiac answers and the lunar dates the fortune answers carry.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The almanac day, computed from the date. The lunar date follows the Chinese
 * calendar's rules (new moons and principal solar terms in Beijing time, month 11 holds the winter
 * solstice, the first month without a principal term is the leap month), from the mean-element
 * series of the new moon and the sun's longitude. The pillars follow the sexagenary cycle (year
 * from 立春, month from the solar term that starts it). The texts the rules look up (suit/avoid per
 * 建除 day, gods' directions, nayin names, fetal god places) come from {@code almanac.json}, which
 * also holds a few curated days whose fields replace the computed ones.
 */
final class Almanac {
    static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String STEM_WX = "木木火火土土金金水水";
    private static final String BRANCH_WX = "水土木木土火火土金金土水";
    private static final String[] GODS = {"青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂", "天牢", "玄武", "司命", "勾陈"};
    /** '1' marks the yellow-path (黄道) gods of {@link #GODS}. */
    private static final String YELLOW = "110011010010";
    private static final String JIANCHU = "建除满平定执破危成收开闭";
    private static final String[] MANSIONS = {"角木蛟", "亢金龙", "氐土貉", "房日兔", "心月狐", "尾火虎", "箕水豹",
            "斗木獬", "牛金牛", "女土蝠", "虚日鼠", "危月燕", "室火猪", "壁水貐", "奎木狼", "娄金狗", "胃土雉",
            "昴日鸡", "毕月乌", "觜火猴", "参水猿", "井木犴", "鬼金羊", "柳土獐", "星日马", "张月鹿", "翼火蛇", "轸水蚓"};
    private static final String WEEK = "日一二三四五六";
    private static final String MONTHS = "正二三四五六七八九十冬腊";
    private static final String DIGITS = "一二三四五六七八九十";
    /** 煞 direction by day branch mod 4 (申子辰 south, 巳酉丑 east, 寅午戌 north, 亥卯未 west). */
    private static final String SHA = "南东北西";
    /** Beijing time as a fraction of a day. */
    private static final double TZ = 8.0 / 24;

    private Almanac() {
    }

    /** Julian day number of the date. */
    static long jdn(LocalDate date) {
        return date.toEpochDay() + 2440588;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    /** Moment (Julian day, UT) of new moon number k, k = 0 being the one of 6 January 2000. */
    private static double newMoon(long k) {
        double t = k / 1236.85, t2 = t * t, t3 = t2 * t, t4 = t3 * t;
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = 2.5534 + 29.1053567 * k - 0.0000014 * t2 - 0.00000011 * t3;
        double mp = 201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t4;
        double f = 160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t4;
        double om = 124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t2 - 0.00000015 * t3 + 0.00000000073 * t4
                - 0.4072 * sin(mp) + 0.17241 * e * sin(m) + 0.01608 * sin(2 * mp) + 0.01039 * sin(2 * f)
                + 0.00739 * e * sin(mp - m) - 0.00514 * e * sin(mp + m) + 0.00208 * e * e * sin(2 * m)
                - 0.00111 * sin(mp - 2 * f) - 0.00057 * sin(mp + 2 * f) + 0.00056 * e * sin(2 * mp + m)
                - 0.00042 * sin(3 * mp) + 0.00042 * e * sin(m + 2 * f) + 0.00038 * e * sin(m - 2 * f)
                - 0.00024 * e * sin(2 * mp - m) - 0.00017 * sin(om);
        return jde - 69.0 / 86400;
    }

    /** Apparent longitude of the sun in degrees [0, 360) at a Julian day. */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545) / 36525;
        double m = 357.52911 + 35999.05029 * t - 0.0001537 * t * t;
        double l = 280.46646 + 36000.76983 * t + 0.0003032 * t * t
                + (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(m)
                + (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m)
                - 0.00569 - 0.00478 * sin(125.04 - 1934.136 * t);
        l %= 360;
        return l < 0 ? l + 360 : l;
    }

    /** Julian day number of the Beijing day on which new moon k falls. */
    private static long newMoonDay(long k) {
        return (long) Math.floor(newMoon(k) + 0.5 + TZ);
    }

    /** 30-degree segment of the sun at the start (Beijing midnight) of day dn. */
    private static int sunSegment(long dn) {
        return (int) (sunLongitude(dn - 0.5 - TZ) / 30);
    }

    /** Number of the lunar month that holds day dn. */
    private static long lunation(long dn) {
        long k = (long) Math.floor((dn - 2451550.1) / 29.530588853);
        while (newMoonDay(k + 1) <= dn) {
            k++;
        }
        while (newMoonDay(k) > dn) {
            k--;
        }
        return k;
    }

    /** Number of the lunar month 11 (the one holding the winter solstice) of a Gregorian year. */
    private static long month11(int year) {
        long k = lunation(jdn(LocalDate.of(year, 12, 31)));
        return sunSegment(newMoonDay(k)) >= 9 ? k - 1 : k;
    }

    /**
     * The lunar date of a day: {year, month 1..12, day 1..30, leap 0/1}.
     */
    static int[] lunar(LocalDate date) {
        long dn = jdn(date);
        long k = lunation(dn);
        int year = date.getYear();
        long a11 = month11(year);
        long b11 = a11;
        int lunarYear;
        if (a11 >= k) {
            lunarYear = year;
            a11 = month11(year - 1);
        } else {
            lunarYear = year + 1;
            b11 = month11(year + 1);
        }
        int diff = (int) (k - a11);
        int month = diff + 11;
        int leap = 0;
        if (b11 - a11 > 12) {
            // the first month after month 11 with no principal term is the leap month
            int offset = 1;
            while (offset < 13 && sunSegment(newMoonDay(a11 + offset)) != sunSegment(newMoonDay(a11 + offset + 1))) {
                offset++;
            }
            if (diff >= offset) {
                month = diff + 10;
                leap = diff == offset ? 1 : 0;
            }
        }
        if (month > 12) {
            month -= 12;
        }
        if (month >= 11 && diff < 4) {
            lunarYear--;
        }
        return new int[]{lunarYear, month, (int) (dn - newMoonDay(k) + 1), leap};
    }

    static String cycleName(int index60) {
        return STEMS[index60 % 10] + BRANCHES[index60 % 12];
    }

    /** The lunar month and day as text, e.g. "闰二月初一". */
    static String lunarMonthDay(int[] lunar) {
        int d = lunar[2];
        String day = d <= 10 ? "初" + DIGITS.charAt(d - 1)
                : d < 20 ? "十" + DIGITS.charAt(d - 11)
                : d == 20 ? "二十"
                : d < 30 ? "廿" + DIGITS.charAt(d - 21) : "三十";
        return (lunar[3] == 1 ? "闰" : "") + MONTHS.charAt(lunar[1] - 1) + "月" + day;
    }

    /** The zodiac animal of the lunar year a date falls in. */
    static String animal(LocalDate date) {
        return ANIMALS[Math.floorMod(lunar(date)[0] - 4, 12)];
    }

    /** The day's almanac: {"huangli": {...}, "wnl": {...}}, with the curated fields of almanac.json laid over. */
    static JsonObject day(LocalDate date, JsonObject rules) {
        long dn = jdn(date);
        int idx = (int) Math.floorMod(dn - 11, 60L);
        int ds = idx % 10;
        int db = idx % 12;
        // the month (and at 立春 the year) changes on the day of the solar term that starts it
        double end = sunLongitude(dn + 0.5 - TZ);
        int mi = (int) (((end - 315 + 360) % 360) / 30);
        int gy = date.getYear() - (date.getMonthValue() <= 2 && mi >= 10 ? 1 : 0);
        int yIdx = Math.floorMod(gy - 4, 60);
        int ms = (yIdx % 10 * 2 + 2 + mi) % 10;
        int mb = (mi + 2) % 12;
        int mIdx = Math.floorMod(6 * ms - 5 * mb, 60);
        int[] lunar = lunar(date);
        int jianchu = Math.floorMod(db - mb, 12);
        int god = Math.floorMod(db - Math.floorMod(mb - 2, 6) * 2, 12);
        int clash = (idx + 54) % 60;

        JsonObject huangli = new JsonObject();
        huangli.addProperty("gongli", date.getYear() + "年" + date.getMonthValue() + "月" + date.getDayOfMonth()
                + "日 星期" + WEEK.charAt(date.getDayOfWeek().getValue() % 7));
        huangli.addProperty("ganzhi", cycleName(yIdx) + "年 " + cycleName(mIdx) + "月 " + cycleName(idx) + "日");
        int hourStart = Math.floorMod(db - 2, 6) * 2;
        for (int i = 0; i < 12; i++) {
            int hourGod = Math.floorMod(i - hourStart, 12);
            boolean yellow = YELLOW.charAt(hourGod) == '1';
            boolean broken = i == (db + 6) % 12;
            String evil = (yellow ? "" : GODS[hourGod] + " ") + (broken ? "日破 " : "") + "冲" + ANIMALS[(i + 6) % 12];
            huangli.addProperty("t" + (i == 0 ? 23 : 2 * i - 1), "吉凶：" + (yellow && !broken ? "吉" : "凶") + "\r\n"
                    + "值神：" + GODS[hourGod] + "\r\n" + "凶煞：" + evil + "\r\n"
                    + "时柱：" + STEMS[(ds * 2 + i) % 10] + BRANCHES[i] + "\r\n");
        }
        huangli.addProperty("tgwx", STEMS[ds] + "," + STEM_WX.charAt(ds));
        huangli.addProperty("dzwx", BRANCHES[db] + "," + BRANCH_WX.charAt(db));
        JsonArray nayin = rules.getAsJsonArray("nayin");
        huangli.addProperty("nayin", "[年]" + nayin.get(yIdx / 2).getAsString() + " [月]" + nayin.get(mIdx / 2).getAsString()
                + " [日]" + nayin.get(idx / 2).getAsString());
        huangli.addProperty("xingxiu", MANSIONS[(int) Math.floorMod(dn + 11, 28L)]);
        huangli.addProperty("sheng12", JIANCHU.charAt(jianchu) + "日");
        huangli.addProperty("jsyq", text(rules, "jsyq", jianchu));
        huangli.addProperty("tszf", "占" + text(rules, "fetalStem", ds % 5) + text(rules, "fetalBranch", db % 6)
                + text(rules, "fetalPlace", idx / 6));

        JsonObject wnl = new JsonObject();
        wnl.addProperty("day", date.toString());
        wnl.addProperty("nongli2", STEMS[Math.floorMod(lunar[0] - 4, 10)] + BRANCHES[Math.floorMod(lunar[0] - 4, 12)]
                + "年" + lunarMonthDay(lunar));
        wnl.addProperty("week", "星期" + WEEK.charAt(date.getDayOfWeek().getValue() % 7));
        wnl.add("yi", rules.getAsJsonArray("yi").get(jianchu).deepCopy());
        wnl.add("ji", rules.getAsJsonArray("ji").get(jianchu).deepCopy());
        wnl.addProperty("zhishen", GODS[god] + (YELLOW.charAt(god) == '1' ? "(黄道)" : "(黑道)"));
        wnl.addProperty("xiangchong", "冲" + ANIMALS[clash % 12] + "(" + cycleName(clash) + ")煞" + SHA.charAt(db % 4));
        wnl.addProperty("xishen", text(rules, "xishen", ds));
        wnl.addProperty("fushen", text(rules, "fushen", ds));
        wnl.addProperty("caishen", text(rules, "caishen", ds));

        JsonObject day = new JsonObject();
        day.add("huangli", huangli);
        day.add("wnl", wnl);
        JsonObject curated = rules.getAsJsonObject("days").getAsJsonObject(date.toString());
        if (curated != null) {
            for (Map.Entry<String, JsonElement> part : curated.entrySet()) {
                if (day.has(part.getKey())) {
                    for (Map.Entry<String, JsonElement> field : part.getValue().getAsJsonObject().entrySet()) {
                        day.getAsJsonObject(part.getKey()).add(field.getKey(), field.getValue().deepCopy());
                    }
                }
            }
        }
        return day;
    }

    private static String text(JsonObject rules, String table, int index) {
        JsonArray array = rules.getAsJsonArray(table);
        return array.get(index % array.size()).getAsString();
    }

    /** The suit/avoid words of a day as one line, for the fortune card. */
    static String join(JsonArray words) {
        List<String> list = new ArrayList<>();
        for (JsonElement word : words) {
            list.add(word.getAsString());
        }
        return String.join(" ", list);
    }
}
