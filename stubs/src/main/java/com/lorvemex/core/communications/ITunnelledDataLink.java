// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * A data link carried inside another connection (the thin client's), named by its tunnel ID.
 */
public interface ITunnelledDataLink extends IDataLink {
	String getTunnelId();

	void setTunnelId(String tunnelId);

	void attach() throws DataLinkException;

	void detach() throws DataLinkException;
}
