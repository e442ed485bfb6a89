// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

/**
 * Makes objects of classes named at run time, through the thread's class loader first.
 */
public class ClassFactory {
	private ClassFactory() {
	}

	public static Class<?> resolveClass(String className) throws ClassNotFoundException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader != null) {
			try {
				return Class.forName(className, true, loader);
			}
			catch (ClassNotFoundException e) {
				// try the loader of the core library
			}
		}
		return Class.forName(className);
	}

	/**
	 * A new object of the named class, made with its no-argument constructor.
	 */
	public static Object createInstance(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
		return createInstance(resolveClass(className));
	}

	public static Object createInstance(Class<?> type) throws InstantiationException, IllegalAccessException {
		try {
			return type.getDeclaredConstructor().newInstance();
		}
		catch (NoSuchMethodException e) {
			throw new InstantiationException(type.getName() + " has no constructor without arguments");
		}
		catch (java.lang.reflect.InvocationTargetException e) {
			InstantiationException ie = new InstantiationException(type.getName() + ": " + e.getCause());
			ie.initCause(e.getCause());
			throw ie;
		}
	}
}
