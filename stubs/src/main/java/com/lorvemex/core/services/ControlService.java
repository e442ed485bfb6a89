// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.services;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import com.lorvemex.core.utilities.DateUtils;

/**
 * The control of a service whose work a process does. A new control service is LOADED: its
 * process waits. start() makes it STARTING until the process reports it is running; stop() makes
 * it STOPPING until the process reports it stopped (a stopping or stopped service does not run
 * again until started); pause() asks a running service to pause, which it does when the process
 * reports it paused (it then waits); resume() makes a paused service run again, and tells it so
 * until the process reports it is running.
 */
public class ControlService implements IControlService {
	private static final AtomicLong NEXT_ID = new AtomicLong(1);

	private final String serviceID = "Service-" + NEXT_ID.getAndIncrement();

	private String type;
	private String name;
	private String loggerName;
	private String deviceID;
	private Status status = Status.LOADED;
	private boolean pauseRequested = false;
	private boolean resumeRequested = false;
	private String currentActivity = "";
	private String activityTime;
	private String lastWakeUp;

	public ControlService() {
	}

	public String getServiceID() throws ServiceException {
		return serviceID;
	}

	public synchronized String getType() throws ServiceException {
		return type;
	}

	public synchronized void setType(String type) {
		this.type = type;
	}

	public synchronized String getName() throws ServiceException {
		return name;
	}

	public synchronized void setName(String name) {
		this.name = name;
	}

	public synchronized String getLoggerName() throws ServiceException {
		return loggerName;
	}

	public synchronized void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}

	public synchronized String getDeviceID() throws ServiceException {
		return deviceID;
	}

	public synchronized void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public synchronized Status getStatus() throws ServiceException {
		return status;
	}

	public synchronized Map<String, String> getCurrentActivity() throws ServiceException {
		Map<String, String> activity = new LinkedHashMap<String, String>();
		activity.put("Status", status.name());
		activity.put("Activity", currentActivity);
		if (activityTime != null)
			activity.put("ActivityTime", activityTime);
		if (lastWakeUp != null)
			activity.put("LastWakeUp", lastWakeUp);
		return activity;
	}

	public synchronized void setCurrentActivity(String activity) {
		this.currentActivity = (activity == null) ? "" : activity;
		this.activityTime = DateUtils.getNow().toString();
	}

	public synchronized void start() throws InvalidServiceOperationException, ServiceException {
		if (status == Status.RUNNING || status == Status.STARTING || status == Status.PAUSED)
			throw new InvalidServiceOperationException("Service " + serviceID + " cannot start: it is " + status);
		status = Status.STARTING;
		pauseRequested = false;
		resumeRequested = false;
	}

	/**
	 * Starts the service; the delay is left to the caller's thread.
	 */
	public void start(long delayBeforeStart) throws InvalidServiceOperationException, ServiceException {
		start();
	}

	public void autoStart() throws InvalidServiceOperationException, ServiceException {
		start();
	}

	public synchronized void stop() throws InvalidServiceOperationException, ServiceException {
		if (status == Status.STOPPED || status == Status.STOPPING)
			throw new InvalidServiceOperationException("Service " + serviceID + " is already " + status);
		status = Status.STOPPING;
	}

	public synchronized void pause() throws InvalidServiceOperationException, ServiceException {
		if (status != Status.RUNNING && status != Status.STARTING)
			throw new InvalidServiceOperationException("Service " + serviceID + " cannot pause: it is " + status);
		pauseRequested = true;
		resumeRequested = false;
	}

	public synchronized void resume() throws InvalidServiceOperationException, ServiceException {
		if (status != Status.PAUSED && !pauseRequested)
			throw new InvalidServiceOperationException("Service " + serviceID + " cannot resume: it is " + status);
		pauseRequested = false;
		if (status == Status.PAUSED) {
			status = Status.RUNNING;
			resumeRequested = true;
		}
	}

	public synchronized void wakeUp() throws InvalidServiceOperationException, ServiceException {
		if (status != Status.RUNNING && status != Status.STARTING)
			throw new InvalidServiceOperationException("Service " + serviceID + " cannot be woken up: it is " + status);
		lastWakeUp = DateUtils.getNow().toString();
	}

	public synchronized boolean shouldServiceStart() {
		return status == Status.STARTING;
	}

	public synchronized boolean shouldServiceRun() {
		return status == Status.RUNNING;
	}

	public synchronized boolean shouldServiceStop() {
		return status == Status.STOPPING || status == Status.STOPPED;
	}

	public synchronized boolean shouldServicePause() {
		return pauseRequested && (status == Status.RUNNING || status == Status.STARTING);
	}

	public synchronized boolean shouldServiceResume() {
		return resumeRequested;
	}

	public synchronized boolean shouldServiceWait() {
		return status == Status.LOADED || status == Status.PAUSED;
	}

	public synchronized boolean shouldServiceError() {
		return status == Status.ERROR;
	}

	/**
	 * The process reports it runs; a service asked to stop, or stopped, stays so.
	 */
	public synchronized void setServiceAsRunning() {
		if (status == Status.STOPPING || status == Status.STOPPED)
			return;
		status = Status.RUNNING;
		resumeRequested = false;
	}

	public synchronized void setServiceAsPaused() {
		status = Status.PAUSED;
		pauseRequested = false;
	}

	public synchronized void setServiceAsStopped() {
		status = Status.STOPPED;
		pauseRequested = false;
		resumeRequested = false;
	}

	public synchronized void setServiceAsError() {
		status = Status.ERROR;
	}

	public String toString() {
		return "ControlService[" + serviceID + ", " + type + ", " + status + "]";
	}
}
