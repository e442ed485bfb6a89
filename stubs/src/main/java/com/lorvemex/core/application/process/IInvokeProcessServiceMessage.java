// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Asks a remote process service to run a process (or extension point) with input data.
 */
public interface IInvokeProcessServiceMessage {
	void setProcessId(String processId);

	void setExtensionPoint(String extensionPoint);

	IXMLApplicationProcessData getInputData();
}
