// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.servers.IServer;

/**
 * Keeps what each recipient has received of the sequence numbers.
 */
public interface IRecipientSequenceNumberStatusServer extends IServer<IRecipientSequenceNumberStatusKey, IRecipientSequenceNumberStatus> {
}
