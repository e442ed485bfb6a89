// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.dates;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A time of day (hours, minutes and seconds) without a date, compared with others and with the
 * time of day of a date.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocalTime", namespace = "http://www.lorvemex.com/core")
public class LocalTime implements Comparable<LocalTime>, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private int hour;
	@XmlAttribute
	private int minute;
	@XmlAttribute
	private int second;

	public LocalTime() {
	}

	public LocalTime(int hour, int minute, int second) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	private int secondOfDay() {
		return (hour * 60 + minute) * 60 + second;
	}

	private static int secondOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return (cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)) * 60 + cal.get(Calendar.SECOND);
	}

	/**
	 * Earlier times come first; a time comes after no time (null).
	 */
	public int compareTo(LocalTime other) {
		if (other == null)
			return 1;
		return Integer.compare(secondOfDay(), other.secondOfDay());
	}

	/**
	 * @return true when this time of day is before the time of day of the date.
	 */
	public boolean isBefore(Date date) {
		return secondOfDay() < secondOfDay(date);
	}

	/**
	 * @return true when this time of day is after the time of day of the date.
	 */
	public boolean isAfter(Date date) {
		return secondOfDay() > secondOfDay(date);
	}

	@Override
	public boolean equals(Object o) {
		return (o instanceof LocalTime) && ((LocalTime) o).secondOfDay() == secondOfDay();
	}

	@Override
	public int hashCode() {
		return secondOfDay();
	}

	@Override
	public String toString() {
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}
}
