// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.servers.IServer;

/**
 * Keeps the statuses of the sequence numbers issued.
 */
public interface ISequenceNumberStatusServer extends IServer<ISequenceNumberStatusKey, ISequenceNumberStatus> {
}
