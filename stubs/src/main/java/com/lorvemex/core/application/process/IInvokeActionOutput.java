// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * What a remotely run action gave: its outcome and output data.
 */
public interface IInvokeActionOutput {
	IApplicationProcessOutcome getOutcome();

	void setOutcome(IApplicationProcessOutcome outcome);

	IXMLApplicationProcessData getOutput();

	void setOutput(IXMLApplicationProcessData output);
}
