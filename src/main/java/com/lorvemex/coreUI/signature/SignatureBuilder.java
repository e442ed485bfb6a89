package com.lorvemex.coreUI.signature;

import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Builds a {@link Signature} point by point, or from signature data of the default
 * ({@link ISignature#SIGNATURE_TYPE}) type: the signature's XML, Base64 encoded.
 */
public class SignatureBuilder
{
  private final Signature signature;

  public SignatureBuilder()
  {
    this.signature = new Signature();
  }

  /**
   * A builder for a signature drawn in an area of the size given.
   */
  public SignatureBuilder(int areaX, int areaY)
  {
    this.signature = new Signature(areaX, areaY);
  }

  /**
   * Adds a point of the pen's path.
   */
  public void addPoint(int x, int y)
  {
    signature.addPoint(new SignaturePoint(x, y));
  }

  /**
   * Marks that the pen was lifted after the last point.
   */
  public void addPenUpPoint()
  {
    signature.addPoint(new SignaturePoint());
  }

  /**
   * Adds the points (and area) of a signature given as data of the default type.
   *
   * @param signatureData the signature's XML, Base64 encoded
   * @throws IOException if the data is not a signature in that form
   */
  public void addSignatureData(String signatureData) throws IOException
  {
    // The decoded bytes are read as UTF-8, whatever encoding the XML declares.
    String xml = new String(Base64.decode(signatureData), StandardCharsets.UTF_8);
    Object decoded;
    try
    {
      decoded = XMLDeserializerUtil.getInstance().createFromXML(xml);
    }
    catch (XMLParseException e)
    {
      throw new IOException("Signature data is not a signature: " + e.getMessage(), e);
    }
    // A null result or any other entity type is rejected, so only ISignature data changes the
    // signature.
    if (!(decoded instanceof ISignature))
    {
      throw new IOException("Signature data holds a " + (decoded == null ? "null" : decoded.getClass().getName()) + ", not a signature");
    }
    ISignature data = (ISignature) decoded;
    // The area becomes the larger of the two in each direction and never shrinks. The points added
    // next can grow it further.
    signature.setAreaX(Math.max(signature.getAreaX(), data.getAreaX()));
    signature.setAreaY(Math.max(signature.getAreaY(), data.getAreaY()));
    // Points are appended after any already present, and the same point objects are shared with
    // the decoded signature.
    for (ISignaturePoint point : data.getPoints())
    {
      signature.addPoint(point);
    }
  }

  /**
   * The signature built so far.
   */
  public ISignature build()
  {
    // This returns the builder's own instance, so points added after build also change the
    // returned signature.
    return signature;
  }
}
