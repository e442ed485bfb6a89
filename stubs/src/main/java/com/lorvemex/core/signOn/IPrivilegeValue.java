// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import java.io.Serializable;

/**
 * The value a privilege is granted with: its level (none or 0 for not granted).
 */
public interface IPrivilegeValue extends Serializable {
	Integer getPrivilegeLevel();
}
