// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import com.lorvemex.core.validators.ValidateString;

import junit.framework.TestCase;

/**
 * Base of the tests of an entity's properties. {@link #initialise(Class, String)} names the
 * entity class (made through its no-argument constructor); each validate method then sets a
 * property through its setter, reads it back through its getter, and checks that the value
 * survives a Java serialization of the entity (a property marked transient must come back
 * empty). Under JUnit, {@link #setUp()} calls the {@link #initialise()} hook that the tests
 * override; under TestNG they call it themselves.
 */
public abstract class AbstractEntityTest extends TestCase {
	private Class<?> entityClass;
	private String packageName;
	private Object testedEntity;
	private boolean transientProperty;
	private final Set<String> testedProperties = new TreeSet<String>();
	/** Whether the validate methods also check the value after a serialization round trip. */
	protected boolean validateSerialization = true;

	public AbstractEntityTest() {
	}

	public AbstractEntityTest(String name) {
		super(name);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		initialise();
	}

	/**
	 * Hook in which a test names its entity class through {@link #initialise(Class, String)}.
	 */
	protected void initialise() throws Exception {
	}

	/**
	 * @param entityClass the class of the entity under test
	 * @param packageName the package (module) the entity belongs to, named in failure messages
	 */
	protected void initialise(Class<?> entityClass, String packageName) throws Exception {
		this.entityClass = entityClass;
		this.packageName = packageName;
		Constructor<?> constructor = entityClass.getDeclaredConstructor();
		constructor.setAccessible(true);
		testedEntity = constructor.newInstance();
		testedProperties.clear();
		transientProperty = false;
	}

	protected Object getTestedEntity() {
		return testedEntity;
	}

	/**
	 * The next validated property is one that a serialized copy of the entity does not keep.
	 */
	protected void setTransientProperty(boolean transientProperty) {
		this.transientProperty = transientProperty;
	}

	/**
	 * Marks a property as tested without a value round trip: it must have a getter.
	 */
	protected void testedProperty(String property) throws Exception {
		getter(property);
		testedProperties.add(property);
	}

	/**
	 * Marks a property as deliberately left unvalidated: it must have a getter.
	 */
	protected void skipValidatingProperty(String property) throws Exception {
		testedProperty(property);
	}

	/**
	 * A string of the length asked for.
	 */
	protected String generateString(int length) {
		StringBuilder s = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			s.append((char) ('a' + (i % 26)));
		}
		return s.toString();
	}

	protected void validateStringProperty(String property) throws Exception {
		ValidateString limits = setter(property, String.class).getAnnotation(ValidateString.class);
		int length = 20;
		if ((limits != null) && (limits.maxLength() > 0) && (limits.maxLength() < length)) {
			length = limits.maxLength();
		}
		validate(property, generateString(length), true, false);
	}

	/**
	 * Checks the property as a string whose length limit (its setter's {@link ValidateString}) is
	 * the maximum given, and that a string of that length is kept.
	 */
	protected void validateStringProperty(String property, int maxLength) throws Exception {
		ValidateString limits = setter(property, String.class).getAnnotation(ValidateString.class);
		assertNotNull(describe(property) + " has no length limit", limits);
		assertEquals(describe(property) + " maximum length", maxLength, limits.maxLength());
		validate(property, generateString(maxLength), true, false);
	}

	protected void validateStringProperty(String property, int maxLength, int minLength) throws Exception {
		validateStringProperty(property, maxLength);
		ValidateString limits = setter(property, String.class).getAnnotation(ValidateString.class);
		assertEquals(describe(property) + " minimum length", minLength, limits.minLength());
	}

	protected void validateBooleanProperty(String property) throws Exception {
		validate(property, Boolean.TRUE, true, false);
		validate(property, Boolean.FALSE, true, false);
	}

	protected void validateIntProperty(String property) throws Exception {
		Class<?> type = setter(property, null).getParameterTypes()[0];
		Object value = Integer.valueOf(42);
		if ((type == long.class) || (type == Long.class)) {
			value = Long.valueOf(42L);
		}
		else if ((type == short.class) || (type == Short.class)) {
			value = Short.valueOf((short) 42);
		}
		validate(property, value, true, false);
	}

	protected void validateLastUpdatedProperty() throws Exception {
		validate("lastUpdated", new Date(), true, false);
	}

	/**
	 * Checks a list (or array) property holding the one element given.
	 */
	protected <T> void validateListProperty(String property, T element) throws Exception {
		Class<?> type = setter(property, null).getParameterTypes()[0];
		Object value;
		if (type.isArray()) {
			value = Array.newInstance(type.getComponentType(), 1);
			Array.set(value, 0, element);
		}
		else {
			List<T> list = new ArrayList<T>();
			list.add(element);
			value = list;
		}
		validate(property, value, false, false);
	}

	/**
	 * Checks a set property holding the one element given.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected <T> void validateSetProperty(String property, T element) throws Exception {
		Class<?> type = setter(property, null).getParameterTypes()[0];
		Collection<T> value;
		if (EnumSet.class.isAssignableFrom(type)) {
			value = EnumSet.of((Enum) element);
		}
		else if (SortedSet.class.isAssignableFrom(type)) {
			value = new TreeSet<T>();
		}
		else if (type.isAssignableFrom(LinkedHashSet.class)) {
			value = new LinkedHashSet<T>();
		}
		else {
			value = new HashSet<T>();
		}
		value.add(element);
		validate(property, value, true, false);
	}

	protected <T> void validateObjectProperty(String property, T value) throws Exception {
		validateObjectProperty(property, value, true, false);
	}

	/**
	 * @param equalWhenSerialized whether the serialized copy must hold an equal value (else only
	 *        a value, for classes without equals)
	 */
	protected <T> void validateObjectProperty(String property, T value, boolean equalWhenSerialized) throws Exception {
		validateObjectProperty(property, value, equalWhenSerialized, false);
	}

	/**
	 * @param equalWhenSerialized whether the serialized copy must hold an equal value (else, as for
	 *        a class that does not compare by value, only a value)
	 * @param kept whether a clone of the entity must hold the value too
	 */
	protected <T> void validateObjectProperty(String property, T value, boolean equalWhenSerialized, boolean kept) throws Exception {
		validate(property, value, equalWhenSerialized, kept);
	}

	private void validate(String property, Object value, boolean equalWhenSerialized, boolean checkClone) throws Exception {
		assertNotNull("initialise(entityClass, packageName) was not called", testedEntity);
		boolean isTransient = transientProperty;
		transientProperty = false;
		Method getter = getter(property);
		Method setter = setter(property, (value == null) ? getter.getReturnType() : value.getClass());
		invoke(setter, testedEntity, value);
		assertValue(describe(property), value, invoke(getter, testedEntity), true);
		if (validateSerialization) {
			Object copy = serializedCopy(testedEntity);
			Object read = invoke(getter, copy);
			if (isTransient) {
				assertTrue(describe(property) + " is transient, yet kept when serialized: " + read,
						(read == null) || (read.equals(defaultValue(getter.getReturnType()))));
			}
			else {
				assertValue(describe(property) + " when serialized", value, read, equalWhenSerialized);
			}
		}
		if (checkClone) {
			Object clone = testedEntity.getClass().getMethod("clone").invoke(testedEntity);
			assertValue(describe(property) + " of a clone", value, invoke(getter, clone), true);
		}
		testedProperties.add(property);
	}

	private static void assertValue(String message, Object expected, Object actual, boolean equal) {
		if ((expected == null) || !equal || !definesEquals(expected)) {
			assertEquals(message + " is set", expected != null, actual != null);
			if ((expected instanceof Collection) && (actual instanceof Collection)) {
				assertEquals(message + " size", ((Collection<?>) expected).size(), ((Collection<?>) actual).size());
			}
			else if ((expected != null) && expected.getClass().isArray() && (actual != null) && actual.getClass().isArray()) {
				assertEquals(message + " length", Array.getLength(expected), Array.getLength(actual));
			}
		}
		else if (expected.getClass().isArray()) {
			assertTrue(message + ": " + Arrays.deepToString(new Object[] { expected }) + " != " + Arrays.deepToString(new Object[] { actual }),
					Arrays.deepEquals(new Object[] { expected }, new Object[] { actual }));
		}
		else if ((expected instanceof Collection) && (actual instanceof Collection) && !(expected instanceof Set)) {
			assertEquals(message, new ArrayList<Object>((Collection<?>) expected), new ArrayList<Object>((Collection<?>) actual));
		}
		else {
			assertEquals(message, expected, actual);
		}
	}

	/**
	 * Whether the value's class compares by value (an array or collection when its elements do).
	 */
	private static boolean definesEquals(Object value) {
		if (value.getClass().isArray() && !value.getClass().getComponentType().isPrimitive()) {
			value = Arrays.asList((Object[]) value);
		}
		if (value instanceof Collection) {
			for (Object element : (Collection<?>) value) {
				if ((element != null) && !definesEquals(element)) {
					return false;
				}
			}
			return true;
		}
		if (value.getClass().isArray()) {
			return true;
		}
		try {
			return value.getClass().getMethod("equals", Object.class).getDeclaringClass() != Object.class;
		}
		catch (NoSuchMethodException e) {
			return false;
		}
	}

	private static Object defaultValue(Class<?> type) {
		if (type == boolean.class) {
			return Boolean.FALSE;
		}
		if (type.isPrimitive()) {
			return Array.get(Array.newInstance(type, 1), 0);
		}
		return null;
	}

	private static Object serializedCopy(Object entity) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(entity);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return in.readObject();
		}
	}

	private static Object invoke(Method method, Object target, Object... args) throws Exception {
		try {
			method.setAccessible(true);
			return method.invoke(target, args);
		}
		catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw e;
		}
	}

	private String describe(String property) {
		return "[" + packageName + "] " + entityClass.getSimpleName() + "." + property;
	}

	private static String capitalised(String property) {
		return Character.toUpperCase(property.charAt(0)) + property.substring(1);
	}

	private Method getter(String property) {
		for (String prefix : new String[] { "get", "is" }) {
			try {
				return testedEntity.getClass().getMethod(prefix + capitalised(property));
			}
			catch (NoSuchMethodException e) {
				// try the next form
			}
		}
		fail(describe(property) + " has no getter");
		return null;
	}

	/**
	 * The public one-argument setter of the property, taking the type given where there are
	 * several (any type when null).
	 */
	private Method setter(String property, Class<?> valueType) {
		Method found = null;
		for (Method m : testedEntity.getClass().getMethods()) {
			if (m.getName().equals("set" + capitalised(property)) && (m.getParameterTypes().length == 1)) {
				Class<?> type = wrapped(m.getParameterTypes()[0]);
				if ((valueType == null) || type.isAssignableFrom(wrapped(valueType))) {
					if ((found == null) || found.getParameterTypes()[0].isAssignableFrom(m.getParameterTypes()[0])) {
						found = m;
					}
				}
			}
		}
		if (found == null) {
			fail(describe(property) + " has no setter" + ((valueType == null) ? "" : " taking " + valueType.getName()));
		}
		return found;
	}

	private static Class<?> wrapped(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		return Array.get(Array.newInstance(type, 1), 0).getClass();
	}
}
