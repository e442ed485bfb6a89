// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of what a recipient has received of the sequence numbers of a source, application and
 * topic.
 */
public interface IRecipientSequenceNumberStatusKey extends IEntityKey {
	String getRecipient();

	String getSource();

	String getSourceApplication();

	String getTopic();
}
