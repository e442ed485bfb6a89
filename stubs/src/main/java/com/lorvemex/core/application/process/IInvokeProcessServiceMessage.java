// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Asks a remote process service to run a process (by id, or through an extension point) on input
 * data.
 */
public interface IInvokeProcessServiceMessage {
	String getProcessId();

	void setProcessId(String processId);

	String getExtensionPoint();

	void setExtensionPoint(String extensionPoint);

	IXMLApplicationProcessData getInputData();
}
