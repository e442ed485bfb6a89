// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * A service that runs for a device.
 */
public interface IDeviceService extends IService {
	String getDeviceID() throws ServiceException;

	void setDeviceID(String deviceID) throws ServiceException;
}
