package com.lorvemex.coreUI.receipt;

import com.lorvemex.core.entities.IEntity;

import java.util.List;

/**
 * A receipt made up of ordered lines, each with its own format.
 */
public interface IReceipt
    extends IEntity
{
  /**
   * The default receipt type value.
   */
  public static final String RECEIPT_TYPE = "Lorvemex";

  /**
   * Get the type of the receipt
   *
   * @return the type of the receipt
   */
  String getType();

  /**
   * Set the type of the receipt
   *
   * @param type the type of the receipt
   */
  void setType(String type);

  /**
   * Get the lines within the receipt.
   *
   * @return the lines within the receipt
   */
  List<IReceiptLine> getLines();

  /**
   * Appends a line at the end of the receipt.
   */
  void addLine(IReceiptLine line);
}
