// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Meta data of something that runs to an outcome: its inputs, outputs and possible outcomes.
 */
public interface IExecutableApplicationProcessMetaData extends IApplicationProcessMetaData {
	IApplicationProcessOutcome[] getOutcomes();

	void setOutcomes(IApplicationProcessOutcome[] outcomes);
}
