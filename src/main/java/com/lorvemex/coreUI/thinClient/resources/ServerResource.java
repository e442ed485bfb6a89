package com.lorvemex.coreUI.thinClient.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This is the abstract base for the resource types. All of its fields are bound as XML attributes
 * on the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name="ServerResource")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = "serverResource")
public abstract class ServerResource implements IServerResource {

	private static final long serialVersionUID = 1L;
	/**The name of the entity*/
	public static final String ENTITY_NAME = "serverResource";
	/**The QName of the entity*/
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private String clientId;
	@XmlAttribute
	private String url;
	/**
	 * A primitive long, so it is 0 when the attribute is missing.
	 */
	@XmlAttribute
	private long lastModified;
	/**
	 * A primitive boolean, so it is false when the attribute is missing.
	 */
	@XmlAttribute
	private boolean locateUsingDatabase;
	
	/**
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * @param clientId
	 *            the clientId to set
	 */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the lastModified
	 */
	public long getLastModified() {
		return lastModified;
	}

	/**
	 * @param lastModified the lastModified to set
	 */
	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	/**
	 * @return the locateUsingDatabase
	 */
	public boolean isLocateUsingDatabase() {
		return locateUsingDatabase;
	}

	/**
	 * @param locateUsingDatabase
	 *            the locateUsingDatabase to set
	 */
	public void setLocateUsingDatabase(boolean locateUsingDatabase) {
		this.locateUsingDatabase = locateUsingDatabase;
	}

	/**
	 * Concrete subclasses override this with their own QName. The serverResource name only applies
	 * where a subclass does not override it.
	 */
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
}
