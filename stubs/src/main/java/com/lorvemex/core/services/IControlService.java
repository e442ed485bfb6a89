// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

/**
 * The control of a service that a process runs: the manager's requests (start, stop, pause,
 * resume) are read by the process through the should... methods, and the process reports what
 * it did through the set...As... methods.
 */
public interface IControlService extends IDeviceService {
	boolean shouldServiceStart();

	boolean shouldServiceRun();

	boolean shouldServiceStop();

	boolean shouldServicePause();

	boolean shouldServiceResume();

	boolean shouldServiceWait();

	boolean shouldServiceError();

	void setServiceAsRunning();

	void setServiceAsPaused();

	void setServiceAsStopped();

	void setServiceAsError();

	void setCurrentActivity(String activity);
}
