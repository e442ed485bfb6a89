// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of the status of the sequence numbers issued for a source, application and topic.
 */
public interface ISequenceNumberStatusKey extends IEntityKey {
	String getSource();

	String getSourceApplication();

	String getTopic();
}
