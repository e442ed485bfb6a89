// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A text in one language: the text and the language tag of its locale.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocaleString", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = LocaleString.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class LocaleString implements ILocaleStrings, Serializable {
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "localeString";

	@XmlAttribute
	private String locale;
	@XmlValue
	private String string;

	public LocaleString() {
	}

	public LocaleString(java.util.Locale locale, String string) {
		this.locale = (locale != null) ? locale.toLanguageTag() : null;
		this.string = string;
	}

	public String getString() {
		return string;
	}

	/**
	 * The text, whatever the locale asked for: it is held in one only.
	 */
	public String getString(java.util.Locale locale) {
		return string;
	}

	public java.util.Locale getLocale() {
		return (locale != null) ? java.util.Locale.forLanguageTag(locale) : null;
	}

	@Override
	public String toString() {
		return string;
	}
}
