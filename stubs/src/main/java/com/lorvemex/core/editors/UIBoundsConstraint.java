// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.editors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Where an element sits in an editor: position and size.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UIBoundsConstraint", namespace = "http://www.lorvemex.com/core")
public class UIBoundsConstraint implements IUIBoundsConstraint, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private int x;

	@XmlAttribute
	private int y;

	@XmlAttribute
	private int width;

	@XmlAttribute
	private int height;

	public UIBoundsConstraint() {
	}

	public UIBoundsConstraint(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
