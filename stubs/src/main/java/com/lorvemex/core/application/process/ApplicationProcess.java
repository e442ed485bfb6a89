// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Base of a running process: its instance id (unique in the virtual machine), its name and
 * default message base name, and the listeners it tells when it starts, pauses, is restored and
 * ends.
 */
public abstract class ApplicationProcess implements IExecutableApplicationProcess, Serializable {
	private static final long serialVersionUID = 1L;

	private String processInstanceID = UUID.randomUUID().toString();

	private String processName = "";

	private String defaultMessageBaseName;

	private transient Set<IApplicationProcessListener> listeners = new LinkedHashSet<IApplicationProcessListener>();

	protected ApplicationProcess() {
	}

	public String getProcessInstanceID() {
		return processInstanceID;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getDefaultMessageBaseName() {
		return defaultMessageBaseName;
	}

	public void setDefaultMessageBaseName(String defaultMessageBaseName) {
		this.defaultMessageBaseName = defaultMessageBaseName;
	}

	/**
	 * Adds the listener; a null listener is refused.
	 */
	public void addListener(IApplicationProcessListener listener) throws ApplicationProcessException {
		if (listener == null)
			throw new ApplicationProcessException("InvalidListener", "A process listener can't be null");
		getListeners().add(listener);
	}

	public void removeListener(IApplicationProcessListener listener) throws ApplicationProcessException {
		getListeners().remove(listener);
	}

	protected Set<IApplicationProcessListener> getListeners() {
		if (listeners == null)
			listeners = new LinkedHashSet<IApplicationProcessListener>();
		return listeners;
	}

	protected void raiseStartedEvent(IApplicationProcessData inputData) {
		for (IApplicationProcessListener listener : snapshot())
			listener.processStarted(this, inputData);
	}

	protected void raisePausedEvent() {
		for (IApplicationProcessListener listener : snapshot())
			listener.processPaused(this);
	}

	protected void raiseRestoredEvent() {
		for (IApplicationProcessListener listener : snapshot())
			listener.processRestored(this);
	}

	protected void raiseEndedEvent(IApplicationProcessOutcome outcome) {
		for (IApplicationProcessListener listener : snapshot())
			listener.processEnded(this, outcome);
	}

	private IApplicationProcessListener[] snapshot() {
		return getListeners().toArray(new IApplicationProcessListener[0]);
	}
}
