// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.servers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.webService.OptimisedWsdl11EprWsifServiceInvoker;
import com.lorvemex.core.webService.WebServiceInvocationException;
import com.lorvemex.core.webService.WebServiceInvocationParameters;
import com.lorvemex.core.webService.epr.IServiceEndpointReference;

/**
 * A server of entities kept elsewhere: each call of its interfaces is made as the web service
 * operation of the method's name at the endpoint, with the arguments given, and gives the first
 * result. A fault holding a database exception raises that exception.
 */
public final class RemoteServerProxy implements InvocationHandler {
	private final IServiceEndpointReference endpoint;

	private RemoteServerProxy(IServiceEndpointReference endpoint) {
		this.endpoint = endpoint;
	}

	/**
	 * A proxy with the interfaces of the server class, calling the endpoint.
	 */
	@SuppressWarnings("rawtypes")
	static IServer create(Class<?> serverClass, IServiceEndpointReference endpoint) {
		Set<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
		for (Class<?> c = serverClass; c != null; c = c.getSuperclass())
			for (Class<?> i : c.getInterfaces())
				interfaces.add(i);
		return (IServer) Proxy.newProxyInstance(serverClass.getClassLoader(), interfaces.toArray(new Class<?>[interfaces.size()]),
				new RemoteServerProxy(endpoint));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getDeclaringClass() == Object.class) {
			if (method.getName().equals("toString"))
				return "RemoteServerProxy[" + endpoint + "]";
			if (method.getName().equals("hashCode"))
				return System.identityHashCode(proxy);
			if (method.getName().equals("equals"))
				return proxy == args[0];
		}
		try {
			Object[] results = new OptimisedWsdl11EprWsifServiceInvoker().invokeInputOutputSync(new WebServiceInvocationParameters.WebServiceInvocationParametersBuilder()
					.setEpr(endpoint).setOperationName(method.getName()).setArguments(args).setClassloader(method.getDeclaringClass().getClassLoader()).build());
			return results.length > 0 ? results[0] : null;
		}
		catch (WebServiceInvocationException e) {
			if (e.getFaultData() != null)
				for (Object part : e.getFaultData().getParts().values())
					if (part instanceof DatabaseException)
						throw (DatabaseException) part;
			throw new DatabaseException("RemoteServerFailed", "The call " + method.getName() + " at " + endpoint + " failed: " + e.getMessage(), e);
		}
	}
}
