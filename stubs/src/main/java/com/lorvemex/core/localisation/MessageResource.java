// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.localisation;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The messages of one base name in one locale.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageResource", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "messageResource", namespace = "http://www.lorvemex.com/core")
public class MessageResource implements IMessageResource, IKeyedEntity<MessageResourceKey> {
	private static final long serialVersionUID = 1L;

	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "messageResource");

	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType("lorvemex.core.MessageResource", IMessageResource.class.getName());

	private String basename;
	@XmlElement(type = LocaleKey.class)
	private ILocaleKey localeKey;
	private final Map<String, String> messages = new LinkedHashMap<String, String>();

	public MessageResource() {
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	public MessageResourceKey getKey() {
		return new MessageResourceKey(basename, localeKey);
	}

	public void setKeyProperties(MessageResourceKey key) {
		this.basename = key.getBasename();
		this.localeKey = key.getLocaleKey();
	}

	/**
	 * The id of the key: the base name and the locale.
	 */
	public String getId() {
		return BaseEntityKey.getKeyString(getKey());
	}

	public void setId(String id) {
		MessageResourceKey key = new MessageResourceKey();
		try {
			key.setId(id);
		}
		catch (PropertyValidationException e) {
			throw new IllegalArgumentException("Not the id of a message resource: " + id, e);
		}
		setKeyProperties(key);
	}

	public String getBasename() {
		return basename;
	}

	public void setBasename(String basename) throws PropertyValidationException {
		if (StringUtils.isEmpty(basename)) {
			throw new PropertyValidationException("basename", basename, "Required", "A message resource needs a base name");
		}
		this.basename = basename;
	}

	public ILocaleKey getLocaleKey() {
		return localeKey;
	}

	public void setLocaleKey(ILocaleKey localeKey) throws PropertyValidationException {
		if (localeKey == null) {
			throw new PropertyValidationException("localeKey", null, "Required", "A message resource needs a locale");
		}
		this.localeKey = localeKey;
	}

	public void addMessage(String messageId, String text) throws PropertyValidationException {
		if (StringUtils.isEmpty(messageId)) {
			throw new PropertyValidationException("messageId", messageId, "Required", "A message needs an id");
		}
		messages.put(messageId, text);
	}

	public String getMessage(String messageId) {
		return messages.get(messageId);
	}

	public Map<String, String> getMessages() {
		return messages;
	}

	public String toString() {
		return "MessageResource[" + basename + ", " + (localeKey == null ? null : localeKey.getLocale()) + ", " + messages.size() + " messages]";
	}
}
