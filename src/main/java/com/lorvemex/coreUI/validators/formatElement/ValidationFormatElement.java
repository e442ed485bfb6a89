package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.xml.AnyTypeAdapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Defines a format to be used for validation. A ValidationFormatElement defines
 * segments of the field where the validation is to start and end, together with
 * the data used during validation.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "ValidationFormatElement", propOrder =
{ "validationData" })
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = ValidationFormatElement.ENTITY_NAME)
public class ValidationFormatElement extends FieldFormatElement implements IValidationFormatElement
 {
  private static final long serialVersionUID = 1L;

  /** The name for entities of this type */
  public static final String ENTITY_NAME = "validationFormatElement";

  /** The QName of entities of this type */
  public static final QName ENTITY_QNAME = new QName(
          "http://www.lorvemex.com/core", ENTITY_NAME, "core");

  /** The name for application-process data of this type */
  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.ValidationFormatElement";

  /** The application-process data type / entity type object */
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
          ENTITY_DATA_TYPE_NAME, IValidationFormatElement.class.getName());

  /** The stored data used during validation. */
  @XmlJavaTypeAdapter(AnyTypeAdapter.class)
  private IFieldValidationData validationData = null;

  /**
   * Constructor.
   */
  public ValidationFormatElement() {
    // Uses the type name "validationFormatElement" for the element.
    this(ENTITY_NAME);
  }

  /**
   * Constructor.
   * 
   * @param elementType The type name of this ValidationFormatElement.
   */
  protected ValidationFormatElement(final String elementType) {
    // Subclasses such as DataFormatElement pass their own type name through here to
    // FieldFormatElement.
    super(elementType);
  }

  /**
   * Sets the data which will be used for validation.
   * 
   * @param validationData The data to use for validation.
   * @throws PropertyValidationException
   */
  public void setValidationData(final IFieldValidationData validationData)
          throws PropertyValidationException {
    // Stored by reference; the field's XmlJavaTypeAdapter lets any IFieldValidationData
    // implementation be written to and read from XML, since an interface type cannot be bound
    // directly.
    this.validationData = validationData;
  }

  /**
   * Returns the data which will be used for validation.
   * 
   * @return the data which will be used for validation.
   */
  public IFieldValidationData getValidationData() {
    // Null until set; callers must handle an element that carries no validation data.
    return (validationData);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QName getEntityQName() {
    // Overrides the parent value, so this type and its subclasses do not report
    // FieldFormatElement's QName.
    return (ENTITY_QNAME);
  }
}
