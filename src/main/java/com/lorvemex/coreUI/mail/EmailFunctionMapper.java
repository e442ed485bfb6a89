/*
 * Provides one static function that returns the bare email address from a plain address or a "Name
 * <address>" string, or null when it cannot.
 */
package com.lorvemex.coreUI.mail;

import com.lorvemex.core.el.StaticMethodsFunctionMapper;
import com.lorvemex.core.mail.EmailAddressUtils;
import com.lorvemex.core.utilities.StringUtils;

public class EmailFunctionMapper extends StaticMethodsFunctionMapper {

	public static String extractAddress(String inputString) {

		if (StringUtils.isEmpty(inputString)) {
			return null;
		}

		String emailAddress = null;

		// Only input that EmailAddressUtils.validateEmailAddress accepts is parsed; anything else
		// leaves the result null.
		if (EmailAddressUtils.validateEmailAddress(inputString, true)) {
			int start = inputString.indexOf("<");
			int end = inputString.indexOf(">");
			if (start > -1 && end > -1 && end > start) {
				// format 'User Name <username@emailserver.extension>'
				emailAddress = inputString.substring(start + 1, end).trim();
			}
			else if (start < 0 && end < 0) {
				// format 'username@emailserver.extension'
				emailAddress = inputString.trim();
			}
		}

		return emailAddress;
	}
}
