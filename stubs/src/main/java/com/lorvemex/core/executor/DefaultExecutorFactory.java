// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives the executor that runs background work of the core library: a pool of daemon threads.
 * Loading the class makes it the factory in use.
 */
public class DefaultExecutorFactory {
	private static volatile DefaultExecutorFactory instance;

	static {
		setInstance(new DefaultExecutorFactory());
	}

	private ExecutorService executor;

	public static DefaultExecutorFactory getInstance() {
		return instance;
	}

	public static void setInstance(DefaultExecutorFactory factory) {
		instance = factory;
	}

	/**
	 * The executor, made on first use.
	 */
	public synchronized ExecutorService getExecutor() {
		if (executor == null) {
			final AtomicInteger count = new AtomicInteger();
			executor = Executors.newCachedThreadPool(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "CoreExecutor-" + count.incrementAndGet());
					t.setDaemon(true);
					return t;
				}
			});
		}
		return executor;
	}
}
