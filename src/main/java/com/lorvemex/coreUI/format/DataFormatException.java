/*
 * Defines an XMLException subtype for formatting failures that JAXB binds as the
 * dataFormatException root element, reading and writing its fields directly. Every constructor
 * hands its error code, message, optional data and optional cause to the parent unchanged.
 */
package com.lorvemex.coreUI.format;

import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="DataFormatException", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="dataFormatException", namespace="http://www.lorvemex.com/core")
public class DataFormatException extends XMLException
  {
  static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "dataFormatException";

  /**
   * JAXB needs a no-argument constructor to create instances when unmarshalling. Being protected,
   * this one is reachable only from subclasses and the package, so other code has to use the
   * public constructors.
   */
  protected DataFormatException()
    {
    }

  public DataFormatException(String errorCode, String message)
    {
    super(errorCode, message);
    }

  public DataFormatException(String errorCode, String message, String data)
    {
    super(errorCode, message, data);
    }

  public DataFormatException(Throwable cause)
    {
    super(cause);
    }

  public DataFormatException(Throwable cause, String errorCode, String message)
    {
    super(cause, errorCode, message);
    }
  }
