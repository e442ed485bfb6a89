// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.application.process;

/**
 * Told when a process starts, pauses, is restored and ends.
 */
public interface IApplicationProcessListener {
	void processStarted(IApplicationProcess process, IApplicationProcessData inputData);

	void processPaused(IApplicationProcess process);

	void processRestored(IApplicationProcess process);

	void processEnded(IApplicationProcess process, IApplicationProcessOutcome outcome);
}
