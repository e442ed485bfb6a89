// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Asks a remote process service to run one action, named by class, with input data.
 */
public interface IInvokeActionRequest {
	String getActionClassName();

	void setActionClassName(String actionClassName);

	IXMLApplicationProcessData getInputData();

	void setInputData(IApplicationProcessData inputData);
}
