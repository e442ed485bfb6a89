// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import com.lorvemex.core.resources.DefaultResourceReader;
import com.lorvemex.core.resources.IResourceReader;

/**
 * The module (part of the application) a thread works for, and the resource reader its resources
 * are read with. coreUI enters no module of its own: a thread always works for the application,
 * with the default resource reader.
 */
public class ModuleContext {
	private static final ModuleContext APPLICATION = new ModuleContext();

	/**
	 * The module context the thread works in.
	 */
	public static ModuleContext getModuleContext() {
		return APPLICATION;
	}

	/**
	 * Leaves the module context the thread last entered: none, as only the application's is ever
	 * in force.
	 */
	public static ModuleContext popModuleContext() {
		return null;
	}

	public IResourceReader getResourceReader() {
		return DefaultResourceReader.getInstance();
	}
}
