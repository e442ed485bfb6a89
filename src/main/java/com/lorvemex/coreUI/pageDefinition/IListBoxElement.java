package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.coreUI.print.IColumnDefList;

public interface IListBoxElement extends IPanelElement<IPageElement>, IColumnDefList, IListingElement, IFontElement
{
  /**
   * Set to Integer.MAX_VALUE so it can stand for the last item without knowing the list length.
   */
  public static final int LAST_ITEM = Integer.MAX_VALUE;

  /**
   * CLICK_SELECT is the other choice to the default selection method.
   */
  public enum ListSelectionMethod
  {
    DEFAULT, CLICK_SELECT
  };

  /**
   * Get the number of visible items in the list
   *
   * @return
   */
  public int getVisibleItemCount();

  /**
   * Set the number of visible items in the list
   *
   * @param visibleItemCount
   */
  public void setVisibleItemCount(int visibleItemCount);

  /**
   * Set an expression to evaluate to control whether the first item in the item list should be scrolled into view or not
   *
   * @param expression
   */
  public void setStartWithFirstItemExpression(String expression);

  /**
   * Get the expression to evaluate to control whether the first item in the item list should be scrolled into view or not
   *
   * @return
   */
  public String getStartWithFirstItemExpression();

  /**
   * Set an expression to evaluate to control whether the last item in the item list should be scrolled into view or not
   *
   * @param expression
   */
  public void setStartWithLastItemExpression(String expression);

  /**
   * Get the expression to evaluate to control whether the last item in the item list should be scrolled into view or not
   *
   * @return
   */
  public String getStartWithLastItemExpression();

  /**
   * Set an expression to evaluate that identifies the first item in the list of children that should be scrolled into view
   *
   * @param expression
   */
  public void setAutoAdvanceExpression(String expression);

  /**
   * Get the expression to evaluate to determine the first item in the item list that should be scrolled into view
   *
   * @return
   */
  public String getAutoAdvanceExpression();

  /**
   * Returns true if multiple selection of elements is allowed.
   *
   * @return
   */
  boolean getAllowMultiSelect();

  /**
   * Set whether we should allow multiple selection of rows
   *
   * @param allowMultiSelect
   */
  void setAllowMultiSelect(boolean allowMultiSelect);

  /**
   * Get a list of selected indices.
   *
   * @return
   */
  Integer[] getSelectedIndices();

  /**
   * Set which indices are selected.
   *
   * @param selectedIndices
   */
  void setSelectedIndices(Integer[] selectedIndices);

  /**
   * Get the list selection method type.
   *
   * @return
   */
  public ListSelectionMethod getListSelectionMethod();

  /**
   * Set the list selection method type.
   *
   * @param listSelectionMethod
   */
  public void setListSelectionMethod(ListSelectionMethod listSelectionMethod);

  /**
   * Setter to control when the list is cleared. Set this to true to clear the list and uncheck it.
   *
   * @param clearList
   */
  void setClearList(boolean clearList);

  /**
   * Getter for the clear list boolean
   *
   * @return
   */
  boolean getClearList();

  /**
   * Returns true when the list should not be cleared when it has no items.
   *
   * @return
   */
  boolean getPreventClearOnEmptyList();

  /**
   * Set whether we want to prevent the list from being cleared when an empty list is newly loaded
   *
   * @param preventClearOnEmptyList
   */
  void setPreventClearOnEmptyList(boolean preventClearOnEmptyList);

  /**
   * Set the list header value
   *
   * @param header value
   */
  void setHeader(Object header);

  /**
   * Get the list header value
   *
   * @return value list header value
   */
  Object getHeader();

  /**
   * Set the list footer value
   *
   * @param footer value
   */
  void setFooter(Object footer);

  /**
   * Get the list footer value
   *
   * @return value - list footer value
   */
  Object getFooter();

  /**
   * Set field expression to set the header
   *
   * @param headerExpression expression
   */
  void setHeaderExpression(String headerExpression);

  /**
   * Get field expression used to set the header
   *
   * @return expression
   */
  String getHeaderExpression();

  /**
   * Set field expression to set the footer
   *
   * @param footerExpression expression
   */
  void setFooterExpression(String footerExpression);

  /**
   * Get field expression used to set the footer
   *
   * @return expression
   */
  String getFooterExpression();

  /**
   * Application process data for the context the list is used in.
   */
  IApplicationProcessData getContextData();

  void setContextData(IApplicationProcessData contextData);
}
