// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Finds classes on the class path (its folders and jars, and the class path their manifests name).
 */
public final class ClassFinderUtils {
	private static final Logger logger = Logger.getLogger(ClassFinderUtils.class);

	private ClassFinderUtils() {
	}

	/**
	 * The classes of the packages (and their sub-packages) that are the type or extend or implement
	 * it, each with the class path entry it was found in. A null package name stands for every
	 * package.
	 */
	public static Map<Class<?>, URL> findSubclassesOf(Class<?> type, String[] packageNames) {
		Map<Class<?>, URL> found = new LinkedHashMap<Class<?>, URL>();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = ClassFinderUtils.class.getClassLoader();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			File root = new File(entry);
			try {
				URL url = root.toURI().toURL();
				if (root.isDirectory())
					scanFolder(root, "", type, packageNames, loader, url, found);
				else if (root.isFile() && entry.endsWith(".jar"))
					scanJar(root, type, packageNames, loader, url, found, new HashSet<File>());
			}
			catch (IOException e) {
				logger.log(900, "Could not read the class path entry " + entry + ": " + e.getMessage());
			}
		}
		return found;
	}

	private static void scanFolder(File folder, String path, Class<?> type, String[] packageNames, ClassLoader loader, URL url,
			Map<Class<?>, URL> found) {
		File[] children = folder.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			String name = path.isEmpty() ? child.getName() : path + "/" + child.getName();
			if (child.isDirectory())
				scanFolder(child, name, type, packageNames, loader, url, found);
			else
				check(name, type, packageNames, loader, url, found);
		}
	}

	private static void scanJar(File file, Class<?> type, String[] packageNames, ClassLoader loader, URL url, Map<Class<?>, URL> found,
			Set<File> scanned) throws IOException {
		if (!scanned.add(file))
			return;
		String manifestClassPath = null;
		try (JarFile jar = new JarFile(file)) {
			Enumeration<JarEntry> entries = jar.entries();
			while (entries.hasMoreElements())
				check(entries.nextElement().getName(), type, packageNames, loader, url, found);
			if (jar.getManifest() != null)
				manifestClassPath = jar.getManifest().getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
		}
		// the jars and folders the jar's manifest puts on the class path (a launcher jar)
		if (manifestClassPath != null) {
			for (String entry : manifestClassPath.trim().split("\\s+")) {
				try {
					File root = new File(new URL(url, entry).toURI());
					URL rootUrl = root.toURI().toURL();
					if (root.isDirectory())
						scanFolder(root, "", type, packageNames, loader, rootUrl, found);
					else if (root.isFile())
						scanJar(root, type, packageNames, loader, rootUrl, found, scanned);
				}
				catch (Exception e) {
					logger.log(900, "Could not read the class path entry " + entry + " of " + file + ": " + e.getMessage());
				}
			}
		}
	}

	private static void check(String resourceName, Class<?> type, String[] packageNames, ClassLoader loader, URL url, Map<Class<?>, URL> found) {
		if (!resourceName.endsWith(".class") || resourceName.endsWith("module-info.class") || resourceName.endsWith("package-info.class"))
			return;
		String className = resourceName.substring(0, resourceName.length() - ".class".length()).replace('/', '.');
		if (!inPackages(className, packageNames))
			return;
		try {
			Class<?> c = Class.forName(className, false, loader);
			if (type.isAssignableFrom(c))
				found.put(c, url);
		}
		catch (Throwable t) {
			logger.log(300, "Skipped " + className + ": " + t);
		}
	}

	private static boolean inPackages(String className, String[] packageNames) {
		if (packageNames == null)
			return true;
		for (String p : packageNames) {
			if (p == null || p.isEmpty() || className.startsWith(p + "."))
				return true;
		}
		return false;
	}
}
