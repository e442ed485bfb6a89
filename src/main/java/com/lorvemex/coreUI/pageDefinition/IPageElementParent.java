package com.lorvemex.coreUI.pageDefinition;

import java.util.List;

/**
 * Holds child elements and looks them up, either by a direct id or by a dotted hierarchical id.
 */
public interface IPageElementParent<E extends IPageElement> {
  /**
   * Direct children only, not their descendants.
   */
  List<E> getElementsList();

  /**
   * Looks up a direct child by id; findElement is the method for dotted paths.
   */
  E getElement(String id);

  /**
   * @param id Hierarchical element id. Character '.' indicates as hierarchy separator.
   * @return Returns the <code>IPageElement</code> matching id specified, or <code>null</code> if not found.
   */
  IPageElement findElement(String id);
}
