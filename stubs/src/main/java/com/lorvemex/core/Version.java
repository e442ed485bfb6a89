// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

/**
 * A version held as its string form ("1.0"). {@link #getInstance()} gives the default version:
 * the core config {@code Common.DefaultVersion}, "1.0" unless set.
 */
public class Version implements IVersion, Comparable<IVersion> {
	private static final long serialVersionUID = 1L;

	private String versionString;

	public Version() {
		this(com.lorvemex.core.utilities.PropertyRegistry.getCoreConfigs().getProperty("Common.DefaultVersion", "1.0"));
	}

	public Version(String versionString) {
		this.versionString = versionString;
	}

	public static IVersion getInstance() {
		return new Version();
	}

	public static IVersion getInstance(String versionString) {
		return new Version(versionString);
	}

	public String getVersionString() {
		return versionString;
	}

	public void setVersionString(String versionString) {
		this.versionString = versionString;
	}

	/**
	 * Compares part by part, numerically where both parts are numbers.
	 */
	public int compareTo(IVersion other) {
		String[] a = versionString == null ? new String[0] : versionString.split("\\.");
		String[] b = (other == null || other.getVersionString() == null) ? new String[0] : other.getVersionString().split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0";
			String y = i < b.length ? b[i] : "0";
			int c;
			try {
				c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
			}
			catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0)
				return c;
		}
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof IVersion && versionString != null && versionString.equals(((IVersion) other).getVersionString());
	}

	@Override
	public int hashCode() {
		return versionString == null ? 0 : versionString.hashCode();
	}

	@Override
	public String toString() {
		return versionString;
	}
}
