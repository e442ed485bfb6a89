package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.Alignment;

import java.awt.Color;
import java.util.List;
import java.util.Set;

/**
 * Root of a page: a keyed, cloneable list of top level elements that also carries fonts, styles,
 * events and variables for the whole page. Its key is the page definition URL.
 */
public interface IPageDefinition extends IKeyedEntity<IPageDefinitionKey>, IPageElementList<IPageElement>, IFontElement, ICloneable {
  /** Property name <code>pageDefinitionUrl</code>. */
  String PROPERTY_PAGE_DEFINITION_URL = "pageDefinitionUrl";

  /** Property name <code>style</code>. */
  String PROPERTY_STYLE = "style";

  /** Property name <code>title</code>. */
  String PROPERTY_TITLE = "title";

  /** Property name <code>titleMessageId</code>. */
  String PROPERTY_TITLE_MESSAGE_ID = "titleMessageId";

  /** Property name <code>subTitle</code>. */
  String PROPERTY_SUB_TITLE = "subTitle";

  /** Property name <code>subTitleMessageId</code>. */
  String PROPERTY_SUB_TITLE_MESSAGE_ID = "subTitleMessageId";

  /** Property name <code>timeout</code>. */
  String PROPERTY_TIMEOUT = "timeout";

  /** Property name <code>defaultMessageResource</code>. */
  String DEFAULT_MESSAGE_RESOURCE = "defaultMessageResource";

  /** Type of Page Event: "<code>page.OnLoad</code>" */
  String PAGE_EVENT_PAGE_LOAD = "page.OnLoad";

  /**
   * XML attribute for forceCaps. The XML_* names are the attribute and element names used when
   * reading and writing page XML, so renaming one breaks existing files.
   */
  String XML_FORCE_CAPS = "forceCaps";

  /**
   * The two event constants share the value "event", so both lists are written with the same
   * element name, each under its own wrapper.
   */
  String XML_UPDATE_MODE = "updateMode";
  String XML_COLOUR = "colour";
  String XML_FONT_STYLE = "fontStyle";
  String XML_FONT_SIZE = "fontSize";
  String XML_FONT_NAME = "fontName";
  String XML_BEAN_CLASSNAME = "managementBeanClassname";
  String XML_BEAN_NAME = "managementBeanName";
  String XML_STYLE_CLASS = "styleClass";
  String XML_ALIGNMENT = "align";
  String XML_BACKGROUND_IMAGE_URL = "backgroundImageURL";
  String XML_TRANSPARENT_BACKGROUND = "transparentBackground";
  String XML_EDITABLE = "editable";
  String XML_EDITABLE_EXPRESSION = "edit";
  String XML_ENABLED = "enabled";
  String XML_ENABLED_EXPRESSION = "enable";
  String XML_SUB_TITLE_MESSAGE_ID = "subTitleId";
  String XML_TIMEOUT = "timeout";
  String XML_DEFAULT_MESSAGE_RESOURCE = "messageBase";
  String XML_PAGE_DEFINITION_URL = "url";
  String XML_STYLE = "style";
  String XML_TITLE = "title";
  String XML_TITLE_MESSAGE_ID = "titleId";
  String XML_PAGE_DATA_TYPE = "pageDataType";
  String XML_PAGE_EVENT = "event";
  String XML_PAGE_VALIDATION_EVENT = "event";
  String XML_SUB_TITLE = "subTitle";
  String XML_TEMPLATE_URL = "templateURL";
  String XML_BACKGROUND_COLOUR = "backgroundColour";
  String XML_PREFERRED_CONSTRAINT_TYPE = "preferredConstraintType";
  String XML_URL_RESOLVER = "urlResolver";
  String XML_FUNCTION_LIBRARY = "functionLibrary";
  String XML_VARIABLE = "variable";
  String XML_PREVIEW_STYLE_SHEET = "path";
  String XML_WRAPPER_PAGE_DATA_TYPES = "dataTypes";
  String XML_WRAPPER_PAGE_EVENTS = "events";
  String XML_WRAPPER_PAGE_VALIDATION_EVENTS = "validationEvents";
  String XML_WRAPPER_VARIABLES = "variables";
  String XML_WRAPPER_PREVIEW_STYLE_SHEETS = "previewStyleSheets";
  String XML_WRAPPER_FUNCTION_LIBRARIES = "functionLibraries";

  /**
   * @param pageDefinitionUrl The url to the page definition - used when looking up all element references (IPageElementReference) within this page, hence this establishes a cross-page reference.
   * @throws PropertyValidationException
   */
  void setPageDefinitionUrl(String pageDefinitionUrl) throws PropertyValidationException;

  /**
   * @return The url to the page definition - used when looking up all element references (IPageElementReference) within this page, hence this establishes a cross-page reference.
   */
  String getPageDefinitionUrl();

  /**
   * Set a page-wide stylesheet which will be applied to all elements on the page.
   *
   * @param style Page-wide CSS style.
   * @throws PropertyValidationException
   */
  void setStyle(String style) throws PropertyValidationException;

  /**
   * Get a page-wide stylesheet which will be applied to all elements on the page.
   *
   * @return Page-wide CSS style.
   */
  String getStyle();

  /**
   * Sets the page level style class, which is resolved through getStyleValue.
   */
  void setStyleClass(String styleClass) throws PropertyValidationException;

  /**
   * Page level style class, or whatever value was last set.
   */
  String getStyleClass();

  /**
   * Returns the value given for the style name in the style attribute (styleName=value).
   */
  String getStyleValue(String styleName);

  /**
   * Set a page-wide title.
   *
   * @param title Page-wide title.
   * @throws PropertyValidationException
   */
  void setTitle(String title) throws PropertyValidationException;

  /**
   * Get a page-wide title.
   *
   * @return Page-wide title.
   */
  String getTitle();

  /**
   * Set a message id for the page-wide title.
   *
   * @param titleMessageId The message id for the page-wide title.
   * @throws PropertyValidationException
   */
  void setTitleMessageId(String titleMessageId) throws PropertyValidationException;

  /**
   * Get a message id for the page-wide title.
   *
   * @return The message id for the page-wide title.
   */
  String getTitleMessageId();

  /**
   * Set a page-wide sub-title.
   *
   * @param subTitle Page-wide sub-title.
   * @throws PropertyValidationException
   */
  void setSubTitle(String subTitle) throws PropertyValidationException;

  /**
   * Get a page-wide sub-title.
   *
   * @return Page-wide sub-title.
   */
  String getSubTitle();

  /**
   * Set a message id for the page-wide sub-title.
   *
   * @param subTitleMessageId The message id for the page-wide sub-title.
   * @throws PropertyValidationException
   */
  void setSubTitleMessageId(String subTitleMessageId) throws PropertyValidationException;

  /**
   * Get a message id for the page-wide sub-title.
   *
   * @return The message id for the page-wide sub-title.
   */
  String getSubTitleMessageId();

  /**
   * Set a page timeout, in seconds, after which the page will de-activated.
   *
   * @param timeout Timeout in seconds.
   * @throws PropertyValidationException
   */
  void setTimeout(int timeout) throws PropertyValidationException;

  /**
   * @return Page timeout, in seconds, after which the page will de-activated.
   */
  int getTimeout();

  /**
   * Set the default message resource for the controls on this form - this will be automatically prefixed to all control IDs when rendering.
   *
   * @param defaultMessageResource Default message resource.
   * @throws PropertyValidationException
   */
  void setDefaultMessageResource(String defaultMessageResource) throws PropertyValidationException;

  /**
   * @return The default message resource for the controls on this form.
   */
  String getDefaultMessageResource();

  /**
   * @param templateURL The URL for the template to use for this page.
   * @throws PropertyValidationException
   */
  void setTemplateURL(String templateURL) throws PropertyValidationException;

  /**
   * @return The URL for the template to use for this page.
   */
  String getTemplateURL();

  /**
   * @param backgroundColour The default background colour for this page.
   * @throws PropertyValidationException
   */
  void setBackgroundColour(String backgroundColour) throws PropertyValidationException;

  /**
   * @return The default background colour for this page.
   */
  String getBackgroundColour();

  /**
   * The background colour as an AWT Color, the typed counterpart of the string form returned by
   * getBackgroundColour.
   */
  Color getJavaBackgroundColour();

  /**
   * Sets the background colour from an AWT Color rather than from a string.
   */
  void setJavaBackgroundColour(Color backgroundColour);

  /**
   * @param backgroundImageURL The URL for the background image.
   * @throws PropertyValidationException
   */
  void setBackgroundImageURL(String backgroundImageURL) throws PropertyValidationException;

  /**
   * @return The URL for the background image.
   */
  String getBackgroundImageURL();

  /**
   * @param trans Whether the background of this element renders transparent.
   * @throws PropertyValidationException
   */
  void setTransparentBackground(boolean trans) throws PropertyValidationException;

  /**
   * @return Whether the background of this element renders transparent.
   */
  boolean getTransparentBackground();

  /**
   * @return Defines whether this page is editable.
   */
  boolean isEditable();

  /**
   * @param editable Sets whether this page is editable.
   */
  void setEditable(boolean editable) throws PropertyValidationException;

  /**
   * @param editableExpression If not empty, this value defines whether this page is editable.
   */
  void setEditableExpression(String editableExpression) throws PropertyValidationException;

  /**
   * @return If non empty, this defines whether this page is editable.
   */
  String getEditableExpression();

  /**
   * @return Defines whether this page is enabled.
   */
  boolean isEnabled();

  /**
   * Sets whether this page is enabled.
   *
   * @throws PropertyValidationException
   */
  void setEnabled(boolean enable) throws PropertyValidationException;

  /**
   * If non-empty, this should be an expression that evaluates to <code>true</code> or <code>false</code>. Note - this will only be evaluated for a page parameterized within the context of a process.
   *
   * @throws PropertyValidationException
   */
  void setEnabledExpression(String enableExpression) throws PropertyValidationException;

  /**
   * If non-empty, this defines whether this page is enabled.
   *
   * @return The expression that evaluates to <code>true</code> or <code>false</code>.
   */
  String getEnabledExpression();

  /**
   * @return Array of datatypes on the page, continaing information about input and output parameters and their allowed values.
   */
  IApplicationProcessDataType[] getPageDataTypes();

  /**
   * Set array of datatypes on the page, containing information about input and output parameters and their allowed values.
   */
  void setPageDataTypes(IApplicationProcessDataType[] pageDataTypes);

  /**
   * Get page events list.
   *
   * @return Page events list.
   */
  List<IPageEvent> getPageEvents();

  /**
   * Set page events list.
   */
  void setPageEvents(List<IPageEvent> events);

  /**
   * Add a page event to the page.
   */
  void addPageEvent(IPageEvent event);

  /**
   * Remove a page event from the page.
   */
  void removePageEvent(IPageEvent event);

  /**
   * Check if a page has the specified page event.
   *
   * @param event The page event to check for.
   * @return True if the page has specified page event
   */
  boolean isPageEvent(String event);

  /**
   * @return Set of javascript functions used as validators for the whole page.
   */
  Set<String> getPageValidationEvents();

  /**
   * Set javascript functions used as validators for the whole page.
   */
  void setPageValidationEvents(Set<String> events);

  /**
   * Add javascript functions used as validators for the whole page.
   */
  void addPageValidationEvent(String event);

  /**
   * Remove javascript functions used as validators for the whole page.
   */
  void removePageValidationEvent(String event);

  /**
   * Check if a page has page validation events.
   *
   * @return True if the page has page validation events set.
   */
  boolean hasPageValidationEvents();

  /**
   * Check if a page has the specified page validation event.
   *
   * @param event The page validation event to check for.
   * @return True if the page has specified page validation event
   */
  boolean isPageValidationEvent(String event);

  /**
   * @return The preferredConstraintType of this page.
   */
  ConstraintType getPreferredConstraintType();

  /**
   * @param preferredConstraintType of this page.
   */
  void setPreferredConstraintType(ConstraintType preferredConstraintType);

  /**
   * @return The alignment of this page.
   */
  Alignment getAlignment();

  /**
   * @param alignment The alignment of this page.
   */
  void setAlignment(Alignment alignment);

  /**
   * Variables declared on the page, using the same type descriptor as the page data types.
   */
  IApplicationProcessDataType[] getVariableDeclarations();

  /**
   * Replaces the array of declared variables as a whole.
   */
  void setVariableDeclarations(IApplicationProcessDataType[] variableDeclarations);

  /**
   * The stylesheets (in addition to any attached to the underlying pages) to be applied to the page when in preview mode.
   *
   * @return Preview style sheet path(s).
   */
  String[] getPreviewStyleSheets();

  /**
   * Define style sheets.
   *
   * @param previewStyleSheets
   *          Preview style sheet path(s).
   */
  void setPreviewStyleSheets(String[] previewStyleSheets);

  /**
   * Returns an array of function libraries for this page definition.
   *
   * @return Function library property.
   */
  IFunctionLibrary[] getFunctionLibraries();

  /**
   * Set function libraries.
   *
   * @param functionLibraries Function library property.
   */
  void setFunctionLibraries(IFunctionLibrary[] functionLibraries);

  /**
   * @param beanName The name of the management bean.
   */
  void setManagementBeanName(String beanName);

  /**
   * Name of the management bean bound to this page.
   */
  String getManagementBeanName();

  /**
   * Class name used to create the management bean.
   */
  void setManagementBeanClassname(String beanClassname);

  /**
   * Class name of the management bean, or whatever value was last set.
   */
  String getManagementBeanClassname();

  /**
   * Returns an updateMode for this {@link IPageDefinition}. This defines how the eleemnts within the page will be updated and displayed. For example for a blockMode the elements will display in a block, i.e. when text is entered into one element
   * causes all other elements to recalculate their positions and be displayed underneath the first one.
   *
   * @return Update mode.
   */
  UpdateMode getUpdateMode();

  /**
   * Set an update mode for this {@link IPageDefinition}.
   *
   * @param updateMode Defines how the elements are displayed.
   */
  void setUpdateMode(UpdateMode updateMode);

  /**
   * Sets whether Page should be rendered in caps, for all elements that space allow capitalization.
   */
  void setForceCaps(boolean forceCaps);

  /**
   * @return Indicates whether Page can be rendered in caps, for all elements that space allow capitalization.
   */
  boolean getForceCaps();

  /**
   * @param isTemplate Whether this Page Definition is a template.
   */
  void setIsTemplate(boolean isTemplate);

  /**
   * @return Whether this Page Definition is a template.
   */
  boolean getIsTemplate();

}
