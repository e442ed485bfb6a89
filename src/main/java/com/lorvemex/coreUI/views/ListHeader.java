package com.lorvemex.coreUI.views;

import com.lorvemex.core.entities.IEntity;

import javax.xml.namespace.QName;

/**
 * Marker for application domain objects to indicate that they should be placed at
 * the head of a IListBox, before any ListItems.
 */
 public class ListHeader implements IEntity
{
  private static final long serialVersionUID = 1;
  
  public static final String ENTITY_NAME = "listHeader";
  public static final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core",ENTITY_NAME,"core");
    
  public ListHeader()
  {
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }
}
