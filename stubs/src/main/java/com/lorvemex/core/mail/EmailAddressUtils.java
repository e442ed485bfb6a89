// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.mail;

import java.util.regex.Pattern;

/**
 * Checks e-mail addresses.
 */
public class EmailAddressUtils {
	private static final String ADDRESS = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
			+ "@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+";
	private static final Pattern PLAIN = Pattern.compile(ADDRESS);
	private static final Pattern NAMED = Pattern.compile("[^<>@]*<\\s*" + ADDRESS + "\\s*>");

	private EmailAddressUtils() {
	}

	/**
	 * @param address the address, such as user@example.com
	 * @param allowPersonalName whether the form 'User Name &lt;user@example.com&gt;' is accepted too
	 * @return whether the address is well formed
	 */
	public static boolean validateEmailAddress(String address, boolean allowPersonalName) {
		if (address == null) {
			return false;
		}
		String a = address.trim();
		return PLAIN.matcher(a).matches() || (allowPersonalName && NAMED.matcher(a).matches());
	}
}
