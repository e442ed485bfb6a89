/*
 * Hooks into the Axis2 service lifecycle through the inherited base class, but overrides both the
 * shutdown hook and the post-deployment startup hook with empty bodies, so neither event does any
 * work here.
 */
package com.lorvemex.coreUI.processes.service;

import com.lorvemex.core.webService.axis2.Axis2WebserviceLifecycle;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.ServiceLifeCycle;

public class WebProcessServiceLifecycle extends Axis2WebserviceLifecycle implements ServiceLifeCycle
{
	public void shutDown(ConfigurationContext configCtx, AxisService axisService)
	{
		// do nothing
	}

	protected void postDeploymentStartup(ConfigurationContext configCtx, AxisService axisService)
	{
		// Noop
	}
}
