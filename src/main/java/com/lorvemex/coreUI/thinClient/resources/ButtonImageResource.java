package com.lorvemex.coreUI.thinClient.resources;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name="ButtonImageResource")
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = "buttonImageResource")
public class ButtonImageResource extends ImageResource implements IButtonImageResource {

	private static final long serialVersionUID = 1L;
	/**The name of the entity*/
	public static final String ENTITY_NAME = "buttonImageResource";
	/**The QName of the entity*/
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Width and height are written as XML attributes and default to 0 when they are absent.
	 */
	@XmlAttribute
	private int width;
	@XmlAttribute
	private int height;

	
	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * This overrides ImageResource's QName, so a button image is identified as buttonImageResource
	 * rather than imageResource.
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
}
