// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key of a locale: language, country and variant.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocaleKey", namespace = "http://www.lorvemex.com/core")
public class LocaleKey extends BaseEntityKey implements ILocaleKey {
	private static final long serialVersionUID = 1L;

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "localeKey");
	public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "locale");

	private String language = "";
	private String country = "";
	private String variant = "";

	public LocaleKey() {
	}

	public LocaleKey(String language, String country, String variant) {
		this.language = language == null ? "" : language;
		this.country = country == null ? "" : country;
		this.variant = variant == null ? "" : variant;
	}

	public LocaleKey(java.util.Locale locale) {
		this(locale.getLanguage(), locale.getCountry(), locale.getVariant());
	}

	public java.util.Locale getLocale() {
		return new java.util.Locale(language, country, variant);
	}

	public String[][] getComponents() {
		return new String[][] { { "language", language }, { "country", country }, { "variant", variant } };
	}

	protected String getPrimaryId() {
		return getLocale().toString();
	}

	protected void setPrimaryId(String primaryId) {
		String[] parts = (primaryId == null ? "" : primaryId).split("_", 3);
		language = parts[0];
		country = parts.length > 1 ? parts[1] : "";
		variant = parts.length > 2 ? parts[2] : "";
		markDirty();
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return KEYED_ENTITY_QNAME;
	}
}
