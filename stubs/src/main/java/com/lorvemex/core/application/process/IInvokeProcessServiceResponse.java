// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * What a remotely run process gave: its outcome and output data.
 */
public interface IInvokeProcessServiceResponse {
	IApplicationProcessOutcome getOutcome();

	IXMLApplicationProcessData getOutputData();
}
