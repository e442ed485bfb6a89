package com.lorvemex.coreUI.validators.formatElement;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A data format element describing application-process data: a value for this element, of the given Java type, is
 * placed in the application process under the given name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.lorvemex.com/core", name = "DataFormatElement", propOrder =
{ "applicationDataName", "javaType" })
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = DataFormatElement.ENTITY_NAME)
public class DataFormatElement extends ValidationFormatElement implements IDataFormatElement {
  private static final long serialVersionUID = 1L;

  /** The name for entities of this type. */
  public static final String ENTITY_NAME = "dataFormatElement";

  /** The QName of entities of this type */
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
          "core");

  /** The name for application-process data of this type */
  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.DataFormatElement";

  /** The application-process data type / entity type object */
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
          new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IDataFormatElement.class.getName());

  /** The name of which will be used when inserting data into the application process. */
  private String applicationDataName = null;

  /** The Java type to be used when inserting data into the application-process. */
  private String javaType = null;

  /**
   * Constructor.
   */
  public DataFormatElement() {
    // Uses the type name "dataFormatElement" for the element unless setElementType changes it
    // later.
    this(ENTITY_NAME);
  }

  /**
   * Constructor.
   * 
   * @param elementType The type name of this element.
   */
  protected DataFormatElement(final String elementType) {
    // Passes the subclass type name up through ValidationFormatElement to FieldFormatElement.
    super(elementType);
  }

  /**
   * Sets the application-process data name of this element.
   * 
   * @param applicationDataName The application-process data name of this element.
   * @throws PropertyValidationException
   */
  public void setApplicationDataName(final String applicationDataName) throws PropertyValidationException {
    // No check is made here; null or an empty name is stored as given, and any check happens
    // wherever the name is used to insert data.
    this.applicationDataName = applicationDataName;
  }

  /**
   * Returns the application-process data name of this element.
   * 
   * @return the application-process data name of this element.
   */
  public String getApplicationDataName() {
    // Null until set; callers that insert data into the application process need a name to key it
    // by.
    return (applicationDataName);
  }

  /**
   * Sets the Java type of this element.
   * 
   * @param javaType The Java type of this element.
   * @throws PropertyValidationException
   */
  public void setJavaType(final String javaType) throws PropertyValidationException {
    // Stored as a plain string, not a Class, so the name is neither resolved nor checked at this
    // point.
    this.javaType = javaType;
  }

  /**
   * Returns the Java type of this element.
   * 
   * @return the Java type of this element.
   */
  public String getJavaType() {
    // Null until set; the string is returned exactly as stored, with no default type supplied.
    return (javaType);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public QName getEntityQName() {
    return (ENTITY_QNAME);
  }
}
