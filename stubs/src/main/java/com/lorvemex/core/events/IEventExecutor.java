// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.events;

/**
 * Runs events (listener calls) on the thread that owns them.
 */
public interface IEventExecutor {
	/**
	 * Queues the event to run on the executor's thread and returns without waiting.
	 */
	void execute(Runnable event);

	/**
	 * Queues the event and waits at most the given time for it to run.
	 */
	void execute(Runnable event, int waitTimeMs);

	/**
	 * Runs the event on the executor's thread and returns when it has run.
	 */
	void executeAndWait(Runnable event);

	/**
	 * Queues the event to run once the display has been drawn.
	 */
	void executeAfterDraw(Runnable event);

	/**
	 * True when the calling thread is the executor's own thread.
	 */
	boolean isCurrentThreadSafe();

	boolean isDestinationThreadSafe(long destinationThreadId);

	/**
	 * Runs the events queued so far; false when there were none.
	 */
	boolean processEvents();

	/**
	 * Lets the thread take events too.
	 */
	void addForEvents(Thread thread);

	void removeForEvents(long threadId);

	boolean isRegisteredForEvents(long threadId);
}
