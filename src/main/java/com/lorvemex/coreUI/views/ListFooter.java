package com.lorvemex.coreUI.views;

import com.lorvemex.core.entities.IEntity;

import javax.xml.namespace.QName;

/**
 * Marker for application domain objects to indicate that they should be placed at
 * the tail of a IListBox, after any ListItems.
 */
 public class ListFooter implements IEntity
{
  private static final long serialVersionUID = 1;

  public static final String ENTITY_NAME = "listFooter";
  public static final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core",ENTITY_NAME,"core");
    
  public ListFooter()
  {
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }
}
