// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.io.Serializable;

/**
 * Names a signed-on user (kept in a session instead of the user).
 */
public interface ISignedOnUserMoniker extends Serializable {
	String getUserId();
}
