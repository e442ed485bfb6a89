// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * The state of an {@link IDataLink}: NOT_OPEN before open and after close, OPEN while a passive
 * link waits for a peer, CONNECTED while data can pass, ERROR after a failed open.
 */
public enum LinkStatus {
	NOT_OPEN,
	OPEN,
	CONNECTED,
	ERROR
}
