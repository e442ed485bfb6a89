// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.messageService.status.monitor;

/**
 * What JMX shows of the status of the services of the virtual machine.
 */
public interface ServiceStatusMBeanMBean {
	/**
	 * One line per service: its id, type, name and status.
	 */
	String[] getServiceStatuses();

	int getNumberOfServices();
}
