/*
 * Runs web service calls by reflection, with a limit on how many run at once. A call first claims
 * a slot under the object's lock. It then loads the named class with the application class loader
 * and checks that it is an IWebServiceRemote. Next it makes an instance, calls the operation
 * findOperation picks, and wraps the result in a response. Once the slot is claimed, the finally
 * block gives back the class loader and the slot on every path.
 */
package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.classloader.ApplicationClassLoader;
import com.lorvemex.core.entities.IXMLSerializable;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceRequest;
import com.lorvemex.core.webService.IInvokeRemoteWebServiceResponse;
import com.lorvemex.core.webService.InvokeRemoteWebServiceResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The web service host behind the remote web service: it calls the named operation of the named
 * web service class (which must be an {@link IWebServiceRemote}) with the request object, and
 * answers with what it returns. At most the set number of calls are served at once.
 */
public class ManagedRemoteWebService implements IManagedRemoteWebService
{
	/**
	 * One call at a time until setMaxThreadCount changes it.
	 */
	private int maxThreadCount = 1;

	private int currentThreadCount = 0;

	public ManagedRemoteWebService()
	{
	}

	public IInvokeRemoteWebServiceResponse invokeRemoteWebService(IInvokeRemoteWebServiceRequest request) throws ApplicationProcessException
	{
		synchronized (this)
		{
			// Check and increment share one lock, so two calls cannot both take the last slot;
			// with a limit of 2 and two calls running, a third is refused here and the count is
			// left unchanged.
			if (currentThreadCount >= maxThreadCount)
			{
				throw new ApplicationProcessException("ErrorStartingProcess", "Failed to call the web service. Too many calls are already running.");
			}
			currentThreadCount += 1;
		}
		// Set before loading, so loadClass below sees the application's classes; the old loader is
		// put back in finally.
		ClassLoader oldCL = ApplicationClassLoader.setContextClassLoader();
		try
		{
			Class<?> serviceClass = Thread.currentThread().getContextClassLoader().loadClass(request.getWebServiceClassName().trim());
			// Checked before any instance is made, so the constructor of a class without the
			// marker interface never runs.
			if (!IWebServiceRemote.class.isAssignableFrom(serviceClass))
			{
				throw new ApplicationProcessException("RemoteInvocationError", request.getWebServiceClassName() + " is not a remote web service");
			}
			Object service = serviceClass.getDeclaredConstructor().newInstance();
			IXMLSerializable requestObject = request.getWebServiceRequestObject();
			Method operation = findOperation(serviceClass, request.getWebServiceOperationName(), requestObject);
			Object result = (operation.getParameterCount() == 0) ? operation.invoke(service) : operation.invoke(service, requestObject);
			if (result != null && !(result instanceof IXMLSerializable))
			{
				throw new ApplicationProcessException("RemoteInvocationError", "The operation " + request.getWebServiceOperationName() + " returned no XML serializable response");
			}
			return new InvokeRemoteWebServiceResponse((IXMLSerializable) result);
		}
		catch (ApplicationProcessException e)
		{
			// Errors raised above pass through unwrapped, and a failure inside the operation is
			// reported with its own cause rather than the reflection wrapper.
			throw e;
		}
		catch (InvocationTargetException e)
		{
			throw new ApplicationProcessException(e.getCause(), "RemoteInvocationError", "The operation " + request.getWebServiceOperationName() + " failed");
		}
		catch (Exception e)
		{
			throw new ApplicationProcessException(e, "RemoteInvocationError", "Failed to call " + request.getWebServiceClassName() + "." + request.getWebServiceOperationName());
		}
		finally
		{
			ApplicationClassLoader.resetContextClassLoader(oldCL);
			synchronized (this)
			{
				currentThreadCount -= 1;
			}
		}
	}

	/**
	 * The public operation of the name that takes the request object (or nothing, when there is
	 * no request object).
	 */
	private static Method findOperation(Class<?> serviceClass, String operationName, Object requestObject) throws ApplicationProcessException
	{
		// getMethods gives public methods, inherited ones included, in no set order, so among
		// overloads the first match wins; with a null request a one-parameter operation also
		// matches and is called with null.
		for (Method method : serviceClass.getMethods())
		{
			if (!method.getName().equals(operationName))
			{
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			if (types.length == 1 && (requestObject == null || types[0].isInstance(requestObject)))
			{
				return method;
			}
			if (types.length == 0 && requestObject == null)
			{
				return method;
			}
		}
		throw new ApplicationProcessException("RemoteInvocationError", "The web service " + serviceClass.getName() + " has no operation " + operationName + " for the request given");
	}

	/**
	 * A new limit applies to calls that start after it; running calls are not stopped.
	 */
	public synchronized void setMaxThreadCount(int max)
	{
		this.maxThreadCount = max;
	}

	public synchronized int getMaxThreadCount()
	{
		return maxThreadCount;
	}
}
