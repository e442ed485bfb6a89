// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.communications;

/**
 * Makes the data link that a device address names.
 */
public interface IDataLinkFactory {
	IDataLink createLink(IDataLinkDeviceAddress deviceAddress) throws DataLinkException;

	IDataLink createLink(String deviceAddressString) throws DataLinkException;
}
