package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A basic part of a field format.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "FieldFormatElement", propOrder =
 { "elementType", "start", "end" })
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = FieldFormatElement.ENTITY_NAME)
public class FieldFormatElement implements IFieldFormatElement {
  private static final long serialVersionUID = 1L;

  /** The name for entities of this type */
  public static final String ENTITY_NAME = "fieldFormatElement";

  /** The QName of entities of this type */
  public static final QName ENTITY_QNAME = new QName(
          "http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /** The name for application-process data of this type */
  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.FieldFormatElement";

  /** The application-process data type / entity type object */
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
          ENTITY_DATA_TYPE_NAME, IFieldFormatElement.class.getName());

  /**
   * The maximum end value of a field format element.
   */
  public static final int MAX_END_VALUE = 1000;

  /** The type of element, defines which subclass it implements. */
  private String elementType = null;

  /** The start position of the validation, relative to the field. */
  private Integer start = null;

  /** The end position of the validation, relative to the field. */
  private Integer end = null;

  /**
   * Constructor.
   */
  private FieldFormatElement() {
    // Private, so only this class can create a bare element; subclasses must use the protected
    // constructor and supply a type name, and reflective creation still gets "fieldFormatElement".
    this(ENTITY_NAME);
  }

  /**
   * Constructor.
   * 
   * @param elementType The type name of this FieldFormatElement.
   */
  protected FieldFormatElement(final String elementType) {
    // Sets the type name directly, so creating an element does not depend on the @Required check
    // in setElementType.
    this.elementType = elementType;
  }

  /**
   * Sets the element type.
   * 
   * @param elementType The type name of the element.
   * @throws PropertyValidationException
   */
  @Required
  public void setElementType(final String elementType)
          throws PropertyValidationException {
    // Replaces the name given by the constructor; the name records which subclass the element is
    // meant to be.
    this.elementType = elementType;
  }

  /**
   * Returns the element type {@inheritDoc}
   * 
   * @return the element type
   */
  public String getElementType() {
    return (elementType);
  }

  /**
   * Sets where, relative to the application-process field, the validation is to
   * begin.
   * 
   * @param start The relative start position for validation.
   * @throws PropertyValidationException
   */
  @ValidateInteger(minValue = 0)
  public void setStart(final int start) throws PropertyValidationException {
    // The annotation rejects negatives; nothing here checks that start is not past end.
    this.start = start;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.lorvemex.coreUI.validators.formatElement.IFieldFormatElement#getStart()
   */
  public int getStart() {
    // An unset start reads as 0, the beginning of the field.
    return (start == null ? 0 : start.intValue());
  }

  /**
   * Sets where, relative to the application-process field, the validation is to
   * end.
   * 
   * @param end The relative end position for validation.
   * @throws PropertyValidationException
   */
  @ValidateInteger(minValue = 0)
  public void setEnd(final int end) throws PropertyValidationException {
    // MAX_END_VALUE (1000) is not applied by this annotation, which sets only a minimum of 0.
    this.end = end;
  }

  /**
   * {@inheritDoc}
   * 
   * @see com.lorvemex.coreUI.validators.formatElement.IFieldFormatElement#getEnd()
   */
  public int getEnd() {
    // An unset end reads as 0, the same as an explicit 0, so callers cannot tell "unset" from
    // "ends at position 0".
    return (end == null ? 0 : end.intValue());
  }

  /**
   * {@inheritDoc}
   */
  public QName getEntityQName() {
    // Subclasses override this so that each concrete type reports its own QName.
    return (ENTITY_QNAME);
  }
}
