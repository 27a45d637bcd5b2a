/*
 * Static helpers that convert between Date objects, epoch numbers, formatted strings and single
 * calendar fields. Formatting and parsing build a new SimpleDateFormat on each call with
 * Locale.CHINA and the device default time zone, and swap in a default pattern when the pattern is
 * empty or null. Field readers load the date into a default Calendar and read one field, returning
 * 0 for a null date; the current* methods pass a new Date to them. Parsers never return null and
 * fall back to the current time instead. Week numbers use Monday-first weeks that must hold seven
 * days, and no state is shared between calls.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.annotation.Keep;

@Keep
//日期工具类
public class DateUtils2 {

    /**
     * Formats only what the pattern asks for: with the default HH:mm:ss, a date at 14:05:09 gives
     * "14:05:09" and the calendar day is dropped.
     */
    public static String formatTimeWithPattern(Date time,
                                               String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "HH:mm:ss";
        }
        if (time == null) {
            return "";
        }
        // A new formatter per call means threads never share one SimpleDateFormat, which is not
        // thread-safe; Locale.CHINA fixes locale text such as AM/PM markers, while the zone stays
        // the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(time);
    }

    /**
     * Same steps as formatTimeWithPattern, with only the default pattern changed; 14:05:09 on 3
     * March 2024 gives "2024-03-03 14:05:09".
     */
    public static String formatDateTimeWithPattern(Date date, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * Weeks start on Monday, and week 1 is the first full Monday-to-Sunday week because the
     * minimal days in the first week is 7. If January 1 is a Wednesday, January 1 to 5 still count
     * in the last week of the previous year and Monday January 6 returns 1. A null date returns 0,
     * which no real date produces.
     */
    public static int getWeekOfYear(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public static Date now() {
        return new Date();
    }

    /**
     * An empty or null string, or text that does not match, yields the current date and time, so
     * callers cannot tell a failed parse from "now". A time-only pattern parses "08:30:00" as
     * 08:30 on 1 January 1970 in the default time zone.
     */
    public static Date parseTimeWithPattern(String timeString,
                                            String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "HH:mm:ss";
        }
        // Preset to the current time so that it is the result when parsing is skipped or throws.
        Date date = new Date();
        if (timeString != null && !timeString.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            try {
                date = sdf.parse(timeString);
            } catch (ParseException e) {
                // The failure is only printed; date keeps its preset value.
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Dividing by 1000 truncates toward zero, so 1700000000999 ms gives 1700000000 seconds; a null
     * date gives 0, the same as the epoch itself.
     */
    public static long toTimestamp(Date date, boolean includeMillis) {
        if (date == null) {
            return 0l;
        }
        long timestamp = date.getTime();
        if (!includeMillis) {
            timestamp /= 1000;
        }
        return timestamp;
    }

    /**
     * Second of the minute, 0 to 59, in the default time zone, so a null date is not
     * distinguishable from second 0.
     */
    public static int getSecond(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }

    /**
     * Date-only text such as "2024-03-03"; a null date gives an empty string.
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd");
    }

    public static boolean isPmNow() {
        return isPm(new Date());
    }

    public static long toMillis(Date date) {
        if (date == null) {
            return 0l;
        }
        return date.getTime();
    }

    /**
     * Only a string of exactly 10 characters is taken as seconds, by appending "000": "1700000000"
     * becomes "1700000000000". Every other length is passed on unchanged as milliseconds, and
     * turning the text into a number is left to StringUtils3.toLong.
     */
    public static Date parseTimestamp(String timestampsString) {
        if (timestampsString.length() == 10) {
            timestampsString = timestampsString + "000";
        }
        return new Date(StringUtils3.toLong(timestampsString));
    }

    public static String formatClock(Date time) {
        String pattern = "HH:mm:ss";
        return formatTimeWithPattern(time, pattern);
    }

    /**
     * Day of the month, 1 to 31, in the default time zone; 0 only for a null date.
     */
    public static int getDayOfMonth(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the year, 1 to 366; 0 only for a null date.
     */
    public static int getDayOfYear(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * On empty or unparseable text the result is the current date and time, not midnight of today.
     */
    public static Date parseDate(String dateString) {
        String pattern = "yyyy-MM-dd";
        return parseDateWithPattern(dateString, pattern);
    }

    /**
     * Same conversion as toTimestamp but as decimal text, with an empty string rather than "0" for
     * a null date.
     */
    public static String toTimestampString(Date date,
                                           boolean includeMillis) {
        if (date == null) {
            return "";
        }
        long timestamp = date.getTime();
        if (!includeMillis) {
            timestamp /= 1000;
        }
        return String.valueOf(timestamp);
    }

    /**
     * Date-only counterpart of formatDateTimeWithPattern; formatDate and today both go through it.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    public static int getYear(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Result is d2 minus d1, positive when d2 is later: d1 at 1000 ms and d2 at 4000 ms give 3000.
     * If either date is null the result is 0, the same as for two equal dates.
     */
    public static long diffMillis(Date d1, Date d2) {
        if (d1 != null && d2 != null) {
            return d2.getTime() - d1.getTime();
        }
        return 0l;
    }

    public static int currentYear() {
        return getYear(new Date());
    }

    /**
     * Remaps Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7; a null date gives
     * 0.
     */
    public static int getDayOfWeek(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday, Calendar value 1, moves to the end as 7; every other day shifts down by one, so
        // Wednesday's 4 becomes 3.
        if (weekDay == Calendar.SUNDAY) {
            weekDay = 7;
        } else {
            //周日：1,周一：2 ... 周六：7
            weekDay -= 1;
        }
        return weekDay;
    }

    /**
     * Epoch time as decimal text, in seconds such as "1700000000" when includeMillis is false.
     */
    public static String currentTimestamp(boolean includeMillis) {
        long timestamp = System.currentTimeMillis();
        if (!includeMillis) {
            timestamp /= 1000;
        }
        return String.valueOf(timestamp);
    }

    /**
     * Uses the same Monday-first, seven-day-minimum rules as getWeekOfYear, so days before the
     * month's first Monday return 0: in a month starting on a Wednesday, days 1 to 5 give 0 and
     * Monday the 6th gives 1.
     */
    public static int getWeekOfMonth(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    public static int currentMinute() {
        return getMinute(new Date());
    }

    /**
     * Returns 0 to 11; pair it with isPmNow to tell noon from midnight.
     */
    public static int currentHour12() {
        return getHour12(new Date());
    }

    /**
     * Hour 0 to 23, so midnight gives the same 0 as a null date.
     */
    public static int getHourOfDay(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static String today() {
        //时间格式为：yyyy-MM-dd
        return formatDate(new Date());
    }

    public static Date parseTime(String timeString) {
        String pattern = "HH:mm:ss";
        return parseTimeWithPattern(timeString, pattern);
    }

    public static String toMillisString(Date date) {
        if (date == null) {
            return "";
        }
        long timestamp = date.getTime();
        return String.valueOf(timestamp);
    }

    /**
     * field is this method's own code 1 to 7 (year, month, week, day, hour, minute, second), not a
     * Calendar constant. Codes 1 to 3 happen to equal Calendar.YEAR, MONTH and WEEK_OF_YEAR, but
     * passing Calendar.DAY_OF_YEAR (6) adds minutes, and any code outside 1 to 7 returns the date
     * unchanged. A null date starts from now, and a negative value subtracts.
     */
    public static Date addTime(Date date, int field, int value) {
        if (date == null) {
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.setTime(date);
        // Calendar.add carries into larger fields and clamps the day, so adding 1 month to 31
        // January gives the last day of February.
        switch (field) {
            case 1://Calendar.YEAR:
                calendar.add(Calendar.YEAR, value);
                break;
            case 2://Calendar.MONTH:
                calendar.add(Calendar.MONTH, value);
                break;
            case 3://Calendar.WEEK_OF_YEAR:
                calendar.add(Calendar.WEEK_OF_YEAR, value);
                break;
            case 4://Calendar.DAY_OF_YEAR:
                calendar.add(Calendar.DAY_OF_YEAR, value);
                break;
            case 5://Calendar.HOUR_OF_DAY:
                calendar.add(Calendar.HOUR_OF_DAY, value);
                break;
            case 6://Calendar.MINUTE:
                calendar.add(Calendar.MINUTE, value);
                break;
            case 7://Calendar.SECOND:
                calendar.add(Calendar.SECOND, value);
                break;
        }
        return calendar.getTime();
    }

    public static String formatDateTime(Date date) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return formatDateTimeWithPattern(date, pattern);
    }

    /**
     * Positive while later is still ahead, negative once it has passed, and 0 when later is null.
     */
    public static long millisUntil(Date later) {
        return diffMillis(new Date(), later);
    }

    public static int currentDayOfYear() {
        return getDayOfYear(new Date());
    }

    public static int currentMonth() {
        return getMonth(new Date());
    }

    /**
     * SimpleDateFormat is lenient by default, so out-of-range text such as "2024-13-01" rolls over
     * to January of the next year instead of failing; only text that cannot be parsed falls back
     * to the current time.
     */
    public static Date parseDateWithPattern(String dateString,
                                            String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        Date date = new Date();
        if (dateString != null && !dateString.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            try {
                date = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static String currentClock() {
        return formatClock(new Date());
    }

    public static int currentDayOfWeek() {
        return getDayOfWeek(new Date());
    }

    /**
     * The default pattern needs both date and time, so date-only text such as "2024-03-03" fails
     * and the current time is returned.
     */
    public static Date parseDateTimeWithPattern(String dateTimeString,
                                                String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        Date date = new Date();
        if (dateTimeString != null && !dateTimeString.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            try {
                date = sdf.parse(dateTimeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static long currentTimestampLong(boolean includeMillis) {
        long timestamp = System.currentTimeMillis();
        if (!includeMillis) {
            timestamp /= 1000;
        }
        return timestamp;
    }

    public static Date parseDateTime(String dateTimeString) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return parseDateTimeWithPattern(dateTimeString, pattern);
    }

    /**
     * PM covers 12:00 to 23:59 in the default time zone, so noon returns true and midnight false;
     * a null date returns false.
     */
    public static boolean isPm(Date date) {
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int amPm = calendar.get(Calendar.AM_PM);
        boolean pm = amPm == Calendar.PM;
        return pm;
    }

    public static int currentSecond() {
        return getSecond(new Date());
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static String nowDateTimeString() {
        //时间格式为：yyyy-MM-dd HH:mm:ss
        return formatDateTime(new Date());
    }

    /**
     * Calendar.HOUR runs 0 to 11, so both 12:00 and 00:00 give 0, the same value as a null date;
     * isPm tells them apart.
     */
    public static int getHour12(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR);
    }

    public static int currentWeekOfYear() {
        return getWeekOfYear(new Date());
    }

    /**
     * Values of up to 10 digits are taken as seconds and multiplied, e.g. 1700000000 becomes
     * 1700000000000, as in parseTimestamp. Larger values are used as milliseconds.
     */
    public static Date toDate(long timestamp) {
        // Negative values are below the threshold too, so they are also multiplied by 1000.
        if (timestamp < 10000000000L) {
            timestamp *= 1000;
        }
        return new Date(timestamp);
    }

    public static String currentMillisString() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static int currentWeekOfMonth() {
        return getWeekOfMonth(new Date());
    }

    public static int getMinute(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    public static int currentDayOfMonth() {
        return getDayOfMonth(new Date());
    }

    /**
     * Returns 1 to 12, so March, which Calendar stores as 2, returns 3; a null date gives 0.
     */
    public static int getMonth(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //注意：月份从0开始
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    public static int currentHourOfDay() {
        return getHourOfDay(new Date());
    }
}
