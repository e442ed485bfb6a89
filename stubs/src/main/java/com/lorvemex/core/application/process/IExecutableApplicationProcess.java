// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * A process that can be started with input data and run to an outcome.
 */
public interface IExecutableApplicationProcess extends IApplicationProcess {
	IApplicationProcessOutcome start(IApplicationProcessData inputData) throws ApplicationProcessException;

	/**
	 * Ends the process early with the outcome; false when it had already ended.
	 */
	boolean abort(IApplicationProcessOutcome outcome) throws ApplicationProcessException;

	void end(IApplicationProcessOutcome outcome) throws ApplicationProcessException;

	IApplicationProcessMetaData getProcessMetaData();
}
