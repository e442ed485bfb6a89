/*
 * Draws a signature as black line strokes on a white greyscale image sized to the signature area
 * plus a padding margin, and can scale that image. save and renderBytes each call render afresh,
 * then encode the result to a file whose extension picks the format, or to BMP bytes.
 */
package com.lorvemex.coreUI.signature;

import com.lorvemex.core.utilities.BaseFileUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SignatureRenderer implements ISignatureRenderer<RenderedImage>
{

  public SignatureRenderer(ISignature signature)
  {
    this (signature, null, null, null);
  }
  
  public SignatureRenderer(ISignature signature, Integer padding, Integer maxWidth, Integer maxHeight)
  {
    super();
    this.signature = signature;
    // Null padding becomes 10 pixels on every side, so a 300 by 100 area gives a 320 by 120 image.
    this.padding = padding == null ? 10 : padding;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }

  private ISignature signature = null;
  private Integer padding = null;
  
  private Integer maxWidth = null;
  private Integer maxHeight = null;
  
  /* (non-Javadoc)
   * @see com.lorvemex.coreUI.signature.ISignatureRenderer#render()
   */
  @Override
  public RenderedImage render()
  {
    if (signature == null)
    {
      throw new IllegalArgumentException("Signature must be defined");
    }
    // create image - area plus padding
    final BufferedImage image = new BufferedImage(signature.getAreaX() + 2 * padding, signature.getAreaY() + 2 * padding, BufferedImage.TYPE_BYTE_GRAY);

    final Graphics2D g = image.createGraphics();
    g.setBackground(Color.WHITE);
    g.clearRect(0, 0, image.getWidth(), image.getHeight());
    g.setColor(Color.BLACK);
    ISignaturePoint previous = null;
    for (ISignaturePoint point: signature.getPoints())
    {
      // A segment joins two consecutive points only when both are pen down; a pen-up point still
      // becomes previous, so it breaks the stroke.
      if ( (previous != null) && (!previous.isPenUp()) && (!point.isPenUp()) )
      {
        g.drawLine(previous.getX() + padding, previous.getY() + padding, point.getX() + padding, point.getY() + padding);
      }
      previous = point;
    }
    if (maxWidth != null || maxHeight != null)
    {
      // scale image
      if (maxWidth == null)
      {
        // A bound of -1 tells getScaledInstance to keep the aspect ratio, so maxWidth 160 with no
        // maxHeight turns 320 by 120 into 160 by 60; the bound is a target size, so smaller images
        // are enlarged.
        maxWidth = -1;
      }
      if (maxHeight == null)
      {
        maxHeight = -1;
      }
      return imageToBufferedImage(image.getScaledInstance(maxWidth, maxHeight, Image.SCALE_SMOOTH));
    }
    return image;
  }

  /* (non-Javadoc)
   * @see com.lorvemex.coreUI.signature.ISignatureRenderer#save(java.lang.String)
   */
  @Override
  public void save(String path) throws IOException
  {
    RenderedImage image = render();
    
    // write image
    if (!ImageIO.write(image, BaseFileUtils.getFileExtension(path), new File(path)))
    {
      // ImageIO.write returns false when no writer exists for the extension's format, and that is
      // turned into an IOException here.
      throw new IOException("No image writer for format " + BaseFileUtils.getFileExtension(path));
    }
  }
  
  @Override
  public byte[] renderBytes() throws IOException
  {
    RenderedImage image = render();
    
    // write image into bytes
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    ImageIO.write(image, "bmp", baos);
    return baos.toByteArray();
  }

  private BufferedImage imageToBufferedImage(Image im)
  { 
    // The scaled copy is redrawn into an RGB image, so scaled output is colour-typed while
    // unscaled output stays greyscale.
    BufferedImage bi = new BufferedImage(im.getWidth(null), im.getHeight(null), BufferedImage.TYPE_INT_RGB); 
    Graphics bg = bi.getGraphics(); 
    bg.drawImage(im, 0, 0, null); 
    bg.dispose(); 
    return bi; 
  } 
}
