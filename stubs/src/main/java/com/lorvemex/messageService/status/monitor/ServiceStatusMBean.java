// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.messageService.status.monitor;

import com.lorvemex.core.services.ServiceDescription;
import com.lorvemex.core.services.managers.ServiceManager;

/**
 * Shows through JMX the status of the services the service manager holds.
 */
public class ServiceStatusMBean implements ServiceStatusMBeanMBean {
	public String[] getServiceStatuses() {
		try {
			ServiceDescription[] descriptions = ServiceManager.getInstance(false).getServiceDescriptions();
			String[] statuses = new String[descriptions.length];
			for (int i = 0; i < descriptions.length; i++)
				statuses[i] = descriptions[i].toString();
			return statuses;
		}
		catch (Exception e) {
			return new String[] { "Unavailable: " + e.getMessage() };
		}
	}

	public int getNumberOfServices() {
		try {
			return ServiceManager.getInstance(false).getServiceDescriptions().length;
		}
		catch (Exception e) {
			return 0;
		}
	}
}
