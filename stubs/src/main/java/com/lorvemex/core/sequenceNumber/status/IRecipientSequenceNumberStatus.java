// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import java.util.Date;
import java.util.List;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;

/**
 * What a recipient has received of the sequence numbers of a source, application and topic: the
 * latest received, the ranges missing, and when it last reported.
 */
public interface IRecipientSequenceNumberStatus extends IKeyedEntity<IRecipientSequenceNumberStatusKey>, ISequenceNumberIdentifier {
	String getRecipient();

	long getLatestReceived();

	void setLatestReceived(long latestReceived);

	List<ISequenceNumberRange> getMissingList();

	void setMissingList(List<ISequenceNumberRange> missingList);

	void setLastCommunication(Date lastCommunication);
}
