/*
 * Holds the configuration for a scanner attached to a text input: a title and a scan button. The
 * text of each can be literal or given as a message id and message base. The button also has image
 * URLs for its normal and pressed states and a background colour string.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;

/**
 * Configuration class for scanner support
 */
public interface IInputTextScannerSupport extends IEntity
{
  /**
   * Element type string for a scanner-enabled text field. It is a plain constant and is not read
   * or written by any of the getters and setters below.
   */
  public static final String SCANNER_ELEMENT_TYPE = "scannerTextField";

  public String getScannerTitleMessageId();

  public void setScannerTitleMessageId(String scannerTitleMessageId);

  public String getScannerTitleMessageBase();

  public void setScannerTitleMessageBase(String scannerTitleMessageBase);

  public String getScannerTitle();

  public void setScannerTitle(String scannerTitle);

  public String getScanButtonLabelText();

  public void setScanButtonLabelText(String scanButtonLabelText);

  public String getScanButtonMessageId();

  public void setScanButtonMessageId(String scanButtonMessageId);

  public String getScanButtonMessageBase();

  public void setScanButtonMessageBase(String scanButtonMessageBase);

  public String getScanButtonImageUrl();

  public void setScanButtonImageUrl(String scanButtonImageUrl);

  public String getScanButtonPressedImageUrl();

  public void setScanButtonPressedImageUrl(String scanButtonPressedImageUrl);

  public String getScanButtonBackgroundColor();

  public void setScanButtonBackgroundColor(String scanButtonBackgroundColor);
}
