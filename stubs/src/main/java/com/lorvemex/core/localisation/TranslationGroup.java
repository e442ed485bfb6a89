// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import java.io.Serializable;
import java.util.List;

/**
 * One message registered in translation mode: where it comes from (message base and id), where it
 * was shown (category and reference), its default text and its text in the user's locale.
 */
public class TranslationGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType("lorvemex.core.TranslationGroup", TranslationGroup.class.getName());

	public static final IApplicationProcessDataType ENTITY_LIST_DATA_TYPE =
		new ApplicationProcessDataType("lorvemex.core.TranslationGroupList", List.class.getName());

	private String messageBase;
	private String messageId;
	private String defaultMessage;
	private String translatedMessage;
	private Locale userLocale;
	private String category;
	private String reference;

	public TranslationGroup() {
	}

	public TranslationGroup(String messageBase, String messageId, String defaultMessage, String translatedMessage,
			Locale userLocale, String category, String reference) {
		this.messageBase = messageBase;
		this.messageId = messageId;
		this.defaultMessage = defaultMessage;
		this.translatedMessage = translatedMessage;
		this.userLocale = userLocale;
		this.category = category;
		this.reference = reference;
	}

	public String getMessageBase() {
		return messageBase;
	}

	public void setMessageBase(String messageBase) {
		this.messageBase = messageBase;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getDefaultMessage() {
		return defaultMessage;
	}

	public void setDefaultMessage(String defaultMessage) {
		this.defaultMessage = defaultMessage;
	}

	public String getTranslatedMessage() {
		return translatedMessage;
	}

	public void setTranslatedMessage(String translatedMessage) {
		this.translatedMessage = translatedMessage;
	}

	public Locale getUserLocale() {
		return userLocale;
	}

	public void setUserLocale(Locale userLocale) {
		this.userLocale = userLocale;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String toString() {
		return "TranslationGroup[" + category + "/" + reference + " " + messageBase + ":" + messageId + "]";
	}
}
