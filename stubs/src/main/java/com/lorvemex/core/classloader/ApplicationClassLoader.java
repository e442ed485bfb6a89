// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.classloader;

/**
 * The class loader of the application (the one that loaded the core library), made the context
 * class loader of threads that run application code but were started elsewhere (RMI, tools).
 */
public final class ApplicationClassLoader {
	private ApplicationClassLoader() {
	}

	/**
	 * The application's class loader.
	 */
	public static ClassLoader getApplicationClassLoader() {
		return ApplicationClassLoader.class.getClassLoader();
	}

	/**
	 * Makes the application's class loader the current thread's context class loader.
	 *
	 * @return the context class loader it replaces
	 */
	public static ClassLoader setContextClassLoader() {
		Thread thread = Thread.currentThread();
		ClassLoader old = thread.getContextClassLoader();
		thread.setContextClassLoader(getApplicationClassLoader());
		return old;
	}

	/**
	 * Puts back the context class loader that {@link #setContextClassLoader()} replaced.
	 */
	public static void resetContextClassLoader(ClassLoader old) {
		Thread.currentThread().setContextClassLoader(old);
	}
}
