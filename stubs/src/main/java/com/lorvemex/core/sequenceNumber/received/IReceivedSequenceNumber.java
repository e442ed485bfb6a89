// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.received;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberIdentifier;

/**
 * A sequence number received.
 */
public interface IReceivedSequenceNumber extends IKeyedEntity<IReceivedSequenceNumberKey>, ISequenceNumberIdentifier {
}
