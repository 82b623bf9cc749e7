/*
 * Converts between server timestamps ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd") and display strings, and
 * formats counts of seconds as clock-style durations. Every date method builds its own
 * SimpleDateFormat on each call, so no formatter is shared across calls. The three parsers handle
 * bad input differently: two fall back to the current time, while parseDate returns null.
 */
package lv.pasts.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateAndTimeUtil {
    private static final String SERVER_DATE_AND_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_AND_TIME_FORMAT = "dd MMM HH:mm";

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    private static final String SIMPLE_DATE_FORMAT = "dd.MM.yy";

    /**
     * On any failure, including a null string, the stack trace is printed and the calendar still
     * holds the current time, so callers cannot tell bad input from now.
     */
    public static Calendar parseDateAndTime(String dateAndTime, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_AND_TIME_FORMAT, locale);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(dateAndTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * A string that does not match the pattern, for example a date with no time part, gives back
     * the current Date.
     */
    public static Date parseStringToDate(String date, Locale locale) {
        SimpleDateFormat dt = new SimpleDateFormat(SERVER_DATE_AND_TIME_FORMAT, locale);
        Date reqDate = new Date();
        try {
            reqDate = dt.parse(date);
            System.out.println(reqDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reqDate;
    }

    /**
     * Parses the date part only, so the result is local midnight; unlike the two parsers above, it
     * returns null on failure.
     */
    public static Calendar parseDate(String dateAndTime, Locale locale) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, locale);
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(dateFormat.parse(dateAndTime));
            return cal;
        } catch (Exception e) {
            return null;
        }
    }

    public static String toSimpleDateFormat(Calendar cal, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SIMPLE_DATE_FORMAT, locale);
        return dateFormat.format(cal.getTime());
    }

    public static String toStringDateAndTime(Calendar cal, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_AND_TIME_FORMAT, locale);
        return dateFormat.format(cal.getTime());
    }

    public static String dateToStringDateAndTime(Date date, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_AND_TIME_FORMAT, locale);
        return dateFormat.format(date);
    }

    public static String toServerStringDateAndTime(Calendar cal, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_AND_TIME_FORMAT, locale);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Formats the same instant in UTC instead of the device zone, so 12:00 at UTC+2 becomes
     * "10:00".
     */
    public static String toServerStringDateAndTimeUTC(Calendar cal, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_AND_TIME_FORMAT, locale);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(cal.getTime());
    }

    public static String formatMillisecondsToDateTime(long milliseconds, Locale locale) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_AND_TIME_FORMAT, locale);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliseconds);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Worked example: 3725 s gives hours 1, minutes 62-60=2 and seconds 3725-3720=5, so
     * "01:02:05". Below an hour the hours part is left out (65 → "01:05"), and 100 hours or more
     * print all their digits.
     */
    public static String formatSecondsToHuman(long seconds) {
        long hours = TimeUnit.SECONDS.toHours(seconds);
        // Total minutes minus whole hours leaves only the minutes past the hour.
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60;
        long sec = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60;

        String result = "";

        if (hours > 0) {
            result = String.valueOf(hours);
            result = (hours < 10 ? "0" + result : result) + ":";
        }

        result += (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":";

        result += (sec < 10 ? "0" + sec : String.valueOf(sec));

        return result;
    }

    /**
     * Seconds are dropped, not rounded, so 59 → "00:00" and 3725 → "01:02".
     */
    public static String formatSecondsToHoursAndMinutes(long seconds) {
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60;

        String result = "";

        if (hours > 0) {
            result = String.valueOf(hours);
            result = (hours < 10 ? "0" + result : result) + ":";
        } else {
            result = "00:";
        }

        result += (minutes < 10 ? "0" + minutes : String.valueOf(minutes));

        return result;
    }

    /**
     * The gap from start to end in seconds, with integer division truncating it; an end at or
     * before the start gives "00:00". For example, start 0 and end 90500 ms gives 90 s, which is
     * "01:30".
     */
    public static String getTimeRemainingBetween(long startTime, long endTime) {
        long seconds = -((startTime - endTime) / 1000);

        return (seconds <= 0) ? formatSecondsToHuman(0) : formatSecondsToHuman(seconds);
    }
}
