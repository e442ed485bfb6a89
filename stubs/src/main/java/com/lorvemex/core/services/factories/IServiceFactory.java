// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.factories;

import java.util.Iterator;

import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceException;

/**
 * Makes the built-in services, by type name.
 */
public interface IServiceFactory {
	IService getServiceByType(String serviceType) throws ServiceException;

	Iterator<String> getServiceTypesIterator();
}
