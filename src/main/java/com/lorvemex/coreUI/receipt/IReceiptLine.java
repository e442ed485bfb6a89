package com.lorvemex.coreUI.receipt;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.print.Alignment;

/**
 * One line of a receipt, holding its text together with font, style, colour, alignment and
 * position.
 */
public interface IReceiptLine
    extends IEntity
{
  /**
   * The text printed for this line.
   */
  String getText();

  /**
   * Set the text to be displayed on the receipt
   *
   * @param text the content to be displayed on the receipt
   */
  void setText(String text);

  /**
   * Get the font to be used within the receipt print
   *
   * @return the font to be used when printing the receipt
   */
  String getFont();

  /**
   * Set the font to be used within the print
   *
   * @param font the font to be used in the print
   */
  void setFont(String font);

  /**
   * Get the style ( bold/underline/italics etc )
   *
   * @return the style of the output
   */
  String getStyle();

  /**
   * Set the style ( normal like this bold this etc )
   *
   * @param style the style of the output
   */
  void setStyle(String style);

  /**
   * Add a style to the output
   *
   * @param style the style to be added
   */
  void addStyle(Style style);

  /**
   * Get the colour of the line
   *
   * @return the colour of the line
   */
  String getColour();

  /**
   * Set the colour of the text line
   *
   * @param colour the colour of the text line
   */
  void setColour(String colour);

  /**
   * Get the alignment of the line
   *
   * @return the alignment of the line ( eg Centred, LEFT ... etc )
   *
   */
  Alignment getAlignment();

  /**
   * Set the alignment of the line
   *
   * @param alignment the alignment of the line ( eg Centred, LEFT ... etc )
   *
   */
  void setAlignment(Alignment alignment);

  /**
   * Get the character set of the line
   *
   * @return the character set of the line
   */
  Integer getCharacterSet();

  /**
   * Set the character set of the line
   *
   * @param characterSet the character set of the line
   *
   */
  void setCharacterSet(Integer characterSet);

  /**
   * Get the start row for the text
   *
   * @return the start row for the text
   */
  Integer getStartRow();

  /**
   * Set the start row for the text
   *
   * @param startRow the start row for the text
   */
  void setStartRow(Integer startRow);

  /**
   * Get the start column for the text
   *
   * @return the start column for the text
   */
  Integer getStartColumn();

  /**
   * Set the start column for the text
   *
   * @param startColumn the start column for the text
   */
  void setStartColumn(Integer startColumn);


  /**
   * Whether output moves to a new line after this text. It is a Boolean and may be null when
   * unset.
   */
  Boolean getEndOfLine();

  /**
   * Sets the line ending flag. null leaves it unset.
   */
  void setEndOfLine( Boolean endOfLine );
}
