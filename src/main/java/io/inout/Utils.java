/*
 * Formats a duration in seconds using only its largest whole unit and localized unit words.
 * initTexts loads those words and must run before readableTime, otherwise texts is null.
 */
package io.inout;

import android.content.Context;

import lv.pasts.app.R;

public class Utils {
    private static QuickTexts texts;

    static void initTexts(Context context) {
        texts = new QuickTexts();
        texts.day     = context.getResources().getString(R.string.inoutDay);
        texts.days    = context.getResources().getString(R.string.inoutDays);
        texts.hour    = context.getResources().getString(R.string.inoutHour);
        texts.hours   = context.getResources().getString(R.string.inoutHours);
        texts.min     = context.getResources().getString(R.string.inoutMin);
        texts.minutes = context.getResources().getString(R.string.inoutMinutes);
    }

    /**
     * Emits only the first unit that reaches at least 1, and remainders are dropped. For example,
     * 90000 gives "1" plus the day word (90000/86400 = 1), 3700 gives "1" plus the hour word, and
     * 150 gives "2" plus the minute word. The singular flag picks the word form but does not
     * change the number.
     */
    public static String readableTime(int time, boolean singular) {
        String result = "";

        // Days
        int daySeconds = 60 * 60 * 24;
        if (time / daySeconds >= 1) {
            // Integer division has already truncated the value, so Math.floor changes nothing
            // here.
            result += (int) Math.floor(time / daySeconds);
            result += " " + (singular ? texts.day : texts.days);
            time = time % daySeconds;
        }

        // Hours
        if (result.isEmpty()) {
            int hourSeconds = 60 * 60;
            if (time / hourSeconds >= 1) {
                result += (int) Math.floor(time / hourSeconds);
                result += " " + (singular ? texts.hour : texts.hours);
                time = time % hourSeconds;
            }
        }

        // Minutes
        if (result.isEmpty()) {
            int minSeconds = 60;
            if (time / minSeconds >= 1) {
                result += (int) Math.floor(time / minSeconds);
                result += " " + (singular ? texts.min : texts.minutes);
            }
        }

        // Values under 60, including 0 and negative input, end up here and give "0" with the
        // minute word.
        if (result.isEmpty()) {
            result = "0 " +  (singular ? texts.min : texts.minutes);
        }

        return result;
    }

    /**
     * Holds the six localized unit words, filled once per initTexts call.
     */
    private static class QuickTexts {
        String day;
        String days;
        String hour;
        String hours;
        String min;
        String minutes;

        QuickTexts() {

        }
    }
}
