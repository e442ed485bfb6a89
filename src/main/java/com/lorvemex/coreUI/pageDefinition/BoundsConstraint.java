/*
 * JAXB-bound rectangle constraint holding x, y, width and height as nullable Integers, so an unset
 * value is left out of the XML. The int getters turn an unset value into 0. The setters store
 * whatever they are given unchecked, although they declare PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.text.MessageFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoundsConstraint", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="boundsConstraint", namespace = "http://www.lorvemex.com/core")
public class BoundsConstraint
                   extends PageElementConstraint
                   implements IBoundsConstraint {
  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Entity name for this bounds constraint information.
   */
  public static final String ENTITY_NAME = "boundsConstraint";

  /**
   * Entity QName for this bounds constraint information.
   */
  @SuppressWarnings("WeakerAccess")
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /**
   * A null field is treated as not set: JAXB writes no attribute for it, and the getter reports 0.
   */
  @XmlAttribute
  private Integer x = null;
  @XmlAttribute
  private Integer y = null;
  @XmlAttribute
  private Integer width = null;
  @XmlAttribute
  private Integer height = null;

  public BoundsConstraint() {

  }

  /**
   * Copies through the getters, so unset values in the source become explicit 0s here and are then
   * written out as attributes.
   */
  public BoundsConstraint(IBoundsConstraint constraint) {
    x = constraint.getX();
    y = constraint.getY();
    width = constraint.getWidth();
    height = constraint.getHeight();
  }

  public BoundsConstraint(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /**
   * Stores any int, including negatives; nothing is checked despite the declared exception.
   */
  public void setX(int x) throws PropertyValidationException {
    this.x = x;
  }

  @Override
  public int getX() {
    // Unboxes with a default of 0 so callers never receive null.
    return (x == null) ? 0 : x;
  }

  public void setY(int y) throws PropertyValidationException {
    this.y = y;
  }

  @Override
  public int getY() {
    return (y == null) ? 0 : y;
  }

  public void setWidth(int width) throws PropertyValidationException {
    this.width = width;
  }

  @Override
  public int getWidth() {
    return (width == null) ? 0 : width;
  }

  public void setHeight(int height) throws PropertyValidationException {
    this.height = height;
  }

  @Override
  public int getHeight() {
    return (height == null) ? 0 : height;
  }

  @Override
  public String toString() {
    // Formats the raw fields rather than the getters, so unset values print as null. MessageFormat
    // also applies locale number formatting, so an x of 1200 may print as 1,200.
    return MessageFormat.format("Bounds: {0},{1} - {2},{3}", x, y, width, height);
  }

  @Override
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}
