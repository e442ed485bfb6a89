// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import java.util.Date;
import java.util.List;

import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;

/**
 * A report of sequence number statuses (issued and received), sent from where they are counted.
 */
public interface ISequenceNumberStatusUpdateMessage {
	Date getUpdateDateTime();

	void setUpdateDateTime(Date updateDateTime);

	List<ISequenceNumberIdentifier> getUpdates();
}
