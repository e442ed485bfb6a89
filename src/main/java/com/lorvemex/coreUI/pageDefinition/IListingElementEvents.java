/*
 * Describes the selection, highlight and lazy-load event strings of a listing element, as returned
 * by IListingElement.getListEvents(); each setter may throw PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IListingElementEvents extends IEntity {
  String getSelectionEvent();

  void setSelectionEvent(String selectionEvent) throws PropertyValidationException;

  String getHighlightedEvent();

  void setHighlightedEvent(String highlightedEvent) throws PropertyValidationException;

  String getLazyLoadEvent();

  void setLazyLoadEvent(String lazyLoadEvent) throws PropertyValidationException;
}
