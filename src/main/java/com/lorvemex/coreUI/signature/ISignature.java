package com.lorvemex.coreUI.signature;

import com.lorvemex.core.entities.IEntity;

import java.util.List;

/**
 * A captured signature: the size of the area it was drawn in plus the points of the pen's path.
 */
public interface ISignature
    extends IEntity
{
  /**
   * Value of -1 meaning a coordinate has no value.
   */
  public static final int NULL_COORDINATE = -1;

  /**
   * The default signature type value.
   */
  public static final String SIGNATURE_TYPE = "Lorvemex";

  /**
   * Get the width of the signature area
   *
   * @return the width of the signature area
   */
  int getAreaX();

  /**
   * Set the width of the signature area
   *
   * @param areaX the width of the signature area
   */
  void setAreaX(int areaX);

  /**
   * Get the height of the signature area
   *
   * @return the height of the signature area
   */
  int getAreaY();

  /**
   * Set the height of the signature area
   *
   * @param areaY the height of the signature area
   */
  void setAreaY(int areaY);

  /**
   * Get the list of points that make up this signature
   *
   * @return the list of points that make up this signature
   */
  List<ISignaturePoint> getPoints();

  /**
   * Add a new point to this signature
   *
   * @param point the point to be added to this signature
   */
  void addPoint(ISignaturePoint point);
}
