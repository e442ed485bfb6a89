// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;

/**
 * Binds a version to XML as its string form.
 */
public class VersionAdapter extends XmlAdapter<String, IVersion> {
	@Override
	public IVersion unmarshal(String value) {
		return value == null ? null : new Version(value.trim());
	}

	@Override
	public String marshal(IVersion version) {
		return version == null ? null : version.getVersionString();
	}
}
