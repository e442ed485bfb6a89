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

	protected String getPrimaryId() {
		return basename;
	}

	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		setBasename(primaryId);
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public QName getKeyedEntityQName() {
		return MessageResource.ENTITY_QNAME;
	}
}
