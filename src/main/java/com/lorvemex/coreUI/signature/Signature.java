package com.lorvemex.coreUI.signature;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A captured signature: the size of the area it was drawn in and the points of the pen's path.
 * The area grows to hold each point added beyond it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Signature", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = Signature.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Signature implements ISignature
{
  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "signature";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  @XmlAttribute
  private int areaX;

  @XmlAttribute
  private int areaY;

  @XmlElement(name = "point", type = SignaturePoint.class, namespace = "http://www.lorvemex.com/core")
  private List<ISignaturePoint> points = new ArrayList<ISignaturePoint>();

  /**
   * Used when the signature is read from XML. The area starts at 0 by 0 until set or grown by
   * points.
   */
  public Signature()
  {
  }

  public Signature(int areaX, int areaY)
  {
    this.areaX = areaX;
    this.areaY = areaY;
  }

  @Override
  public int getAreaX()
  {
    return areaX;
  }

  @Override
  public void setAreaX(int areaX)
  {
    this.areaX = areaX;
  }

  @Override
  public int getAreaY()
  {
    return areaY;
  }

  @Override
  public void setAreaY(int areaY)
  {
    this.areaY = areaY;
  }

  @Override
  public List<ISignaturePoint> getPoints()
  {
    // This is the live list. Points added through it bypass addPoint, so they do not grow the
    // area.
    return points;
  }

  /**
   * Adds the point at the end of the path; a drawn point beyond the area widens (or heightens)
   * the area to reach it.
   */
  @Override
  public void addPoint(ISignaturePoint point)
  {
    points.add(point);
    if (!point.isPenUp())
    {
      // The area only ever grows. A pen-up marker leaves it unchanged whatever its coordinates.
      areaX = Math.max(areaX, point.getX());
      areaY = Math.max(areaY, point.getY());
    }
  }

  @Override
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Points are compared in order, including pen-up markers, so the same strokes in another order
    // are not equal.
    if (!(obj instanceof Signature))
    {
      return false;
    }
    Signature other = (Signature) obj;
    return (areaX == other.areaX) && (areaY == other.areaY) && points.equals(other.points);
  }

  @Override
  public int hashCode()
  {
    // This uses the same three fields as equals, so equal signatures hash alike. Integer overflow
    // simply wraps.
    return (areaX * 31 + areaY) * 31 + points.hashCode();
  }
}
