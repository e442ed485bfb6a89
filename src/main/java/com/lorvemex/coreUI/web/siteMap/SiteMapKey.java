/*
 * Key for a URL prefix whose parent is the next shorter prefix, ending at the empty root key. For
 * "a/b/c" the chain is "a/b/", "a/b", "a/", "a", then root, whose parent is null.
 */
package com.lorvemex.coreUI.web.siteMap;

class SiteMapKey implements ISiteMapKey {

	/**
	 * ROOT_KEY equals any key with an empty URL, because equals checks only the type and the URL.
	 * Overriding getParentKey ends every parent walk here.
	 */
	public static final SiteMapKey ROOT_KEY = new SiteMapKey("") {
		@Override
		public ISiteMapKey getParentKey() {
			return null;
		}
	};

	private final String url;

	public SiteMapKey(String url) {
		this.url = url;
	}

	@Override
	public ISiteMapKey getParentKey() {
		int lastIndexOf = url.lastIndexOf("/");
		if (lastIndexOf == -1) {
			return ROOT_KEY;
		}
		if (lastIndexOf == url.length() - 1) {
			return new SiteMapKey(url.substring(0, url.length() - 1));
		}
		return new SiteMapKey(url.substring(0, lastIndexOf + 1));
	}

	@Override
	public String toString() {
		return url;
	}

	@Override
	public int hashCode() {
		if (url == null) {
			return "".hashCode();
		}
		return url.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SiteMapKey)) {
			return false;
		}
		SiteMapKey other = (SiteMapKey) obj;
		if (this.url == null) {
			return other.url == null;
		}
		return this.url.equals(other.url);
	}

}
