/*
 * Checks DateUtils.show against fixed Latvian strings for each display kind. Times near today come
 * from at(), and one fixed past moment stands for any day that has no name. The relative BEFORE
 * cases are offsets from the current second.
 */
package lv.pasts.app.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The plain Application class replaces the app's own, so the app's start-up code does not run for
 * these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Epoch seconds of today's date moved by days, at hh:mm local time. */
    private static long at(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // add rolls month and year over: days = -1 on the first of a month gives the last day of
        // the month before.
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Milliseconds keep their current value, but dividing by 1000 drops them, so the result is
        // whole seconds at hh:mm:00.
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private String show(long seconds, boolean isWord, int type) {
        return DateUtils.show(seconds, isWord, context, type);
    }

    @Test
    public void eachDisplayKind() {
        Calendar november = Calendar.getInstance();
        // A fixed moment in the past that falls on none of the named days, so every kind shows it
        // by date.
        november.set(2024, Calendar.NOVEMBER, 30, 14, 30, 0);
        long old = november.getTimeInMillis() / 1000;

        // Standard: today, yesterday, tomorrow by name (only with isWord), other days by date.
        assertEquals("Šodien 09:05", show(at(0, 9, 5), true, DateUtils.STANDART));
        assertEquals("Vakar 23:40", show(at(-1, 23, 40), true, DateUtils.STANDART));
        assertEquals("Rīt 10:00", show(at(1, 10, 0), true, DateUtils.STANDART));
        assertEquals("09:05", show(at(0, 9, 5), false, DateUtils.STANDART));
        assertEquals("30. nov. 14:30", show(old, true, DateUtils.STANDART));

        assertEquals("Vakar", show(at(-1, 12, 0), true, DateUtils.WITHOUT_TIME));
        assertEquals("30. nov.", show(old, true, DateUtils.WITHOUT_TIME));
        assertEquals("30. novembris", show(old, true, DateUtils.CELEBRATION_FORMAT));

        // Before: moments, seconds and minutes ago, then a day name or date with the time.
        long now = System.currentTimeMillis() / 1000;
        // Five seconds back still counts as a moment; by 30 seconds the answer is given in
        // seconds.
        assertEquals("Pirms brīža", show(now - 5, true, DateUtils.BEFORE));
        assertEquals("Pirms 30 sekundēm", show(now - 30, true, DateUtils.BEFORE));
        assertEquals("Pirms 5 minūtēm", show(now - 5 * 60 - 3, true, DateUtils.BEFORE));
        assertEquals("Vakar 12:00", show(at(-1, 12, 0), true, DateUtils.BEFORE));
        assertEquals("30. nov. 14:30", show(old, true, DateUtils.BEFORE));
    }
}
