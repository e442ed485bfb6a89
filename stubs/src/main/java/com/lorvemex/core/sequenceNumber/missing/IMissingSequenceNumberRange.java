// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.missing;

import java.util.Date;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;

/**
 * A range of sequence numbers of a source, application and topic that have not been received.
 */
public interface IMissingSequenceNumberRange extends IKeyedEntity<MissingSequenceNumberRangeKey>, ISequenceNumberRange, ISequenceNumberIdentifier {
	void setSource(String source);

	void setSourceApplication(String sourceApplication);

	void setTopic(String topic);

	void setStart(long start);

	void setEnd(long end);

	/**
	 * When the range was found missing.
	 */
	Date getDateCreated();
}
