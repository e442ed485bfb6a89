// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.packages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lorvemex.core.process.IProcessExtension;

/**
 * The process extensions registered for each extension point, in the order they were registered.
 */
public class ExtensionPointRegistry {
	private static final ExtensionPointRegistry INSTANCE = new ExtensionPointRegistry();

	private final Map<String, List<IProcessExtension>> points = new LinkedHashMap<String, List<IProcessExtension>>();

	public static ExtensionPointRegistry getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers the extension for the point; an extension of the same id is replaced.
	 */
	public synchronized void registerExtension(String extensionPointId, IProcessExtension extension) {
		List<IProcessExtension> list = points.get(extensionPointId);
		if (list == null) {
			list = new ArrayList<IProcessExtension>();
			points.put(extensionPointId, list);
		}
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getExtensionId() != null && list.get(i).getExtensionId().equals(extension.getExtensionId())) {
				list.set(i, extension);
				return;
			}
		}
		list.add(extension);
	}

	/**
	 * The extensions of the point, or null when none is registered for it.
	 */
	public synchronized List<IProcessExtension> getExtensionPoints(String extensionPointId) {
		List<IProcessExtension> list = points.get(extensionPointId);
		return list == null ? null : Collections.unmodifiableList(new ArrayList<IProcessExtension>(list));
	}

	public synchronized void clear() {
		points.clear();
	}
}
