// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;

/**
 * The status of the sequence numbers issued for a source, application and topic: the latest
 * issued.
 */
public interface ISequenceNumberStatus extends IKeyedEntity<ISequenceNumberStatusKey>, ISequenceNumberIdentifier {
	long getLatestIssued();

	void setLatestIssued(long latestIssued);
}
