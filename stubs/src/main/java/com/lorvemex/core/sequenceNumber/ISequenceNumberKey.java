// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The key of a run of sequence numbers: source, source application and topic.
 */
public interface ISequenceNumberKey extends IEntityKey, ISequenceNumberIdentifier {
}
