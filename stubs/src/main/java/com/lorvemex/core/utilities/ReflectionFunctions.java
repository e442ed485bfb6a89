// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls and copies made by reflection.
 */
public class ReflectionFunctions {
	private ReflectionFunctions() {
	}

	/**
	 * A copy of the object made without its clone method: a new instance made by the class's
	 * no-argument constructor, with every field of the class and its superclasses copied over (the
	 * copy is shallow: the fields of the copy refer to the same objects).
	 */
	public static Object cloneObject(Object source) throws ReflectionException {
		if (source == null) {
			return null;
		}
		Class<?> c = source.getClass();
		try {
			Constructor<?> constructor = c.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object copy = constructor.newInstance();
			for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) {
						continue;
					}
					f.setAccessible(true);
					f.set(copy, f.get(source));
				}
			}
			return copy;
		} catch (ReflectiveOperationException | RuntimeException e) {
			throw new ReflectionException(e, "CloneFailed", "Cannot copy an object of " + c.getName() + ": " + e);
		}
	}

	/**
	 * Calls the public method of the object with the name and arguments given; the method is the
	 * first whose parameters accept the arguments (primitives take their boxed values).
	 *
	 * @return what the method returns (null for void)
	 */
	public static Object invokeMethod(Object target, String methodName, Object[] arguments) throws ReflectionException {
		if (target == null) {
			throw new ReflectionException("InvalidData", "No object to call '" + methodName + "' on");
		}
		Object[] args = arguments == null ? new Object[0] : arguments;
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), args)) {
				try {
					return m.invoke(target, args);
				} catch (InvocationTargetException e) {
					throw new ReflectionException(e.getCause(), "MethodFailed", "The method '" + methodName + "' of "
							+ target.getClass().getName() + " failed: " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new ReflectionException(e, "MethodNotAccessible", "The method '" + methodName + "' of "
							+ target.getClass().getName() + " cannot be called");
				}
			}
		}
		throw new ReflectionException("NoSuchMethod", "No public method '" + methodName + "' of " + target.getClass().getName()
				+ " takes " + args.length + " such argument(s)");
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? boxed(types[i]) : types[i];
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> boxed(Class<?> p) {
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == boolean.class) return Boolean.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		if (p == char.class) return Character.class;
		return Void.class;
	}
}
