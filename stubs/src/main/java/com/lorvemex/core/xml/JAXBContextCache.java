// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.lorvemex.core.factories.EntityFactory;

/**
 * The one XML binding context over every registered entity class (and any class asked for), made
 * again after a registration marks it dirty.
 */
public final class JAXBContextCache {
	private static JAXBContext context;
	private static Set<Class<?>> contextClasses = new LinkedHashSet<Class<?>>();
	private static boolean dirty = true;

	private JAXBContextCache() {
	}

	/**
	 * The registered classes have changed: the context is made again when next asked for.
	 */
	public static synchronized void markDirty() {
		dirty = true;
	}

	/**
	 * The context knowing every registered class and the classes given.
	 */
	public static synchronized JAXBContext getContext(Class<?>... classes) throws JAXBException {
		Set<Class<?>> wanted = new LinkedHashSet<Class<?>>(contextClasses);
		if (dirty) {
			wanted.addAll(EntityFactory.getInstance().getRegisteredClasses());
		}
		for (Class<?> c : classes) {
			wanted.add(c);
		}
		if ((context == null) || dirty || !contextClasses.containsAll(wanted) || (wanted.size() != contextClasses.size())) {
			context = JAXBContext.newInstance(wanted.toArray(new Class<?>[wanted.size()]));
			contextClasses = wanted;
			dirty = false;
		}
		return context;
	}
}
