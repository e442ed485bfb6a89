package com.lorvemex.coreUI.views;

import java.util.EventListener;

/**
 * A class implementing this interface can be added as a listener to objects of type IListBox. 
 * 
 */
public interface IListBoxListener extends EventListener
{
  /**
   * The visibility of the list box has changed.
   * 
   * @param boolHide The visibility flag.
   */
  void listBoxVisible(boolean boolHide);
 
  /**
   * Callback used when an item is selected.
   * 
   * @param list List box containing selected item.
   * @param selectedItem Selected item.
   */
  void itemSelected(IListBox list, Object selectedItem);

  /**
   * Callback used when an item is clicked.
   * 
   * @param list List box containing selected item.
   * @param clickedItem Selected item.
   */
  void itemClicked(IListBox list, Object clickedItem);

  /**
   * Callback used when an item is highlighted.
   * 
   * @param list List box containing highlight item.
   * @param highlightedItem Highlighted item.
   */
  void itemHighlighted(IListBox list, Object highlightedItem);
  
  /**
   * The test the selection of an item. Returning false allows the item to be skipped.
   * 
   * @param list List box containing highlight item.
   * @param highlightedItem item to be highlighted.
   * @param direction True to move forward, false to move backwards.
   * @return True if selection is allowed.
   */
  boolean testSelectable(IListBox list, Object highlightedItem, boolean direction);
  
  /**
   * Callback used when a list is closed.
   * @param list The closed list
   */
  void listBoxClosed(IListBox list);
  
  /**
   * Indicates if the list box is currently able to process selection events
   * @param enabled True if selection events can be processed
   */
  void enableSelectionEvents(boolean enabled);
}
