// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.entities;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.lorvemex.core.dates.LocalTime;

/**
 * A period of a day, from a start to an end time.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimePeriod", namespace = "http://www.lorvemex.com/core")
public class TimePeriod implements ITimePeriod, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private LocalTime startTime;
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private LocalTime endTime;

	public TimePeriod() {
	}

	public TimePeriod(LocalTime startTime, LocalTime endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public LocalTime getStartTime() {
		return startTime;
	}

	public LocalTime getEndTime() {
		return endTime;
	}

	public String toString() {
		return startTime + "-" + endTime;
	}
}
