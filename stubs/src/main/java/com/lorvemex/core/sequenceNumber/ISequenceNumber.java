// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.entities.IKeyedEntity;

/**
 * The sequence numbers issued for a source, application and topic: the next one to issue (as
 * kept), or the one issued (as given by {@link ISequenceNumberServer#getNext}).
 */
public interface ISequenceNumber extends IKeyedEntity<ISequenceNumberKey>, ISequenceNumberIdentifier {
	long getNextSequenceNumber();
}
