// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Reports the versions of the libraries of the program: those whose jar manifest names a vendor
 * of the vendor list (the maker's, and any added), or whose title is one of the library names
 * added.
 */
public final class VersionsHelper {
	private static final Set<String> libraryNames = Collections.synchronizedSet(new LinkedHashSet<String>());
	private static final String MAKER = "Lorvemex";
	private static final Set<String> vendors = Collections.synchronizedSet(new LinkedHashSet<String>());

	private VersionsHelper() {
	}

	public static void populateAdditionalLibaries(List<String> names) {
		if (names != null)
			for (String name : names)
				if (name != null && name.trim().length() > 0)
					libraryNames.add(name.trim());
	}

	public static void populateAdditionalVendorList(List<String> vendorNames) {
		if (vendorNames != null)
			for (String vendor : vendorNames)
				if (vendor != null && vendor.trim().length() > 0)
					vendors.add(vendor.trim());
	}

	/**
	 * The version of each library reported (title, else jar location), read from the jar
	 * manifests on the class path.
	 */
	public static Map<String, String> getLibraryVersions() {
		Map<String, String> versions = new LinkedHashMap<String, String>();
		List<URL> urls = new ArrayList<URL>();
		try {
			Enumeration<URL> found = VersionsHelper.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
			while (found.hasMoreElements())
				urls.add(found.nextElement());
		}
		catch (IOException e) {
			return versions;
		}
		for (URL url : urls) {
			try (java.io.InputStream in = url.openStream()) {
				Attributes main = new Manifest(in).getMainAttributes();
				String title = first(main.getValue(Attributes.Name.IMPLEMENTATION_TITLE), main.getValue("Bundle-Name"));
				String vendor = first(main.getValue(Attributes.Name.IMPLEMENTATION_VENDOR), main.getValue("Bundle-Vendor"));
				String version = first(main.getValue(Attributes.Name.IMPLEMENTATION_VERSION), main.getValue("Bundle-Version"));
				boolean wanted = (vendor != null && (MAKER.equals(vendor) || vendors.contains(vendor))) || (title != null && libraryNames.contains(title));
				if (wanted)
					versions.put(title != null ? title : url.toString(), version);
			}
			catch (IOException e) {
				// a manifest that cannot be read is left out
			}
		}
		return versions;
	}

	/**
	 * The library names added.
	 */
	public static List<String> getAdditionalLibaries() {
		return new ArrayList<String>(libraryNames);
	}

	/**
	 * The vendors added (besides the maker's).
	 */
	public static List<String> getAdditionalVendors() {
		return new ArrayList<String>(vendors);
	}

	private static String first(String a, String b) {
		return a != null ? a : b;
	}
}
