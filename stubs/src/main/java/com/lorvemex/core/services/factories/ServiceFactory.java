// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.factories;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * The factory of built-in services: the class of each built-in service type is named in the core
 * config as {@code Services.BuiltIn.<type>}. Another factory can be named as the
 * {@code ServiceFactory} factory class.
 */
public class ServiceFactory implements IServiceFactory {
	public static final String PROPERTY_PREFIX = "Services.BuiltIn.";

	private static IServiceFactory instance = null;

	public static synchronized IServiceFactory getInstance() throws ServiceException {
		if (instance == null) {
			String className = PropertyRegistry.getFactoryClass("ServiceFactory", ServiceFactory.class.getName());
			try {
				instance = (IServiceFactory) ClassFactory.createInstance(className);
			}
			catch (Exception e) {
				throw new ServiceException("UnknownFactory", "The service factory " + className + " cannot be made", e);
			}
		}
		return instance;
	}

	public IService getServiceByType(String serviceType) throws ServiceException {
		String className = PropertyRegistry.getCoreConfigs().getProperty(PROPERTY_PREFIX + serviceType);
		if (className == null)
			return null;
		try {
			return (IService) ClassFactory.createInstance(className.trim());
		}
		catch (Exception e) {
			throw new ServiceException("CouldNotMakeService", "The built-in service " + serviceType + " (" + className + ") cannot be made", e);
		}
	}

	public Iterator<String> getServiceTypesIterator() {
		List<String> types = new ArrayList<String>();
		for (String name : PropertyRegistry.getCoreConfigs().getPropertyNames())
			if (name.startsWith(PROPERTY_PREFIX))
				types.add(name.substring(PROPERTY_PREFIX.length()));
		return types.iterator();
	}
}
