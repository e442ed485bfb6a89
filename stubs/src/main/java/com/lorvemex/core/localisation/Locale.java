// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A locale that can be written as XML: language, country and variant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Locale", namespace = "http://www.lorvemex.com/core", propOrder = { "language", "country", "variant" })
public class Locale implements ILocale, Serializable {
	private static final long serialVersionUID = 1L;

	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String language = "";
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String country = "";
	@XmlElement(namespace = "http://www.lorvemex.com/core")
	private String variant = "";

	public Locale() {
		this(java.util.Locale.getDefault());
	}

	public Locale(java.util.Locale locale) {
		this(locale.getLanguage(), locale.getCountry(), locale.getVariant());
	}

	public Locale(String language, String country, String variant) {
		this.language = language == null ? "" : language;
		this.country = country == null ? "" : country;
		this.variant = variant == null ? "" : variant;
	}

	public java.util.Locale getLocale() {
		return new java.util.Locale(language, country, variant == null ? "" : variant);
	}

	public ILocaleKey getKey() {
		return new LocaleKey(language, country, variant);
	}

	public String getVariant() {
		return variant;
	}

	public void setVariant(String variant) {
		this.variant = variant;
	}

	@Override
	public boolean equals(Object other) {
		return (other instanceof Locale) && getLocale().equals(((Locale) other).getLocale());
	}

	@Override
	public int hashCode() {
		return getLocale().hashCode();
	}

	@Override
	public String toString() {
		return getLocale().toString();
	}
}
