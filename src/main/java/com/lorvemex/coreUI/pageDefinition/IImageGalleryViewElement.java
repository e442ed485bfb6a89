package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A page element that renders URL images in an adaptive width horn-and-cone arrangement. Designed to be used in mobile apps for displaying
 * photo or video thumbnails:<br/>
 *
 *
 */
public interface IImageGalleryViewElement extends IPageElement
{
  /**
   * Set the name of an event to trigger when an image is clicked on
   *
   * @param selectionEvent
   * @throws PropertyValidationException
   */
  public void setSelectionEvent(String selectionEvent) throws PropertyValidationException;

  /**
   * Get the name of an event to trigger when an image is clicked on
   *
   * @return
   */
  public String getSelectionEvent();

  /**
   * Set the number of columns this gallery should contain.
   */
  void setColumnCount(int columnCount);

  /**
   * Returns the number of columns this gallery should contain.
   *
   * @return
   */
  int getColumnCount();
}
