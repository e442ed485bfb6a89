package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpressionSource;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.Alignment;

/**
 * Button types are stored as the strings in BUTTON_TYPES; images apply to the image-based types.
 */
public interface IButtonElement extends ITextElement, IApplicationProcessDataExpressionSource
  {
  public static final String PROPERTY_LABEL = "label";
  public static final String PROPERTY_IMAGE_URL = "imageUrl";
  public static final String PROPERTY_PRESSED_IMAGE_URL = "pressedImageUrl";
  
  public static final String BUTTON_TYPE_PUSH_BUTTON = "PUSH_BUTTON";
  public static final String BUTTON_TYPE_IMAGE_BUTTON = "IMAGE_BUTTON";
  public static final String BUTTON_TYPE_TEXT_LINK = "TEXT_LINK";
  public static final String BUTTON_TYPE_CIRCULAR_BUTTON = "CIRCULAR_BUTTON";
  
  public static final String[] BUTTON_TYPES = { BUTTON_TYPE_IMAGE_BUTTON, BUTTON_TYPE_PUSH_BUTTON, BUTTON_TYPE_TEXT_LINK, BUTTON_TYPE_CIRCULAR_BUTTON };

  /**
   * Setters that throw PropertyValidationException can reject values; the prefix and postfix
   * setters cannot.
   */
  public void setLabel(String field) throws PropertyValidationException;
  public String getLabel();
  
  /**
   * If the target of the button is a display function key, this is a prefix to apply to the function key
   * name to use as the button label. For example if this is "Menu: " and the button is pointing at 
   * the function key "Shipping/Receiving" then the button will be labelled as "Menu: Shipping/Receiving"
   */
  public void setLabelPrefix(String field);
  public String getLabelPrefix();

  /**
   * This is exactly the same as the label prefix, except it applies the text as a postfix
   */
  public void setLabelPostfix(String field);
  public String getLabelPostfix();

  public String getImageURL();
  public void setImageURL(String field) throws PropertyValidationException;

  public String getPressedImageURL();
  public void setPressedImageURL(String field) throws PropertyValidationException;
  
  public String getHoverImageURL();
  public void setHoverImageURL(String field) throws PropertyValidationException;
  
  public String getDisabledImageURL();
  public void setDisabledImageURL(String field) throws PropertyValidationException;
  
  public String getDisabledColour();
  public void setDisabledColour(String field) throws PropertyValidationException;

  public void setIconImageStyle(String field) throws PropertyValidationException;
  public String getIconImageStyle();
  
  public String getButtonType();
  public void setButtonType(String field);

  /**
   * Message shown for confirmation before the button's action runs.
   */
  public String getConfirmationMessage();
  public void setConfirmationMessage(String field);

  public void setTextElementEvents(ITextElementEvents field);
  public ITextElementEvents getTextElementEvents();
  
  public boolean getAdjustImagesToSize();
  public void setAdjustImagesToSize(boolean field);
  
  public boolean getDisplayFunctionKeyLabels();
  public void setDisplayFunctionKeyLabels(boolean field);
  
  /**
   * Expression form of the flag above, evaluated through the process data expression source.
   */
  public String getDisplayFunctionKeyLabelsExpression();
  public void setDisplayFunctionKeyLabelsExpression(String field);
  
  public String getDescription();
  public void setDescription(String field);
  
  public String getDescriptionMessageId();
  public void setDescriptionMessageId(String field);
  
  public Alignment getImageHorizontalAlignment();
  public void setImageHorizontalAlignment(Alignment alignment);
  
  public Alignment getImageVerticalAlignment();
  public void setImageVerticalAlignment(Alignment alignment);

  public IElementPadding getImagePadding();
  public void setImagePadding(IElementPadding padding);
  
  /**
   * Boxed sizes so null means no explicit size is set.
   */
  public Integer getImageWidth();
  public void setImageWidth(Integer width);
  
  public Integer getImageHeight();
  public void setImageHeight(Integer height);
  }
