// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Map;

/**
 * The messages of one base name in one locale, such as translations made in translation mode.
 */
public interface IMessageResource extends IEntity {
	void setBasename(String basename) throws PropertyValidationException;

	ILocaleKey getLocaleKey();

	void setLocaleKey(ILocaleKey localeKey) throws PropertyValidationException;

	/**
	 * The text of the message, or null when it has none of that id.
	 */
	String getMessage(String messageId);

	void addMessage(String messageId, String text) throws PropertyValidationException;

	/**
	 * @return the messages by message id
	 */
	Map<String, String> getMessages();
}
