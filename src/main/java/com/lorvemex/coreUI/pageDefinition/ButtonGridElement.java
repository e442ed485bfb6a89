/*
 * JAXB-bound button grid page element: a panel of child page elements with no properties of its
 * own beyond its fixed core-namespace QName, reported by getEntityQName.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ButtonGridElement", propOrder = {}, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="buttonGrid", namespace = "http://www.lorvemex.com/core")
public class ButtonGridElement extends PanelElement<IPageElement> implements IButtonGridElement {
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Entity name for this ButtonGrid.
   */
  public static final String ENTITY_NAME = "buttonGrid";

  @SuppressWarnings("WeakerAccess")
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  // Does no copying of its own. The cast only checks that the superclass copy is a
  // ButtonGridElement, and the declared return type stays Object.
  @Override
  public Object clone() throws CloneNotSupportedException {
    return (ButtonGridElement) super.clone();
  }

  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}
