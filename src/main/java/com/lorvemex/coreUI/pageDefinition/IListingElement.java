package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

/**
 * Contract for a page element that shows a set of selectable items, such as a drop down list,
 * radio button set or checkbox set. Options, items and the selected index are kept as parallel
 * positions, so an index taken from one list must be read against the others.
 */
public interface IListingElement extends IPageElement {
  /** Property name <code>value</code>. */
  String PROPERTY_VALUE = "value";

  /** Property name <code>documentTemplateUrl</code>. */
  String DOCUMENT_TEMPLATE_URL = "documentTemplateUrl";

  /**
   * @return A list of selectable options, the index in this list relates to the the option index in the drop down list/radio button set/checkbox set
   */
  List<IMessage> getOptions();

  /**
   * @param options A list of selectable options, the index in this list relates to the the option index in the drop down list/radio button set/checkbox set
   */
  void setOptions(List<IMessage> options);

  /**
   * @return
   *         <ul>
   *         <li>For a drop down list, the value of this property is usually just an expression that references a list in the page; this could either be a list resolved from a string type, or a managed bean, or any object that is valid as input to the
   *         spreadsheet list() <em>function</em>.</li>
   *         <li>For a radio button set/check box set, this property can only be a string-type expression with a delimited list of values ("a,b,c").</li>
   *         </ul>
   *         If blank, the list must have been declared in the page.
   */
  String getListExpression();

  /**
   * @param expression
   *          <ul>
   *          <li>For a drop down list, the value of this property is usually just an expression that references a list in the page; this could either be a list resolved from a string type, or a managed bean, or any object that is valid as input to
   *          the spreadsheet list() <em>function</em>.</li>
   *          <li>For a radio button set/check box set, this property can only be a string-type expression with a delimited list of values ("a,b,c").</li>
   *          </ul>
   *          If blank, the list must have been declared in the page.
   */
  void setListExpression(String expression);

  /**
   * Update the items in the list.
   *
   * @param items The items in the list.
   */
  void setItems(List<Object> items);

  /**
   * Get the items in the list.
   *
   * @return The items in the list.
   */
  List<Object> getItems();

  /**
   * @return The index of the selected item in the list. Negative value implies that nothing is currently selected.
   */
  int getSelectedIndex();

  /**
   * Set the index of the selected item in the list.
   *
   * @param selectedIndex The index of the selected item in the list. Specify a negative value to clear the currently selected item.
   */
  void setSelectedIndex(int selectedIndex);

  /**
   * @param index The index of the item in the list that should be scrolled into view.
   */
  void setEnsureVisibleIndex(int index);

  /**
   * @return The index of the item in the list that should be scrolled into view.
   */
  int getEnsureVisibleIndex();

  /**
   * @return The key of the selected element.
   */
  IEntityKey getSelectedKey();

  /**
   * @param key The key of the new selected element. The specified element must be in the list.
   */
  void setSelectedKey(IEntityKey key);

  /**
   * Set the value of this prompt. Depending on the type of the underlying UI control, this may update one of several properties, most usually 'label' or 'text'. The value will also be stored within the associated element's
   * {@link com.lorvemex.spreadsheet.client.UserData}.
   *
   * @param value The value of this prompt.
   * @throws PropertyValidationException
   */
  void setValue(String value) throws PropertyValidationException;

  /**
   * For a drop-down list, this will always return <code>null</code>. For a radio button set/checkbox set, which is basically a UI grouping mechanism, this returns joined list of the values of the selected options. <b>Setting the value of a radio button
   * set/check box set from a data object in the prompt data is done with using the XPath function <code>innerValueList()</code>, see further documentation in the Programmer's Reference for the PromptSpreadsheetFunctions.</b>
   *
   * @return The value of this prompt.
   */
  String getValue();

  /**
   * @param documentTemplateUrl The URL of a document that will be loaded into a new, separate browser window when the list loses focus.
   * @throws PropertyValidationException
   */
  void setDocumentTemplateUrl(String documentTemplateUrl) throws PropertyValidationException;

  /**
   * @return The URL of a document that will be loaded into a new, separate browser window when the list loses focus.
   */
  String getDocumentTemplateUrl();

  /**
   * @param listEvents The details of selection and highlight events on the listing element.
   */
  void setListEvents(IListingElementEvents listEvents);

  /**
   * @return The details of selection and highlight events on the listing element.
   */
  IListingElementEvents getListEvents();

  /**
   * This expression evaluates the actual <i>object</i> (not the displayed value - see separate option above) associated with the selected list item. If it evaluates to <b><code>true</code></b>, the item can be selected; otherwise it cannot.
   *
   * @param selectableExpression Expression.
   */
  void setSelectableExpression(String selectableExpression);

  /**
   * @return Expression. This expression evaluates the actual <i>object</i> (not the displayed value - see separate option above) associated with the selected list item. If it evaluates to <b><code>true</code></b>, the item can be selected; otherwise it
   *         cannot.
   */
  String getSelectableExpression();

  /**
   * This expression evaluates the actual <i>object</i> (not the displayed value - see separate option above) associated with the selected list item. The result of this expression evaluation governs the string representation rendered for each item in the
   * list. The string representation is determined in this order:
   * <ol>
   * <li>If this expression is non-empty, its result is calculated for each item and becomes its string representation. This allows for full XPath (e.g. sub-elements)</li>
   * <li>If the item implements <code>com.lorvemex.spreadsheet.client.ILabelProvider</code>, its {@link com.lorvemex.spreadsheet.client.ILabelProvider#getLabel} method is called to obtain the string representation.</li>
   * <li>The <code>toString()</code> method of the item is called.</li>
   * </ol>
   *
   * @param itemValueExpression Expression
   */
  void setItemValueExpression(String itemValueExpression);

  /**
   * @return Expression. This expression evaluates the actual <i>object</i> (not the displayed value - see separate option above) associated with the selected list item. The result of this expression evaluation governs the string representation rendered
   *         for each item in the list. The string representation is determined in this order:
   *         <ol>
   *         <li>If this expression is non-empty, its result is calculated for each item and becomes its string representation. This allows for full XPath (e.g. sub-elements)</li>
   *         <li>If the item implements <code>com.lorvemex.spreadsheet.client.ILabelProvider</code>, its {@link com.lorvemex.spreadsheet.client.ILabelProvider#getLabel} method is called to obtain the string representation.</li>
   *         <li>The <code>toString()</code> method of the item is called.</li>
   *         </ol>
   */
  String getItemValueExpression();

  /**
   * Colour used to paint the selected item's background; it is kept as a string, in the same way
   * as the other colour properties on page elements.
   */
  String getSelectedBackgroundColour();

  /**
   * Sets the background colour applied to the selected item only; items that are not selected keep
   * the element's own colours.
   */
  void setSelectedBackgroundColour(String selectedBackgroundColour);

  /**
   * Colour used for the text of the selected item, kept as a string.
   */
  String getSelectedForegroundColour();

  /**
   * Sets the text colour of the selected item only.
   */
  void setSelectedForegroundColour(String selectedForegroundColour);

  /**
   * When true, the items are not supplied up front and are fetched later by evaluating the lazy
   * load expression.
   */
  boolean getLazyLoad();

  /**
   * Turning lazy loading on only has an effect when a lazy load expression is also set.
   */
  void setLazyLoad(boolean lazyLoad);

  /**
   * Expression evaluated to fetch the items when lazy loading is on.
   */
  String getLazyLoadExpression();

  /**
   * Sets the expression that fetches the items on demand; it is read only while lazy loading is
   * enabled.
   */
  void setLazyLoadExpression(String lazyLoadExpression);

  /**
   * Message id of the text shown while items are being lazily loaded; it is resolved against the
   * lazy load message base.
   */
  String getLazyLoadMessageId();

  /**
   * Sets the message id for the loading text. It follows the same id and base pairing that
   * IMessage uses.
   */
  void setLazyLoadMessageId(String lazyLoadMessageId);

  /**
   * Message base in which the lazy load message id is looked up.
   */
  String getLazyLoadMessageBase();

  /**
   * Sets the message base for the loading text.
   */
  void setLazyLoadMessageBase(String lazyLoadMessageBase);

  /**
   * Literal loading text, paired with the id and base properties for the same message.
   */
  String getLazyLoadMessageText();

  /**
   * Sets the literal loading text shown while items are fetched.
   */
  void setLazyLoadMessageText(String lazyLoadMessageText);
}
