// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.signOn;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.localisation.ILocale;

import java.util.HashMap;
import java.util.Map;

/**
 * A signed-on user with the privileges granted at sign-on.
 */
public class SignedOnUser implements ISignedOnUser {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType("lorvemex.coreUI.User", ISignedOnUser.class.getName());

	private String userId;
	private ILocale locale;
	private Map<String, Object> privileges = new HashMap<String, Object>();

	public SignedOnUser() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public ILocale getLocale() {
		return locale;
	}

	public void setLocale(ILocale locale) {
		this.locale = locale;
	}

	public Map<String, ?> getPrivileges() {
		return privileges;
	}

	public void setPrivileges(Map<String, ?> privileges) {
		this.privileges = new HashMap<String, Object>(privileges);
	}

	public String toString() {
		return "SignedOnUser[" + userId + "]";
	}
}
