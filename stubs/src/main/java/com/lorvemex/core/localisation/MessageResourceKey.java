// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.namespace.QName;

/**
 * The key of the messages of one base name in one locale.
 */
public class MessageResourceKey extends BaseEntityKey implements IMessageResourceKey {
	private static final long serialVersionUID = 1L;

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "messageResourceKey");

	/** Parts the base name from the locale in the key's id. */
	public static final char LOCALE_SEPARATOR = '|';

	private String basename;
	private ILocaleKey localeKey;

	public MessageResourceKey() {
	}

	public MessageResourceKey(String basename, ILocaleKey localeKey) {
		this.basename = basename;
		this.localeKey = localeKey;
	}

	public String getBasename() {
		return basename;
	}

	public void setBasename(String basename) throws PropertyValidationException {
		if (basename == null || basename.length() == 0) {
			throw new PropertyValidationException("basename", basename, "Required", "A message resource key needs a base name");
		}
		this.basename = basename;
		markDirty();
	}

	public ILocaleKey getLocaleKey() {
		return localeKey;
	}

	public void setLocaleKey(ILocaleKey localeKey) {
		this.localeKey = localeKey;
		markDirty();
	}

	public String[][] getComponents() {
		return new String[][] { { "basename", basename },
				{ "locale", localeKey == null ? null : localeKey.getLocale().toString() } };
	}

	/**
	 * The base name, then "|" and the locale when there is one (a base name's messages are kept
	 * once for each locale).
	 */
	protected String getPrimaryId() {
		return (localeKey == null) ? basename : basename + LOCALE_SEPARATOR + localeKey.getLocale();
	}

	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		int separator = (primaryId == null) ? -1 : primaryId.lastIndexOf(LOCALE_SEPARATOR);
		if (separator < 0) {
			setBasename(primaryId);
			return;
		}
		setBasename(primaryId.substring(0, separator));
		String[] locale = primaryId.substring(separator + 1).split("_", 3);
		setLocaleKey(new LocaleKey(locale[0], locale.length > 1 ? locale[1] : "", locale.length > 2 ? locale[2] : ""));
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return MessageResource.ENTITY_QNAME;
	}
}
