/*
 * Holds one sample of a signature's pen path for JAXB, with the coordinates and the pen-up flag as
 * attributes. The no-argument constructor makes a pen-up marker whose coordinates keep their
 * NULL_COORDINATE defaults; the two-argument one makes a drawn point with penUp false.
 */
package com.lorvemex.coreUI.signature;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * One sample of the pen path of a signature. A point made without coordinates marks where the
 * pen was lifted; its coordinates are {@link ISignature#NULL_COORDINATE}.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SignaturePoint", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = SignaturePoint.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class SignaturePoint implements ISignaturePoint
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "signaturePoint";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  @XmlAttribute
  private int x = ISignature.NULL_COORDINATE;

  @XmlAttribute
  private int y = ISignature.NULL_COORDINATE;

  /**
   * Left false by the coordinate constructor.
   */
  @XmlAttribute
  private boolean penUp;

  /**
   * A pen-up point.
   */
  public SignaturePoint()
  {
    this.penUp = true;
  }

  /**
   * A point of the pen's path at the position given.
   */
  public SignaturePoint(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  @Override
  public int getX()
  {
    return x;
  }

  @Override
  public void setX(int x)
  {
    this.x = x;
  }

  @Override
  public int getY()
  {
    return y;
  }

  @Override
  public void setY(int y)
  {
    this.y = y;
  }

  @Override
  public boolean isPenUp()
  {
    return penUp;
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (!(obj instanceof SignaturePoint))
    {
      return false;
    }
    SignaturePoint other = (SignaturePoint) obj;
    return (x == other.x) && (y == other.y) && (isPenUp() == other.isPenUp());
  }

  @Override
  public int hashCode()
  {
    // Doubling leaves the low bit for the flag: a drawn point at (3,4) hashes to (3*31+4)*2 = 194
    // and a pen-up point with the same coordinates to 195, in line with equals, which compares all
    // three fields.
    return (x * 31 + y) * 2 + (isPenUp() ? 1 : 0);
  }

  @Override
  public String toString()
  {
    // Pen-up points print as PenUp whatever their coordinates; others print as (x,y), for example
    // (3,4).
    return isPenUp() ? "PenUp" : "(" + x + "," + y + ")";
  }
}
