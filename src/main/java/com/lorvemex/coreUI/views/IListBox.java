package com.lorvemex.coreUI.views;

import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.IColumnDef;
import com.lorvemex.coreUI.print.IDocumentFormatter;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A list box with a wide range of features. Used for representing a list ofitems.
 * 
 */
public interface IListBox
{

  /**
   * The section header (no selection allowed).
   * @param headerObject Object that represents the section - the Objects toString() method is used to render
   */
  void setHeader(Object headerObject);

  /**
   * Get the header object.
   * 
   * @return the header - or null if none set.
   */
  Object getHeader();
  
  /**
   * The section footer (no selection allowed).
   * @param footerObject Object that represents the section - the Objects toString() method is used to render
   */
  void setFooter(Object footerObject);

  /**
   * Get the footer object.
   * 
   * @return the footer - or null if none set.
   */
  Object getFooter();
  
  /**
   * The function that returns the column definitions 
   * @return the CollDefs
   */ 
  Map<String, IColumnDef> getColumnDefs();

  /**
   * Set the column definitions.
   * 
   * @param map Column definitions
   */
  void setColumnDefs(Collection<IColumnDef> map);
  
  /**
   * Get the column count
   * 
   * @return The number of columns
   */
  int getColumns();
  
  /**
   * Define the columns used in the list.
   * @param name Name of column
   * @param start Start of the column
   * @param end End of the column
   * @param align Alignment 
   */
  void defineColumn(String name, int start, int end, Alignment align);
  
  
  /**
   * Define the columns used in the list.
   * @param column The column
   * @param start Start of the column
   * @param end End of the column
   * @param align Alignment 
   */
  void defineColumn(int column, int start, int end, Alignment align);
  
  /**
   * Set the visibility of the list box.
   * 
   * @param boolVisibility True if visible
   */
  void setVisible(boolean boolVisibility);

  /**
   * Test to see if the list box is visible
   * 
   * @return True is visible
   */
  boolean getVisible();

  /**
   * Set the background colour.
   * 
   * @param colColor Colour to use
   */
  void setBackgroundColour(Color colColor);

  /**
   * Retrieve the background colour.
   * 
   * @return The colour
   */
  Color getBackgroundColour();
  
  /**
   * Add a coumn def to the list box.
   * @param column The column definition
   */
  void addColumnDef(IColumnDef column);
  
  /**
   * Draw the list box.
   */
  void draw();

  /**
   * Draw the list box.
   * 
   * @param iterator List of objects to create items from
   */
  void draw(List iterator);

  /**
   * Draw the list box.
   * 
   * @param iterator Iterator of objects to create items from
   */
  void draw(Iterator iterator);

  
  /**
   * Draw the list box.
   * 
   * @param iterator List of objects to create items from
   * @param retainHeaders True to keep the header details
   */
  void drawRetainHeaders(List iterator, boolean retainHeaders);

  /**
   * Draw the list box.
   * 
   * @param iterator Iterator of objects to create items from
   * @param retainHeaders True to keep the header details
   */
  void drawRetainHeaders(Iterator iterator, boolean retainHeaders);
  
  /**
   * Add an item to the list.
   * 
   * @param item The item to add
   */
  void add(Object item);
  
  
  /**
   * Clear the list
   */
  void clear();
  
  /**
   * Get the number of items in the list
   * 
   * @return The num of items (0 if none)
   */
  int getItemCount();
  
  /**
   * Get the last item
   * 
   * @return The last item - or null if none
   */
  Object getLastItem();
  
  /**
   * Get the selected item.
   * 
   * @return The selected item.
   */
  Object getSelectedItem();
  
  /**
   * Get the selected item index
   * 
   * @return The selected item index
   */
  int getSelectedItemIndex();

  /**
   * Set the currently selected item based on it's index. 
   * 
   * @param index The item index.
   */
  void setSelectedItemIndex(int index);

  /**
   * Set the currently selected item.
   * 
   * @param item The item to look for.
   * @return True if updated.
   */
  boolean setSelectedItem(Object item);
  
  /**
   * Ensure a given item is visible by either scrolling or page up or down.
   * @param index the index of the item to show.
   */
  void ensureItemVisible(int index);

  /**
   * Test the selection of items from the currently selected item forwards if the direction is
   * true or backwards if false.
   * 
   * @param boolDirection True to testSelectable forward.
   * @return True if the testSelectable moved.
   */
  boolean testItemSelection(boolean boolDirection);

  /**
   * Move the selection of items from the currently selected item.
   * 
   * @param boolDirection The direction to move.
   * @return True if the selection moved.
   */
  boolean moveItemSelection(int boolDirection);

  /**
   * Select the first selectable item.
   * 
   * @return The selected index.
   */
  int selectFirstItem();

  /**
   * Select the last selectable item.
   * 
   * @return The selected index.
   */
  int selectLastItem();

  /**
   * Ensure that no items of the list are selected.
   */
  void selectNone();
  
  /**
   * Set the enable selection. If enabled then selection events are triggered.
   * 
   * @param value True if enabled.
   */
  void setEnableSelection(boolean value);

  /**
   * Retrieve the enable selection option.
   * 
   * @return True if enabled
   */
  boolean getEnableSelection();

  /**
   * Set the enable click events option. If enabled then click events are triggered
   * if the selected item is clicked.
   * 
   * @param value True if enabled.
   */
  void setEnableClickEvent(boolean value);

  /**
   * Retrieve the enable click events option.
   * 
   * @return True if enabled
   */
  boolean getEnableClickEvent();

  /**
   * Add a listbox listener.
   * 
   * @param list The listener.
   */
  void addListener(IListBoxListener list);

  /**
   * Remove a listbox listener.
   * 
   * @param list The listbox listener to remove.
   */
  void removeListener(IListBoxListener list);

  /**
   * Retrieve the list of listeners.
   * 
   * @return The listeners
   */
  IListBoxListener[] getListeners();
  
  /**
   * Set the document formatter to use for this typeface.
   * 
   * @param objFormatter The formatter to use.
   */
  void setDocumentFormatter(IDocumentFormatter objFormatter);

  /**
   * Retrieve the document formatter used for this typeface.
   * 
   * @return The formatter.
   */
  IDocumentFormatter getDocumentFormatter();

  /**
   * Retrieve the list of Items
   * 
   * @return List of items
   */
  ListBoxItem[] getList();

  /**
   * Close the list
   */
  void close();
  
  /**
   * Set the focus on the grid.
   */
  void setFocus();

  /**
   * Can the box receive focus?
   * @param yes true if can
   */
  void setIsFocusable(boolean yes);
}
