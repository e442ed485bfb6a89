// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages shown while translation mode is on, so that they can be listed and translated.
 * While the registry is disabled nothing is registered.
 */
public class TranslationRegistry {
	private static final TranslationRegistry INSTANCE = new TranslationRegistry();

	private final Map<String, TranslationGroup> groups = new LinkedHashMap<String, TranslationGroup>();
	private volatile boolean enabled = false;

	private TranslationRegistry() {
	}

	public static TranslationRegistry getInstance() {
		return INSTANCE;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Registers a message shown under a category and reference; registering the same message again
	 * under them replaces the texts. Does nothing while the registry is disabled.
	 */
	public synchronized void registerTranslation(String messageBase, String messageId, String defaultMessage,
			String translatedMessage, Locale locale, String category, String reference) {
		if (!enabled) {
			return;
		}
		TranslationGroup group = new TranslationGroup(messageBase, messageId, defaultMessage, translatedMessage,
				locale, category, reference);
		groups.put(keyOf(group), group);
	}

	public synchronized void unregisterTranslation(TranslationGroup group) {
		groups.remove(keyOf(group));
	}

	/**
	 * @return the groups registered under the category, in the order registered (empty when none)
	 */
	public synchronized List<TranslationGroup> getTranslationGroupsByCategory(String category) {
		List<TranslationGroup> found = new ArrayList<TranslationGroup>();
		for (TranslationGroup group : groups.values()) {
			if (category == null ? group.getCategory() == null : category.equals(group.getCategory())) {
				found.add(group);
			}
		}
		return found;
	}

	/**
	 * @return the groups registered under the reference, in the order registered (empty when none)
	 */
	public synchronized List<TranslationGroup> getTranslationGroupByReference(String reference) {
		List<TranslationGroup> found = new ArrayList<TranslationGroup>();
		for (TranslationGroup group : groups.values()) {
			if (reference == null ? group.getReference() == null : reference.equals(group.getReference())) {
				found.add(group);
			}
		}
		return found;
	}

	private static String keyOf(TranslationGroup group) {
		return group.getCategory() + "|" + group.getReference() + "|" + group.getMessageBase() + "|" + group.getMessageId()
				+ "|" + (group.getUserLocale() == null ? null : group.getUserLocale().getLocale());
	}
}
