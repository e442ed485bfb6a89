/*
 * Extends a text element with input behaviour: password mode, editability (fixed or through an
 * expression), overwrite and forced capitals. It adds a locale, field validation data, text
 * element events, hint text with its colour, caret, selection and selected text colours, a
 * value-changed delay, scanner support and a switch to disable the system keyboard. It also acts
 * as a source of application process data expressions. Only some setters declare
 * PropertyValidationException, so callers must handle it on those and not on the rest.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IApplicationProcessDataExpressionSource;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.validators.IFieldValidationData;

import java.awt.Color;

public interface IInputTextElement extends ITextElement, IApplicationProcessDataExpressionSource
{
  public void setPasswordMode(boolean passwordMode) throws PropertyValidationException;

  public boolean getPasswordMode();

  public void setEditable(boolean editable) throws PropertyValidationException;

  public boolean isEditable();

  public void setOverwrite(boolean overwrite) throws PropertyValidationException;

  public boolean getOverwrite();

  /**
   * Both accessors for clearing the existing value are marked deprecated, so the compiler warns at
   * every use of them.
   */
  @Deprecated
  public void setClearExistingValue(boolean clearExistingValue) throws PropertyValidationException;

  @Deprecated
  public boolean getClearExistingValue();

  /**
   * Field validation data is held in two forms through separate setters: as an
   * IFieldValidationData object and as an expression string.
   */
  public void setFieldValidationData(IFieldValidationData fieldValidationData);

  public IFieldValidationData getFieldValidationData();

  public void setFieldValidationDataExpression(String fieldValidationDataExpression);

  public String getFieldValidationDataExpression();

  public void setTextElementEvents(ITextElementEvents textElementEvents);

  public ITextElementEvents getTextElementEvents();

  public void setEditableExpression(String editableExpression) throws PropertyValidationException;

  public String getEditableExpression();

  public void setForceCaps(boolean forceCaps);


  public boolean getForceCaps();

  public void setLocale(ILocale locale);

  public ILocale getLocale();

  /**
   * Caret colour and hint text colour are each held both as a string and as a java.awt.Color. Each
   * form has its own getter and setter.
   */
  public void setCaretColour(String caretColour);

  public String getCaretColour();

  public void setJavaCaretColour(Color caretColour);

  public Color getJavaCaretColour();

  public String getHintText();

  public void setHintText(String hintText);

  /**
   * Hint text can be given as literal text or as a message base and message id. Of the hint
   * setters, only these two declare PropertyValidationException.
   */
  public void setHintTextMessageBase(String messageBase) throws PropertyValidationException;

  public String getHintTextMessageBase();

  public void setHintTextMessageId(String messageId) throws PropertyValidationException;

  public String getHintTextMessageId();

  public String getHintTextColour();

  public void setHintTextColour(String hintTextColour);

  public Color getJavaHintTextColour();

  public void setJavaHintTextColour(Color javaHintTextColour);

  public String getSelectionColour();

  public void setSelectionColour(String colour);

  public String getSelectedTextColour();

  public void setSelectedTextColour(String colour);

  /**
   * The value-changed delay is typed as a string rather than a number, so any conversion to a time
   * span happens outside this contract.
   */
  public String getValueChangedDelay();

  public void setValueChangedDelay(String valueChangedDelay);

  public IInputTextScannerSupport getScannerSupport();

  public void setScannerSupport(IInputTextScannerSupport scannerSupport);

  /**
   * This is a boxed Boolean, so it can be null as well as true or false, unlike the primitive
   * flags above.
   */
  public Boolean getDisableSystemKeyboard();

  public void setDisableSystemKeyboard(Boolean disableSystemKeyboard);
}
