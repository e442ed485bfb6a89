// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.factories;

/**
 * The data access session factory set for the current thread (by a view for the processes it runs).
 */
public class SessionFactory {
	private static final ThreadLocal<ISessionFactory> THREAD_FACTORY = new ThreadLocal<ISessionFactory>();

	private SessionFactory() {
	}

	public static void setThreadSessionFactory(ISessionFactory factory) {
		if (factory == null)
			THREAD_FACTORY.remove();
		else
			THREAD_FACTORY.set(factory);
	}

	public static void removeThreadSessionFactory() {
		THREAD_FACTORY.remove();
	}

	/**
	 * The current thread's factory, or null.
	 */
	public static ISessionFactory getThreadSessionFactory() {
		return THREAD_FACTORY.get();
	}
}
