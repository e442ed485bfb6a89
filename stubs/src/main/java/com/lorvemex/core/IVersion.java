// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core;

import java.io.Serializable;

/**
 * A version, held as its string form (for example "1.0").
 */
public interface IVersion extends Serializable {
	String getVersionString();

	void setVersionString(String versionString);
}
