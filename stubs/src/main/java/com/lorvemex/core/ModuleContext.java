// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.util.ArrayDeque;
import java.util.Deque;

import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.resources.IResourceReader;

/**
 * The module (part of the application) a thread works for, and the resource reader its resources
 * are read with. Module contexts are pushed and popped per thread; under none is the application's
 * own, with the default resource reader.
 */
public class ModuleContext {
	private static final ThreadLocal<Deque<ModuleContext>> STACK = ThreadLocal.withInitial(ArrayDeque::new);

	private static final ModuleContext APPLICATION = new ModuleContext(null);

	private final IResourceReader resourceReader;

	/**
	 * A module whose resources the reader reads (null for the default resource reader).
	 */
	public ModuleContext(IResourceReader resourceReader) {
		this.resourceReader = resourceReader;
	}

	/**
	 * The module context the thread works in.
	 */
	public static ModuleContext getModuleContext() {
		ModuleContext context = STACK.get().peek();
		return context != null ? context : APPLICATION;
	}

	public static void pushModuleContext(ModuleContext context) {
		STACK.get().push(context);
	}

	/**
	 * Leaves the module context the thread last entered (nothing when it is in none).
	 */
	public static ModuleContext popModuleContext() {
		return STACK.get().poll();
	}

	public IResourceReader getResourceReader() {
		return resourceReader != null ? resourceReader : DefaultResourceReader.getInstance();
	}
}
