package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Set;

/**
 * Base contract for every element on a page: identity, visibility, enablement, style, layout
 * constraints, focus, tooltips and update triggers. Elements are cloneable, and each one holds a
 * link to its parent.
 */
public interface IPageElement extends IEntity, ICloneable, IExtendedElementProperties {
  /** Property name <code>id</code>. */
  String PROPERTY_ELEMENT_ID = "id";

  /** Property name <code>type</code>. */
  String PROPERTY_ELEMENT_TYPE = "type";

  /** Property name <code>style</code>. */
  String PROPERTY_STYLE = "style";

  /**
   * XML attribute for the id. The XML_* names are stored attribute names, so changing one breaks
   * existing page files.
   */
  String XML_ID = "id";
  String XML_STYLE = "style";
  String XML_COLOUR = "colour";
  String XML_ENABLED = "enabled";
  String XML_ENABLED_EXPRESSION = "enable";
  String XML_VISIBLE = "visible";
  String XML_FORCE_HIDDEN = "forceHidden";
  String XML_VISIBILITY_EXPRESSION = "visibility";
  String XML_BACKGROUND_COLOUR = "backgroundColour";
  String XML_SKIP_PAGE_VALIDATION = "skipPageValidation";
  String XML_BACKGROUND_IMAGE_URL = "backgroundImageURL";
  /**
   * The attribute name is spelled "transparentBackgrond". Existing files use this spelling, so
   * reading and writing must keep it as it is.
   */
  String XML_TRANSPARENT_BACKGROUND = "transparentBackgrond";
  String XML_CLASSNAME = "classname";
  /**
   * Each update trigger is written as an "element" entry inside the "updateTriggers" wrapper.
   */
  String XML_UPDATE_TRGGER = "element";
  String XML_STYLE_CLASS = "styleClass";
  String XML_ALLOW_FOCUS = "allowFocus";
  String XML_FOCUS_ORDER = "focusOrder";
  String XML_WRAPPER_UPDATE_TRIGGERS = "updateTriggers";

  /**
   * Sets the element id. Ids are what findElement, paths and update triggers use to locate
   * elements, so changing an id breaks every reference to it.
   */
  void setId(String id) throws PropertyValidationException;

  /**
   * @return The unique id for the element.
   */
  String getId();

  /**
   * @return Returns the type of the element ( enumeration ElementType ).
   */
  String getElementType();

  /**
   * @param visibilityExpression Defines the expression which evaluates to visible or hidden.
   * @throws PropertyValidationException
   */
  void setVisibilityExpression(String visibilityExpression) throws PropertyValidationException;

  /**
   * @return Defines the expression which evaluates to visible or hidden.
   */
  String getVisibilityExpression();

  /**
   * @param visible Defines whether the element is visible.
   */
  void setVisible(boolean visible);

  /**
   * @return Defines whether the element is visible.
   */
  boolean isVisible();

  /**
   * @param rendered Sets whether this element is rendered on screen or not.
   */
  void setRendered(boolean rendered);

  /**
   * @return Defines whether this element is rendered on screen.
   */
  boolean isRendered();

  /**
   * @param renderedExpression Defines an expression which resolves to either <code>true</code> or <code>false</code> and indicates whether this element is rendered on screen or not.
   */
  void setRenderedExpression(String renderedExpression);

  /**
   * Defines an expression which resolves to an boolean value, and determines whether the element is rendered on screen.
   *
   * @return The expression which evaluates to visible or hidden.
   */
  String getRenderedExpression();

  /**
   * Boxed Boolean, so null can mean "not set", which is a separate state from both true and false.
   */
  void setForceHidden(Boolean force);

  /**
   * @return Whether to force the hidden state of the component.
   */
  Boolean getForceHidden();

  /**
   * @return Defines whether this element is enabled.
   */
  boolean isEnabled();

  /**
   * Sets whether an element is enabled or not.
   *
   * @throws PropertyValidationException
   */
  void setEnabled(boolean enable) throws PropertyValidationException;

  /**
   * @param enableExpression The expression that evaluates to <code>true</code> or <code>false</code>.
   * @throws PropertyValidationException
   */
  void setEnabledExpression(String enableExpression) throws PropertyValidationException;

  /**
   * @return The expression that evaluates to <code>true</code> or <code>false</code>.
   */
  String getEnabledExpression();

  /**
   * @param style Defines the style for the element.
   * @throws PropertyValidationException
   */
  void setStyle(String style) throws PropertyValidationException;

  /**
   * Get a Class/Class List at element level, style classes defined here will override Style sheet definitions. However on the graphical designer class positioning is not used.
   *
   * @return The defined Class/ClassList, null if none.
   */
  String getStyleClass();

  /**
   * Set a Class at element level.
   *
   * @param styleClass Class at element level.
   */
  void setStyleClass(String styleClass) throws PropertyValidationException;

  /**
   * @return The style of the label - NB takes account of the type of the element, e.g. a <i>drop-down list</i> has only one label, which is shown above the list if only one list is shown, but next to the list if more than one list is shown.
   */
  String getStyle();

  /**
   * @param style Define the style of the label - NB takes account of the type of the element, e.g. a <i>drop-down list</i> has only one label, which is shown above the list if only one list is shown, but next to the list if more than one list is
   *          shown.
   * @throws PropertyValidationException
   */
  void addStyle(String style) throws PropertyValidationException;

  /**
   * @param colour Defines the colour for this element as an RGB string in the form <i>#rrggbb</i> note- not all prompts support a setColourMethod.
   * @throws PropertyValidationException
   */
  void setColour(String colour) throws PropertyValidationException;

  /**
   * @return Returns the colour for this element as an RGB string in the form <i>#rrggbb</i> else returns null.
   */
  String getColour();

  /**
   * @return The constraints to be placed on this element.
   */
  IPageElementConstraint getConstraint();

  /**
   * Set the constraint for this element.
   */
  void setConstraint(IPageElementConstraint constraint);

  /**
   * Gets the element's own template constraints.
   *
   * @return The element template constraints.
   */
  IElementTemplateConstraints getTemplateConstraints();

  /**
   * This will be set when an element has been pulled from a Template.
   *
   * @param constraints The element template constraints.
   */
  void setTemplateConstraints(IElementTemplateConstraints constraints);

  /**
   * If element is part of a template, will use element template and template it belongs to. If the element has no template, it will returns its own elementTemplate set by design.
   *
   * @return Template constraints - IElementTemplateConstraints.
   */
  IElementTemplateConstraints getEffectiveTemplateConstraints();

  /**
   * Get the associated parent object for this page element.
   *
   * @return The associated parent object.
   */
  IPageElementParent<?> getParent();

  /**
   * Set the (parent) page element object - this needs to be set before the <code>IPage</code>  object is accessed.
   *
   * @param parent The associated parent object.
   */
  void setParent(IPageElementParent<?> parent);

  /**
   * Set the background colour for this element -
   *
   * @param backgroundColour The default background colour for the element - as an HTML style colour string.
   */
  void setBackgroundColour(String backgroundColour);

  /**
   * Get the background colour for this element -
   *
   * @return The default background colour for the element.
   */
  String getBackgroundColour();

  /**
   * Set the background image for this element.
   *
   * @param backgroundImageURL The URL for the background image.
   * @throws PropertyValidationException
   */
  void setBackgroundImageURL(String backgroundImageURL) throws PropertyValidationException;

  /**
   * Get the background image for this element.
   *
   * @return The URL for the background image.
   */
  String getBackgroundImageURL();

  /**
   * Sets whether the element's background should be transparent.
   *
   * @param trans Whether the background of this element renders transparent.
   * @throws PropertyValidationException
   */
  void setTransparentBackground(boolean trans) throws PropertyValidationException;

  /**
   * Gets whether the element's background should be transparent.
   *
   * @return Whether the background of this element renders transparent.
   */
  boolean getTransparentBackground();

  /**
   * Set whether this element should be excluded from page validation.
   *
   * @param skipPageValidation Whether this element should be excluded from page validation.
   */
  void setSkipPageValidation(boolean skipPageValidation);

  /**
   * Get whether this element should be excluded from page validation.
   *
   * @return Whether this element should be excluded from page validation.
   */
  boolean getSkipPageValidation();

  /**
   * Sets the class name of the element that is used in the designer only. When present this is used to attach custom icon within designer.
   *
   * @param className Class name of the element.
   */
  void setClassname(String className);

  /**
   * Gets the class name of the element that is used in the designer only.
   */
  String getClassname();

  /**
   * Returns element path to this element.
   *
   * @return IPageElementPath element path.
   */
  IPageElementPath getPath();

  /**
   * Returns set of fully qualified element ids (pageid:elementid) that should trigger element update.
   *
   * @return Identifying ids of triggering elements.
   */
  Set<String> getUpdateTriggers();

  /**
   * Set elements that should trigger update on this element.
   *
   * @param updateTriggers Set of fully qualified element ids.
   */
  void setUpdateTriggers(Set<String> updateTriggers);

  /**
   * Add element that should trigger update.
   *
   * @param elementId The id of the element.
   */
  void addUpdateTrigger(String elementId);

  /**
   * Remove element that was triggering update on this element.
   *
   * @param elementId The id of the element.
   */
  void removeUpdateTrigger(String elementId);

  /**
   * Check if this element has an identified update trigger.
   *
   * @return True if element has update trigger, false otherwise.
   */
  boolean hasUpdateTriggers();

  /**
   * Set whether this element should be updated in the server or triggered update event should be sent to the client.
   *
   * @param serverSideTriggerUpdate True to update element.
   */
  void setServerSideTriggerUpdate(boolean serverSideTriggerUpdate);

  /**
   * Get whether this element should be updated in the server or triggered update event should be sent to the client.
   *
   * @return True to update element, false to send update event.
   */
  boolean getServerSideTriggerUpdate();

  /**
   * Set whether this element can gain focus.
   *
   * @param allowFocus True to allow element to gain focus, false if element can never gain focus.
   */
  void setAllowFocus(boolean allowFocus);

  /**
   * Get whether this element can gain focus.
   *
   * @return True to allow element to gain focus, false if element can never gain focus.
   */
  boolean getAllowFocus();

  /**
   * Set the focus order of the element.
   *
   * @param focusOrder Index to define elements order.
   */
  void setFocusOrder(int focusOrder);

  /**
   * Get the focus order of the element.
   *
   * @return Index defining element order.
   */
  int getFocusOrder();

  /**
   * Set the focus order expression of the element.
   *
   * @param focusOrderExpression Focus order expression of the element.
   */
  void setFocusOrderExpression(String focusOrderExpression);

  /**
   * Get the focus order expression of the element.
   *
   * @return Focus order expression of the element.
   */
  String getFocusOrderExpression();

  /**
   * Define tooltip for this element.
   *
   * @param tooltip Tooltip label.
   */
  void setTooltip(String tooltip);

  /**
   * Get tooltip of this element.
   *
   * @return Tooltip label.
   */
  String getTooltip();

  /**
   * Define tooltip message base for this element.
   *
   * @param tooltipMessageBase Tooltip message base.
   */
  void setTooltipMessageBase(String tooltipMessageBase);

  /**
   * Get tooltip message base of this element.
   *
   * @return Tooltip message base.
   */
  String getTooltipMessageBase();

  /**
   * Define tooltip message id for this element.
   *
   * @param tooltipMessageId Tooltip message id.
   */
  void setTooltipMessageId(String tooltipMessageId);

  /**
   * Get tooltip message id of this element.
   *
   * @return Tooltip message id.
   */
  String getTooltipMessageId();
}
