// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.el;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.el.FunctionMapper;

/**
 * A function mapper whose functions are the public static methods of its own class, found by
 * name. While an expression is evaluated the functions can reach the EL context through
 * {@link #getContext()}.
 */
public class StaticMethodsFunctionMapper extends FunctionMapper {
	private static final ThreadLocal<IApplicationProcessELContext> CURRENT = new ThreadLocal<IApplicationProcessELContext>();

	/**
	 * The context of the expression being evaluated on this thread, or null.
	 */
	public static IApplicationProcessELContext getContext() {
		return CURRENT.get();
	}

	/**
	 * Sets the context of the expression being evaluated and gives the one set before.
	 */
	public static IApplicationProcessELContext setContext(IApplicationProcessELContext context) {
		IApplicationProcessELContext old = CURRENT.get();
		if (context == null)
			CURRENT.remove();
		else
			CURRENT.set(context);
		return old;
	}

	@Override
	public Method resolveFunction(String prefix, String localName) {
		return findStaticMethod(getClass(), localName);
	}

	/**
	 * The public static method of the class with the name, or null; a method marked
	 * {@link HiddenMethod} is not offered.
	 */
	public static Method findStaticMethod(Class<?> type, String name) {
		for (Method method : type.getMethods()) {
			if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(name) && !method.isAnnotationPresent(HiddenMethod.class))
				return method;
		}
		return null;
	}
}
