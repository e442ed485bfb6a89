package com.lorvemex.coreUI.signature;

import java.io.IOException;

/**
 * Renders a signature as an image of type T, to a file or as bytes.
 */
public interface ISignatureRenderer<T>
{

  /**
   * Generate a graphic of the signature points
   *
   * @return the generated graphic
   */
  T render();

  /**
   * Convenience method to save the signature to the file specified
   *
   * @param filename the name of the file to be used to store the image
   * @throws IOException
   */
  void save(String filename)
      throws IOException;

  /**
   * Convenience method to render the signature as a byte array
   *
   * @return the rendered signature image
   * @throws IOException if there was a problem rendering the image
   */
  byte[] renderBytes()
      throws IOException;
}
