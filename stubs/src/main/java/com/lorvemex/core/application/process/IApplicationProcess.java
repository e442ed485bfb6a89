// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * A running process instance.
 */
public interface IApplicationProcess {
	/**
	 * The id of this run, unique in the virtual machine.
	 */
	String getProcessInstanceID();

	String getProcessName();

	String getDefaultMessageBaseName();

	void addListener(IApplicationProcessListener listener) throws ApplicationProcessException;

	void removeListener(IApplicationProcessListener listener) throws ApplicationProcessException;
}
