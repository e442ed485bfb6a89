package com.lorvemex.coreUI.translationMode;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.localisation.ILocaleKey;
import com.lorvemex.core.localisation.IMessageResource;
import com.lorvemex.core.localisation.IResourceBundle;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.localisation.MessageResource;
import com.lorvemex.core.localisation.MessageResourceKey;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.localisation.ResourceBundleManager;
import com.lorvemex.core.localisation.TranslationGroup;
import com.lorvemex.core.localisation.TranslationRegistry;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * Helper function for translation mode. It contains the functions for registering a translation with given informations, and cleaning an entry from TranslationRegistry.
 *
 */
public class TranslationHelper {

	private static final Logger logger = Logger.getLogger(TranslationHelper.class.getName());

	/**
	 * Registers the given information with the TranslationRegistry object.
	 * Tries to find the message for messageId in the message bases, if no message is found searches the next one.
	 * To find the default message search order is: messageBase > contextDefaultMessageResource > viewDefaultMessageResource.
	 * 
	 * @param messageBase
	 * @param messageId
	 * @param catagory
	 * @param reference
	 * @param contextDefaultMessageResource
	 * @param viewDefaultMessageResource
	 * @param locale
	 * @param registerTranslation If set to true then registers the translation with the TranslationRegistry object, otherwise only clears the cache.
	 * @return if a valid messageBase is passed it returns an IMessageResource created from the passed messageBase and locale.
	 */
	public IMessageResource registerTranslationWithReference(String messageBase, String messageId, String catagory,
			String reference, String contextDefaultMessageResource, String viewDefaultMessageResource, Locale locale, boolean registerTranslation) {

		// Without a message id there is nothing to look up or register, so no resource is made and
		// the cache is left alone.
		if (messageId == null) {
			return null;
		}

		IMessageResource resource = null;

		//Get resource bundle
		IResourceBundle bundle = null;

		String defaultMessageText = null;
		String messageText = null;

		//Retrieve the default messages from the message resources
		defaultMessageText = MessageResources.getLocalizedMessageWithNullDefault(messageBase, messageId);
		// Fallback order is messageBase, then the context default, then the view default.
		// messageBase is reassigned so that the cache eviction, bundle lookup and registration
		// below all use the base where the text was found; if none has it, messageBase ends up as
		// the view default.
		if (defaultMessageText == null) {
			messageBase = contextDefaultMessageResource;
			defaultMessageText = MessageResources.getLocalizedMessageWithNullDefault(messageBase, messageId);
			if (defaultMessageText == null) {
				messageBase = viewDefaultMessageResource;
				defaultMessageText = MessageResources.getLocalizedMessageWithNullDefault(messageBase, messageId);
			}
		}

		MessageResourceKey key = new MessageResourceKey(messageBase, locale.getKey());
		// Bundles are cached under two keys that differ only in the defaultLookup suffix, so both
		// the "false" and "true" entries are removed to force the next read to see current
		// translations.
		String cacheKey = key.toString() + "|defaultLookup=";
		// A failed eviction is only logged; the bundle lookup still runs and may return cached
		// data.
		try {
			CacheManager.removeCacheEntity("ResourceBundles", cacheKey + false);
			CacheManager.removeCacheEntity("ResourceBundles", cacheKey + true);
		} catch (Exception e) {
			logger.log(1000, "Unexpected exception while removing Cache Entity " + key.toString(), e);
		}

		try {
			// Called with false here, which matches the "defaultLookup=false" cache key just
			// evicted.
			bundle = ResourceBundleManager.getBundle(messageBase, locale.getLocale(), false);
			if (bundle != null) {
				messageText = bundle.getStringValue(messageId);
			}
		} catch (Exception e) {
			logger.log(1000,
					"An unexpected exception occured when retrieving the message bundle for " + key.toString(), e);
		}

		// Create our new IMessageResource if possible
		if (messageBase != null) {
			// Create the new resource
			resource = createMessageResource(messageBase, locale);

			// add all messages in the bundle (if there is one) to the new
			// resource
			if (bundle != null) {
				// Copy over the messages from the core bundle.
				Iterator<String> itr = bundle.getKeysIterator();
				// Every key in the bundle is copied, not only messageId, so the returned resource
				// holds the whole bundle for this base and locale.
				while (itr.hasNext()) {
					String key1 = itr.next();
					try {
						resource.addMessage(key1, bundle.getStringValue(key1));
					} catch (PropertyValidationException e) {
						logger.log(1000, "Invalid message (registerTranslationWithReference). messageId:" + key1, e);
					}
				}
			}
		}

//		If not explicitly told not to do so it will register the translation with TranslationRegistry object
		if (defaultMessageText != null && registerTranslation) {
			// Registration is skipped when no default text was found in any base, even if the
			// locale bundle has a translation; messageText may be null here.
			TranslationRegistry.getInstance().registerTranslation(messageBase, messageId, defaultMessageText,
					messageText, locale, catagory, reference);
		}

		// Return the resource
		return resource;
	}

	/**
	 * Creates IMessageResource with given messageBase and locale.
	 * 
	 * @param messageBase
	 * @param locale
	 * @return the created resource, or null if it could not be created
	 */
	public IMessageResource createMessageResource(String messageBase, Locale locale) {

		// Stays null if the entity cannot be created. A failure to set the locale or the base name
		// is only logged, so a non-null result may still lack those values.
		IMessageResource resource = null;

		//Get locale key
		ILocaleKey localeKey = null;
		try {
			// If the key cannot be built it stays null and is still passed to setLocaleKey, which
			// is then logged if it fails validation.
			localeKey = locale.getKey();
		} catch (Exception e) {
			logger.log(1000, "Failed to create locale key from jLocale.", e);
		}

		// Create our new IMessageResource if possible
		try {
			// Create the new resource
			resource = (IMessageResource) EntityFactory.getInstance().getEntityByName(MessageResource.ENTITY_QNAME);

			try {
				resource.setLocaleKey(localeKey);
			} catch (PropertyValidationException e) {
				logger.log(1000,
						"Invalid locale (registerTranslationWithReference). locale:"
								+ (localeKey == null ? "null" : localeKey.toString()),
						e);
			}

			try {
				resource.setBasename(messageBase);
			} catch (PropertyValidationException e) {
				logger.log(1000,
						"Invalid messageBase (registerTranslationWithReference). messageBase:"
								+ (messageBase == null ? "null" : messageBase),
						e);
			}

		} catch (UnknownEntityException e) {
			logger.log(1000,
					"Failed to create MessageResource using QNAME " + MessageResource.ENTITY_QNAME.toString(), e);
		}

		return resource;
	}

	/**
	 * By passing a category like TranslationModeBaseHandler.REGISTRY_CATEGORY_PROMPT
	 * It will unregister all the translation groups which has the category equal to the passed string.
	 * 
	 * @param category to search the translation groups for, it can be one of the following TranslationModeBaseHandler.REGISTRY_CATEGORY_PROMPT
	 * or TranslationModeBaseHandler.REGISTRY_CATEGORY_ELEMENT.
	 */
	public void cleanUpTranslationRegistry(final String category) {

		// Remove the message registry entries for the given category.
		List<TranslationGroup> translationGroups = TranslationRegistry.getInstance()
				.getTranslationGroupsByCategory(category);
		// Removes every group whose category matches. A null or unknown category removes whatever
		// the registry returns for it.
		for (TranslationGroup group : translationGroups) {
			TranslationRegistry.getInstance().unregisterTranslation(group);
		}
	}

}
