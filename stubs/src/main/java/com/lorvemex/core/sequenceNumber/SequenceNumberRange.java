// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A range of sequence numbers ({@code start}, {@code end}, both included).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceNumberRange", namespace = "http://www.lorvemex.com/core")
public class SequenceNumberRange implements ISequenceNumberRange {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private long start;
	@XmlAttribute
	private long end;

	public SequenceNumberRange() {
	}

	public SequenceNumberRange(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public String toString() {
		return start + "-" + end;
	}
}
