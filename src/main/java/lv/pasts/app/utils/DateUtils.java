/*
 * Formats a Unix time given in seconds as a Latvian-locale label relative to the local today, in
 * one of four styles chosen by an int constant. The formatters, two Calendars and the output
 * StringBuilder are static and reused by every call, and the today, yesterday and tomorrow strings
 * are cached from the first Context passed in. Each call therefore overwrites shared state and
 * builds its result in that one buffer.
 */
package lv.pasts.app.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lv.pasts.app.R;

public class DateUtils {
	private static final SimpleDateFormat dateOutputFormat = new SimpleDateFormat("d. MMM", new Locale("lv"));
	private static final SimpleDateFormat celebrationOutput = new SimpleDateFormat("d. MMMM", new Locale("lv"));
	private static final SimpleDateFormat timeOutputFormat = new SimpleDateFormat("HH:mm", new Locale("lv"));

	/**
	 * calendarInstance holds the input time, and calendarCompare is set to now and then cut back
	 * to local midnight on every call.
	 */
	private static final Calendar calendarInstance = Calendar.getInstance();
	private static final Calendar calendarCompare = Calendar.getInstance();
	private static final StringBuilder tmp = new StringBuilder();

	private static final long oneDayMs = TimeUnit.DAYS.toMillis(1);
	static String TODAY = null;
	private static String YESTERDAY = null;
	private static String TOMORROW = null;

	/**
	 * An unknown type matches no switch case, so the result is an empty string.
	 */
	public static final int WITHOUT_TIME = 2;
	public static final int STANDART = 1;
	public static final int CELEBRATION_FORMAT = 4;
	public static final int BEFORE = 3;

	public static String show(long second, boolean isWord, Context context) {
		return show(second, isWord, context, STANDART);
	}

	public static String show(long second, boolean isWord, Context context, int type) {
		// Clears the shared buffer so the returned text holds only this call's output.
		tmp.delete(0, tmp.length());
		try {
			if (TODAY == null) {
				TODAY = context.getString(R.string.today);
				YESTERDAY = context.getString(R.string.yesterday);
				TOMORROW = context.getString(R.string.tomorrow);
			}

			// The input is in seconds, so 1700000000 becomes 1700000000000 ms.
			long millis = second * 1000;

			calendarInstance.setTimeInMillis(millis);
			calendarCompare.setTimeInMillis(System.currentTimeMillis());
			Date dateBegin = calendarInstance.getTime();
			// Positive for past times; a future time gives a negative value.
			long timeDiff = ((calendarCompare.getTimeInMillis() - millis) / 1000);// seconds elapsed
			// Clearing the time-of-day fields leaves calendarCompare at local midnight today, the
			// base for the day bounds below.
			calendarCompare.clear(Calendar.HOUR);
			calendarCompare.clear(Calendar.HOUR_OF_DAY);
			calendarCompare.clear(Calendar.AM_PM);
			calendarCompare.clear(Calendar.MINUTE);
			calendarCompare.clear(Calendar.SECOND);
			calendarCompare.clear(Calendar.MILLISECOND);

			long dayBeforeYesterdayMillis = calendarCompare.getTimeInMillis() - oneDayMs * 2;
			long yesterdayMillis = calendarCompare.getTimeInMillis() - oneDayMs;
			long todayMillis = calendarCompare.getTimeInMillis();
			long tomorrowMillis = calendarCompare.getTimeInMillis() + oneDayMs;
			long dayAfterTomorrowMillis = calendarCompare.getTimeInMillis() + oneDayMs * 2;
			boolean yesterday = false;
			boolean today = false;
			boolean tomorrow = false;
			// The bounds are exclusive, so a time exactly at a midnight is none of the three and
			// gets a plain date label.
			if (millis > yesterdayMillis && millis < todayMillis)
				yesterday = true;
			else if (millis > todayMillis && millis < tomorrowMillis)
				today = true;
			else if (millis > tomorrowMillis && millis < dayAfterTomorrowMillis) {
				tomorrow = true;
			}

			switch (type) {
				case CELEBRATION_FORMAT:
					tmp.append(celebrationOutput.format(dateBegin));
					break;
				case BEFORE:
					// The cutoffs are under 10 s, under 60 s, and under 59 minutes; a future time
					// has a negative difference and also gets "few moments ago".
					if (timeDiff < 10) tmp.append(context.getString(R.string.fewmomentsAgo));
					else if (timeDiff < 60)
						tmp.append(context.getString(R.string.seconds_ago).replace("{seconds}", String.valueOf(timeDiff)));//seconds
					else if (timeDiff < 59 * 60) {
						// timeDiff is already whole seconds, so 150 s gives 2 minutes.
						int minuteF = (int) Math.floor(timeDiff / 60);
						tmp.append(context.getString(R.string.minutes_ago).replace("{minutes}", String.valueOf(minuteF)));//minutes
					} else {
						// From 59 minutes on, an absolute day-word or date label with the time
						// replaces the relative text.
						int hour = calendarInstance.get(Calendar.HOUR_OF_DAY);
						int minute = calendarInstance.get(Calendar.MINUTE);
						if (today) tmp.append(TODAY);
						else if (yesterday) tmp.append(YESTERDAY);
						else if (tomorrow) tmp.append(TOMORROW);
						else tmp.append(dateOutputFormat.format(dateBegin));

						// Pads by hand, so 9:05 prints as "09:05".
						tmp.append(" ")
								.append((hour < 10) ? "0" : "").append(hour).append(":")
								.append((minute < 10) ? "0" : "").append(minute);
					}
					break;
				case WITHOUT_TIME:
					// This branch reads the day words from the context each time instead of the
					// cached copies.
					if (today) tmp.append(context.getString(R.string.today));
					else if (yesterday) tmp.append(context.getString(R.string.yesterday));
					else if (tomorrow) tmp.append(context.getString(R.string.tomorrow));
					else tmp.append(dateOutputFormat.format(dateBegin));
					break;
				case STANDART:
					// With isWord false, today, yesterday and tomorrow show only the time (for
					// example "14:30"), while other days still get the "d. MMM " prefix.
					if (today) tmp.append(isWord ? context.getString(R.string.today) : "")
							.append(isWord ? " " : "");
					else if (yesterday) tmp.append(isWord ? context.getString(R.string.yesterday) : "")
							.append(isWord ? " " : "");
					else if (tomorrow) tmp.append(isWord ? context.getString(R.string.tomorrow) : "")
							.append(isWord ? " " : "");
					else tmp.append(dateOutputFormat.format(dateBegin)).append(" ");

					tmp.append(timeOutputFormat.format(dateBegin));
					break;
			}
		} catch (Exception e) {
			// The stack trace is printed and whatever was appended so far is returned, which may
			// be empty.
			e.printStackTrace();
		}
		return tmp.toString();
	}
}
