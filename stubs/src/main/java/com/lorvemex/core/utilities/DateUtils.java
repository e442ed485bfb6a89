// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * @return true once at least timeoutMillis have passed between startMillis and nowMillis.
	 */
	public static boolean testTimeout(long startMillis, long nowMillis, long timeoutMillis) {
		return (nowMillis - startMillis) >= timeoutMillis;
	}

	// ---- formatting and parsing (formats, print templates, validators)

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * @return the text read with the pattern (all of it), or null when it does not fit.
	 */
	private static Date parse(String pattern, String text) {
		if (text == null) {
			return null;
		}
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = f.parse(text.trim(), pos);
		return ((date != null) && (pos.getIndex() == text.trim().length())) ? date : null;
	}

	public static String formatDateForString(Date date, String pattern) {
		return format(pattern, date);
	}

	public static Date parseDateForString(String text, String pattern) {
		return parse(pattern, text);
	}

	public static String formatYYMMDD(Date date) {
		return format("yyMMdd", date);
	}

	public static String formatYYMMDDhhmmss(Date date) {
		return format("yyMMddHHmmss", date);
	}

	public static String formatYYYYMMDD(Date date) {
		return format("yyyyMMdd", date);
	}

	public static String formatYYYYMMDDhhmmss(Date date) {
		return format("yyyyMMddHHmmss", date);
	}

	public static String formatYYYYMMDDhhmmssSSS(Date date) {
		return format("yyyyMMddHHmmssSSS", date);
	}

	public static String formatDDMMYY(Date date) {
		return format("ddMMyy", date);
	}

	public static String formatDDMMMYYYY(Date date) {
		return format("ddMMMyyyy", date);
	}

	public static String formathhmm(Date date) {
		return format("HHmm", date);
	}

	public static String formathhmmss(Date date) {
		return format("HHmmss", date);
	}

	public static Date parseYYMMDD(String text) {
		return parse("yyMMdd", text);
	}

	public static Date parseYYMMDDhhmmss(String text) {
		return parse("yyMMddHHmmss", text);
	}

	public static Date parseYYYYMMDD(String text) {
		return parse("yyyyMMdd", text);
	}

	public static Date parseYYYYMMDDhhmmss(String text) {
		return parse("yyyyMMddHHmmss", text);
	}

	public static Date parseYYYYMMDDhhmmssSSS(String text) {
		return parse("yyyyMMddHHmmssSSS", text);
	}

	public static Date parseDDMMYY(String text) {
		return parse("ddMMyy", text);
	}

	public static Date parsehhmm(String text) {
		return parse("HHmm", text);
	}

	public static Date parsehhmmss(String text) {
		return parse("HHmmss", text);
	}

	public static String formatShortDate(Locale locale, Date date) {
		return DateFormat.getDateInstance(DateFormat.SHORT, locale).format(date);
	}

	public static String formatMediumDate(Locale locale, Date date) {
		return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
	}

	public static String formatShortTime(Locale locale, Date date) {
		return DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date);
	}

	public static String formatMediumTime(Locale locale, Date date) {
		return DateFormat.getTimeInstance(DateFormat.MEDIUM, locale).format(date);
	}

	public static String formatShortDateTime(Locale locale, Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, locale).format(date);
	}

	public static String formatShortDateMediumTime(Locale locale, Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM, locale).format(date);
	}

	public static String formatMediumDateTime(Locale locale, Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format(date);
	}

	public static String formatLongDateTime(Locale locale, Date date) {
		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, locale).format(date);
	}

	/**
	 * @return the locale's short date pattern (for example "dd/MM/y").
	 */
	public static String getShortDatePattern(Locale locale) {
		return ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern();
	}

	/**
	 * @return the compact (all digits) date pattern of the locale: the day, month and four-digit
	 *         year of its short pattern in its order, without separators (for example "ddMMyyyy").
	 */
	public static String getCompactDatePattern(Locale locale) {
		StringBuilder sb = new StringBuilder();
		String shortPattern = getShortDatePattern(locale);
		for (int i = 0; i < shortPattern.length(); i++) {
			char c = shortPattern.charAt(i);
			if ((c == 'd') || (c == 'M') || (c == 'y')) {
				if ((sb.length() > 0) && (sb.charAt(sb.length() - 1) == c)) {
					continue;
				}
				sb.append(c == 'y' ? "yyyy" : (c == 'd' ? "dd" : "MM"));
			}
		}
		return sb.toString();
	}

	public static String formatCompactDate(Locale locale, Date date) {
		return format(getCompactDatePattern(locale), date);
	}

	public static Date parseCompactDate(Locale locale, String text) {
		return parse(getCompactDatePattern(locale), text);
	}

	/**
	 * @return the calendar's time as ISO 8601 with milliseconds and zone offset.
	 */
	public static String formatISO8601Date(Calendar calendar) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
		f.setTimeZone(calendar.getTimeZone());
		return f.format(calendar.getTime());
	}

	/**
	 * Compares the days of two dates, ignoring the time of day.
	 * @return negative, 0 or positive as d1's day is before, the same as or after d2's
	 */
	public static int compareDates(Date d1, Date d2) {
		return Integer.compare(dayNumber(d1), dayNumber(d2));
	}

	/**
	 * Compares the times of day of two dates, ignoring the day.
	 * @return negative, 0 or positive as d1's time is before, the same as or after d2's
	 */
	public static int compareTimes(Date d1, Date d2) {
		return Long.compare(timeOfDay(d1), timeOfDay(d2));
	}

	private static int dayNumber(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
	}

	private static long timeOfDay(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return ((c.get(Calendar.HOUR_OF_DAY) * 60L + c.get(Calendar.MINUTE)) * 60L + c.get(Calendar.SECOND)) * 1000L
				+ c.get(Calendar.MILLISECOND);
	}

	/**
	 * The date the number of days after the date given (before it, for a negative number).
	 */
	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, days);
		return calendar.getTime();
	}

	/**
	 * The time now.
	 */
	public static Date getNow() {
		return new Date();
	}

	/**
	 * The earliest date there is (the epoch), for dates not yet known.
	 */
	public static Date beginningOfTime() {
		return new Date(0L);
	}
}
