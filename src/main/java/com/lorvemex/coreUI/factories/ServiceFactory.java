/*
 * Implements IServiceFactory around a static Vector of service type names, which
 * getServiceTypesIterator exposes as an iterator, so every instance reads the same shared list.
 */
package com.lorvemex.coreUI.factories;

import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.factories.IServiceFactory;
import com.lorvemex.core.utilities.Logger;

import java.util.Iterator;
import java.util.Vector;

public class ServiceFactory implements IServiceFactory
{
    private static Logger logger = Logger.getLogger(ServiceFactory.class.getName());
    
    /**
     * Vector methods are synchronized, but an iterator taken from it is fail-fast if the list
     * changes during iteration.
     */
    private static Vector<String> services = new Vector<String>();
        
    public ServiceFactory()
    {
    }

    public IService getServiceByType(String serviceType) throws ServiceException
    {
        return null;
    }     
    
    public Iterator<String> getServiceTypesIterator()
    {
        return services.iterator();
    }
}
