package com.lorvemex.coreUI.pageDefinition;

import java.util.List;

/**
 * Route from a root parent down to one element. getPath lists the parents in order from the root.
 */
public interface IPageElementPath {
  /**
   * Returns the element located at the end of the path.
   *
   * @return Instance of IPageElement.
   */
  IPageElement getElement();

  /**
   * Gets the root of the path.
   *
   * @return The root of the path.
   */
  IPageElementParent<?> getRoot();

  /**
   * Get a complete path of <code>IPageElementParent</code> objects. Order of the elements that form the path is defined from root to element.
   *
   * @return List of <code>IPageElementParent</code> objects that occupy the path.
   */
  List<IPageElementParent<?>> getPath();

  /**
   * Returns path string, with each element in the path separated by a '.', in format Root.E1.E2.E3.Element
   *
   * @return Complete path.
   */
  String getPathString();
}
