// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.utilities.Logger;

/**
 * The one XML binding context over every registered entity class (and any class asked for), made
 * again after a registration marks it dirty. Where the registered classes cannot be bound
 * together, the Java packages registered last are left out (one at a time, and logged) until the
 * rest can, so that one package's faulty classes do not stop all XML.
 */
public final class JAXBContextCache {
	private static final Logger logger = Logger.getLogger(JAXBContextCache.class.getName());

	private static JAXBContext context;
	private static Set<Class<?>> contextClasses = new LinkedHashSet<Class<?>>();
	private static final Set<Class<?>> askedFor = new LinkedHashSet<Class<?>>();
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
		askedFor.addAll(Arrays.asList(classes));
		Set<Class<?>> wanted = new LinkedHashSet<Class<?>>(EntityFactory.getInstance().getRegisteredClasses());
		wanted.addAll(askedFor);
		if ((context != null) && !dirty && wanted.equals(contextClasses)) {
			return context;
		}
		try {
			context = JAXBContext.newInstance(wanted.toArray(new Class<?>[wanted.size()]));
		} catch (JAXBException e) {
			context = leaveOutFaultyPackage(wanted, e);
		}
		contextClasses = wanted;
		dirty = false;
		return context;
	}

	private static JAXBContext leaveOutFaultyPackage(Set<Class<?>> wanted, JAXBException failure) throws JAXBException {
		List<String> packages = new ArrayList<String>();
		for (Class<?> c : wanted) {
			if (!askedFor.contains(c) && !packages.contains(c.getPackage().getName())) {
				packages.add(0, c.getPackage().getName());
			}
		}
		for (String name : packages) {
			Set<Class<?>> rest = new LinkedHashSet<Class<?>>();
			for (Class<?> c : wanted) {
				if (askedFor.contains(c) || !c.getPackage().getName().equals(name)) {
					rest.add(c);
				}
			}
			try {
				JAXBContext partial = JAXBContext.newInstance(rest.toArray(new Class<?>[rest.size()]));
				logger.log(1000, "XML binding leaves out the entities of package " + name + ", which cannot be bound with the others: " + failure);
				return partial;
			} catch (JAXBException e) {
				// try leaving out another package
			}
		}
		throw failure;
	}
}
