/*
 * Defines one named prompt data processor together with its list of parameter definitions, as a
 * JAXB entity in the core namespace. The name is written as an XML attribute. The parameters are
 * written as param children under a parameters wrapper, and each is read back as a ParameterDef.
 * JsonPromptMapping holds these definitions in its processors list under the processor element.
 * The getters never hand out null: an unset name reads as an empty string, and an unset parameter
 * list is created empty on first read.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.utilities.Logger;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Definition of a named, parametrised prompt data processor.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="PromptDataProcessorDef",
         namespace="http://www.lorvemex.com/core",
         propOrder= {"name", "parameters"})
@XmlRootElement(name = "promptDataProcessorDef",  namespace = "http://www.lorvemex.com/core")
public class PromptDataProcessorDef implements IPromptDataProcessorDef
  {
  /** Logger for this class */
  private static final Logger  logger         =  Logger.getLogger(MethodHandles.lookup().lookupClass());

  /** Serial Version UID. */
  private static final long    serialVersionUID = 1L;

  public static final String   ENTITY_NAME = "promptDataProcessorDef";                                                          //$NON-NLS-1$
  public static final QName    ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


  public static final String             ENTITY_DATA_TYPE_NAME  = "lorvemex.coreUI.views.promptMappings.PromptDataProcessorDef";                    //$NON-NLS-1$
  // Data type object pairing this class's data type name with the IPromptDataProcessorDef
  // interface name; it is created once, when the class loads.
  public static final IApplicationProcessDataType      ENTITY_DATA_TYPE                                = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPromptDataProcessorDef.class.getName());

  /** Name of the processor. */
  @XmlAttribute
  private String name = null;

  /** Parameter definitions for the processor. */
  @XmlElementWrapper(name = "parameters")
  @XmlElements( @XmlElement(name = "param", type = ParameterDef.class))
  private List<IParameterDef> parameters = null;


  /* --------------------------------------------------------------------------
   * Begin 'IPromptDataProcessorDef' contract.
   * --------------------------------------------------------------------------
   */

  /* 1. name of the named process to apply */
  public void setName(final String name)
    {
    this.name = name;
    }
  public String getName()
    {
    // Null is mapped to an empty string, so an element without a name attribute reads as empty.
    return name == null ? "" : name ;
    }

  /* 2. collection of parameter definitions */
  public void setParameters(final List<IParameterDef> parameters)
    {
    this.parameters = parameters;
    }

  public List<IParameterDef> getParameters()
    {
    // The new list is stored before it is returned, so adding to the result changes this
    // definition; after setParameters(null), the next read creates a fresh empty list.
    if (parameters == null)
      {
      parameters = new ArrayList<IParameterDef>();
      }
    return parameters;
    }

 /*-------------------------------------------------------------------------- 
  * Begin 'IEntity' contract 
  *-------------------------------------------------------------------------- 
  */ 
  public QName getEntityQName() 
    { 
    // Returns the shared qualified name with local part promptDataProcessorDef and prefix core.
    return ENTITY_QNAME; 
    }
  }
