// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import com.lorvemex.core.localisation.ILocale;

import java.io.Serializable;
import java.util.Map;

/**
 * A user who has signed on.
 */
public interface ISignedOnUser extends Serializable {
	String getUserId();

	ILocale getLocale();

	/**
	 * @return the privileges granted when the user signed on, keyed by privilege name
	 */
	Map<String, ?> getPrivileges();
}
