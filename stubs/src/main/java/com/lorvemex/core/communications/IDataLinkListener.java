// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * Told by an {@link IDataLink} when data has arrived and when its status changes.
 */
public interface IDataLinkListener {
	void dataAvailable();

	void linkStatus(LinkStatus linkStatus, String description);
}
