/*
 * Holds the array of state data types a view declares, as a serializable JAXB bean. Field access
 * means JAXB reads and writes stateDataTypes directly. The constructor and the setter store the
 * given array reference as is.
 */
package com.lorvemex.coreUI.views;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewMetaData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ViewMetaData.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ViewMetaData implements IViewMetaData, Serializable
{
  public static final String ENTITY_NAME = "viewMetaData";
  private static final long serialVersionUID = 1L;

  /**
   * JAXB cannot create an instance of an interface, so the element annotation names
   * ApplicationProcessDataType as the concrete class for each array entry.
   */
  @XmlElement(type = ApplicationProcessDataType.class)
  private IApplicationProcessDataType[] stateDataTypes;


  /**
   * No-arg-constructor
   */
  public ViewMetaData()
  {
    super();
  }

  /**
   * Constructor which allows state data types to be defined
   * @param stateDataTypes
   */
  public ViewMetaData(IApplicationProcessDataType[] stateDataTypes)
  {
    super();
    this.stateDataTypes = stateDataTypes;
  }

  public IApplicationProcessDataType[] getStateDataTypes()
  {
    return stateDataTypes;
  }

  /**
   * The given array replaces the whole field, and null is stored unchanged.
   */
  public void setStateDataTypes(IApplicationProcessDataType[] outputs)
  {
    this.stateDataTypes = outputs;
  }
}
