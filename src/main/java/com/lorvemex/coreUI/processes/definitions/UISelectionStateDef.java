package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** A prompt state in which the user selects an item from a list.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType (name = "UISelectionStateDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement (name = UISelectionStateDef.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UISelectionStateDef extends UIPromptStateDef
    implements IUISelectionStateDef
{
  /** Name used for the element when not part of another entity. */
  public static final String ENTITY_NAME = "selectionState";

  /** QName of element when not part of another entity. */
  public static final QName ENTITY_QNAME =
    new QName("http://www.lorvemex.com/core", ENTITY_NAME , "core");


  private static final long serialVersionUID = 1L;


  // The field is declared as an interface, so JAXB is told the concrete class to build when
  // reading XML.
  @XmlElement(type = ListDef.class)
  private IListDef list = null;


  public IListDef getList()
  {
    return list;
  }

  public void setList(IListDef list)
    throws PropertyValidationException
  {
    this.list = list;
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

}
