package com.lorvemex.coreUI.pageDefinition;

/**
 * <p>
 * Interface definition used to expose the capabilities of ILabel pageElement objects
 * </p>
 */
public interface ILabelElement extends ITextElement
{
  /**
   * XML attribute name for the id of the field this label belongs to.
   */
  public static final String XML_LABEL_FIELD_ID = "labelFieldId";

  public void setLabelFieldId(String labelFieldId);

  public String getLabelFieldId();
}
