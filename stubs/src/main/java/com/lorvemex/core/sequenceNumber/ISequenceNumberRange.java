// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import java.io.Serializable;

/**
 * A range of sequence numbers, from start to end (both included).
 */
public interface ISequenceNumberRange extends Serializable {
	long getStart();

	long getEnd();
}
