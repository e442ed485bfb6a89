package com.lorvemex.coreUI.pageDefinition;

public interface IInputDateElement extends IInputTextElement
{
  /**
   * TYPES lists these four values in this order; a new type needs adding to both places.
   */
  public static final String TYPE_DATEONLY = "DATE_ONLY";

  public static final String TYPE_TIMEONLY = "TIME_ONLY";

  public static final String TYPE_DATETIME = "DATE_TIME";

  public static final String TYPE_DAY_MONTH = "DAY_MONTH";

  /**
   * Constant value used to get the user to select a value from a combo-style
   * list of prompt items.
   */
  public static final String INPUT_TYPE_SELECTION = "selection";

  /**
   * Constant value used to enable user text input.
   */
  public static final String INPUT_TYPE_TEXT_ENTRY = "textEntry";

  /**
   * Lists the allowed date types, for example to check or offer a value.
   */
  public static final String[] TYPES = {TYPE_DATEONLY, TYPE_TIMEONLY, TYPE_DATETIME, TYPE_DAY_MONTH};

  public boolean getShowPopup();

  public void setShowPopup(boolean showPopup);

  public String getComboImageURL();

  public void setComboImageURL(String comboImageURL);

  public String getCalendarImageURL();

  public void setCalendarImageURL(String calendarImageURL);

  public String getDatePickerViewURL();

  public void setDatePickerViewURL(String datePickerViewURL);

  public String getDatePickerElementId();

  public void setDatePickerElementId(String datePickerElementId);

  /**
   * Takes INPUT_TYPE_SELECTION or INPUT_TYPE_TEXT_ENTRY, chosen between a combo-style list and
   * free text entry.
   */
  public String getInputType();

  public void setInputType(String inputType);
}
