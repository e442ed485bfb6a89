// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.utilities.Logger;

import java.text.MessageFormat;
import java.util.Map;
import java.util.MissingResourceException;

/**
 * Localised messages, looked up by base name and message id through {@link ResourceBundleManager}.
 * Data given as an array fills the {0}, {1} … places of the text (java.text.MessageFormat); an EL
 * evaluator or a map of tokens fills its #{…} expressions. A message that is not found gives its
 * message id.
 */
public class MessageResources {
	private static final Logger logger = Logger.getLogger(MessageResources.class.getName());

	private MessageResources() {
	}

	public static String getLocalizedMessage(String basename, String messageId) {
		return getLocalizedMessage(basename, null, messageId, (String[]) null);
	}

	public static String getLocalizedMessage(String basename, String messageId, String[] data) {
		return getLocalizedMessage(basename, null, messageId, data);
	}

	public static String getLocalizedMessage(String basename, java.util.Locale locale, String messageId) {
		return getLocalizedMessage(basename, locale, messageId, (String[]) null);
	}

	public static String getLocalizedMessage(String basename, java.util.Locale locale, String messageId, String[] data) {
		String text = lookUp(basename, locale, messageId);
		return text == null ? messageId : getMessage(text, data);
	}

	public static String getLocalizedMessage(String basename, java.util.Locale locale, String messageId,
			IApplicationProcessELEvaluator evaluator) {
		String text = lookUp(basename, locale, messageId);
		return text == null ? messageId : getMessage(text, evaluator);
	}

	public static String getLocalizedMessage(String basename, java.util.Locale locale, String messageId, Map<String, Object> tokens) {
		String text = lookUp(basename, locale, messageId);
		return text == null ? messageId : getMessage(text, tokens);
	}

	/**
	 * The message from the first base that holds it (the base named, then each default base in
	 * turn), its {0}, {1} … filled from the data and its #{…} expressions evaluated; the message id
	 * when no base holds it.
	 */
	public static String getLocalizedMessage(String basename, java.util.Locale locale, String messageId, String[] data,
			String defaultBasename, String secondDefaultBasename, IApplicationProcessELEvaluator evaluator) {
		String text = null;
		for (String base : new String[] { basename, defaultBasename, secondDefaultBasename }) {
			if (base != null && base.length() > 0 && (text = lookUp(base, locale, messageId)) != null) {
				break;
			}
		}
		if (text == null) {
			return messageId;
		}
		return getMessage(getMessage(text, data), evaluator);
	}

	/**
	 * As getLocalizedMessage, but a message that is not found is an error.
	 *
	 * @throws MissingResourceException when the message is not found
	 */
	public static String getLocalizedMessageWithException(String basename, java.util.Locale locale, String messageId,
			Map<String, Object> tokens) throws MissingResourceException {
		String text = lookUp(basename, locale, messageId);
		if (text == null) {
			throw new MissingResourceException("No message '" + messageId + "' in " + basename, basename, messageId);
		}
		return getMessage(text, tokens);
	}

	/**
	 * @return the message in the default locale, or null when it is not found
	 */
	public static String getLocalizedMessageWithNullDefault(String basename, String messageId) {
		return lookUp(basename, null, messageId);
	}

	/**
	 * @return the text with {0}, {1} … filled from the data (the text as it is without data)
	 */
	public static String getMessage(String text, String[] data) {
		if (text == null || data == null || data.length == 0) {
			return text;
		}
		return MessageFormat.format(text, (Object[]) data);
	}

	/**
	 * @return the text with its #{…} expressions evaluated (the text as it is when evaluation fails)
	 */
	public static String getMessage(String text, IApplicationProcessELEvaluator evaluator) {
		if (text == null || evaluator == null || !ELUtils.isExpression(text)) {
			return text;
		}
		try {
			Object value = evaluator.evaluate(text, String.class.getName());
			return value == null ? null : value.toString();
		} catch (Exception e) {
			logger.log(900, "Could not evaluate the message '" + text + "'", e);
			return text;
		}
	}

	private static String getMessage(String text, Map<String, Object> tokens) {
		if (tokens == null || tokens.isEmpty()) {
			return text;
		}
		ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
		for (Map.Entry<String, Object> token : tokens.entrySet()) {
			evaluator.addInputData(ELUtils.getShortVariableName(token.getKey()), token.getValue());
		}
		return getMessage(text, evaluator);
	}

	private static String lookUp(String basename, java.util.Locale locale, String messageId) {
		if (basename == null || messageId == null) {
			return null;
		}
		try {
			return ResourceBundleManager.getBundle(basename, locale).getStringValue(messageId);
		} catch (MissingResourceException e) {
			logger.log(900, "No messages found for " + basename + " in " + (locale != null ? locale : LocaleUtils.getDefaultLocale()));
			return null;
		}
	}
}
