// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.axis2;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.ServiceLifeCycle;

/**
 * The life cycle of a web service deployed in Axis2: on start-up the service class's loader is
 * made the thread's, then the service's own start-up runs.
 */
public abstract class Axis2WebserviceLifecycle implements ServiceLifeCycle {
	public void startUp(ConfigurationContext configCtx, AxisService axisService) {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		try {
			if (axisService != null && axisService.getClassLoader() != null)
				Thread.currentThread().setContextClassLoader(axisService.getClassLoader());
			postDeploymentStartup(configCtx, axisService);
		}
		finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}

	/**
	 * The service's own start-up, once it is deployed.
	 */
	protected abstract void postDeploymentStartup(ConfigurationContext configCtx, AxisService axisService);
}
