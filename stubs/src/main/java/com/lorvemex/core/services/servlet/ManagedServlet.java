// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services.servlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.lorvemex.core.managers.ManagerException;
import com.lorvemex.core.services.ControlService;
import com.lorvemex.core.services.IService;
import com.lorvemex.core.services.ServiceException;
import com.lorvemex.core.services.managers.ServiceManager;

/**
 * A servlet run as a service: on initialisation its control service is named, added to the
 * service manager and started; while the service is not running (stopped or paused through the
 * manager) requests are answered 503 Service Unavailable. Destroying the servlet stops the service
 * and removes it from the manager.
 */
public abstract class ManagedServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected abstract String getServiceName();

	protected abstract String getServiceType();

	/**
	 * @return the control service of the servlet, made for the service type
	 */
	protected abstract ControlService initialiseControlService(String serviceType) throws ServiceException;

	/**
	 * @return the control service made by {@link #initialiseControlService(String)}
	 */
	protected abstract ControlService getControlService() throws ServiceException;

	@Override
	public void init() throws ServletException {
		try {
			ControlService service = initialiseControlService(getServiceType());
			service.setName(getServiceName());
			ServiceManager.getInstance().addService(service);
			if (service.getStatus() != IService.Status.RUNNING)
				service.start();
		}
		catch (ServiceException e) {
			throw new ServletException("The service of " + getServletName() + " can't be started", e);
		}
		catch (ManagerException e) {
			throw new ServletException("The service of " + getServletName() + " can't be managed", e);
		}
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		ControlService service;
		try {
			service = getControlService();
		}
		catch (ServiceException e) {
			throw new ServletException(e);
		}
		if (service == null || !service.shouldServiceRun()) {
			resp.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
			return;
		}
		super.service(req, resp);
	}

	@Override
	public void destroy() {
		try {
			ControlService service = getControlService();
			if (service != null) {
				if (!service.shouldServiceStop())
					service.stop();
				ServiceManager.getInstance().removeService(service.getServiceID());
			}
		}
		catch (Exception e) {
			log("The service of " + getServletName() + " did not stop cleanly", e);
		}
	}
}
