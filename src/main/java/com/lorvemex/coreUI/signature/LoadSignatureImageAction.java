/*
 * Turns a serialized signature string into an image for the UI process. It reads the signature
 * data and type from the input data, decodes the data through a SignatureBuilder, and draws the
 * result with a SignatureRenderer bounded by the optional width and height. On success it stores
 * both the rendered image and its encoded bytes in the output data and returns the success
 * outcome. An unsupported type, or a decoding or encoding failure, is logged and returns the fail
 * outcome with nothing written to the output data.
 */
package com.lorvemex.coreUI.signature;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.awt.Image;
import java.awt.image.RenderedImage;
import java.io.IOException;

/**
 * Action used to render (or re-render) a signature image
 */
@Inputs(
	{
			// The input names here are the same constants as the data types below, so the declared
			// required and optional inputs line up with the lookups done in execute.
			@Input (name = LoadSignatureImageAction.SIGNATURE_DATA_NAME, type = String.class, required = true) ,
			@Input (name = LoadSignatureImageAction.SIGNATURE_TYPE_NAME, type = String.class, required = true) ,
			@Input (name = LoadSignatureImageAction.MAX_WIDTH_NAME, type = Integer.class) ,
			@Input (name = LoadSignatureImageAction.MAX_HEIGHT_NAME, type = Integer.class)
	})
@Outputs (
	{
			// The two outputs are the rendered image and the same signature encoded as bytes; both
			// are written together, and only on success.
			@Output (name = LoadSignatureImageAction.SIGNATURE_IMAGE_NAME, type = RenderedImage.class) ,
			@Output (name = LoadSignatureImageAction.SIGNATURE_IMAGE_BYTES_NAME, type = Object.class)
	})
@Outcomes (
	{
			"Success",
			"Fail"
	})
public class LoadSignatureImageAction implements IUIAction
{
  private static final long   serialVersionUID = 1L;

  private static final Logger logger           = Logger.getLogger(LoadSignatureImageAction.class);



  /**
   * Signature data set - some string representation. If required the
   * deserializer needs to decode into an imported, standard format.
   */
  public static final String                       SIGNATURE_DATA_NAME       = "lorvemex.coreUI.SignatureData";
  // Each data type pairs an item name with a class name; execute passes these to the lookup
  // helpers rather than the bare name strings.
  public static final IApplicationProcessDataType  SIGNATURE_DATA            = new ApplicationProcessDataType(LoadSignatureImageAction.SIGNATURE_DATA_NAME, String.class.getName());

  /**
   * Signature type, which matches to a signature serializer/deserializer that
   * supports reading data from the signature data record.
   */
  public static final String                       SIGNATURE_TYPE_NAME       = "lorvemex.coreUI.SignatureType";
  public static final IApplicationProcessDataType  SIGNATURE_TYPE            = new ApplicationProcessDataType(LoadSignatureImageAction.SIGNATURE_TYPE_NAME, String.class.getName());

  public static final String                       SIGNATURE_IMAGE_NAME      = "lorvemex.coreUI.SignatureImage";
  public static final IApplicationProcessDataType  SIGNATURE_IMAGE           = new ApplicationProcessDataType(LoadSignatureImageAction.SIGNATURE_IMAGE_NAME, Image.class.getName());

  public static final String                       SIGNATURE_IMAGE_BYTES_NAME      = "lorvemex.coreUI.SignatureImageBytes";
  public static final IApplicationProcessDataType  SIGNATURE_IMAGE_BYTES           = new ApplicationProcessDataType(LoadSignatureImageAction.SIGNATURE_IMAGE_BYTES_NAME, Object.class.getName());

  public static final String                       MAX_WIDTH_NAME            = "lorvemex.coreUI.MaxWidth";
  // Width and height bounds are optional; when present they are passed to the renderer, which
  // scales the drawn image to them, and when absent the image keeps its natural size.
  public static final IApplicationProcessDataType  MAX_WIDTH                 = new ApplicationProcessDataType(LoadSignatureImageAction.MAX_WIDTH_NAME, Integer.class.getName());

  public static final String                       MAX_HEIGHT_NAME           = "lorvemex.coreUI.MaxHeight";
  public static final IApplicationProcessDataType  MAX_HEIGHT                = new ApplicationProcessDataType(LoadSignatureImageAction.MAX_HEIGHT_NAME, Integer.class.getName());


  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData,IApplicationProcessData outputData) throws ApplicationProcessException
  {
    String signatureData = (String) UIActionFunctions.getRequiredDataItem(inputData, LoadSignatureImageAction.SIGNATURE_DATA);
    String signatureType = (String) UIActionFunctions.getRequiredDataItem(inputData, LoadSignatureImageAction.SIGNATURE_TYPE);
    Integer maxWidth = (Integer) UIActionFunctions.getOptionalDataItem(inputData, LoadSignatureImageAction.MAX_WIDTH);
    Integer maxHeight = (Integer) UIActionFunctions.getOptionalDataItem(inputData, LoadSignatureImageAction.MAX_HEIGHT);

    // Only the "Lorvemex" signature type can be read; any other value fails before any decoding
    // happens.
    if (!signatureType.equals("Lorvemex"))
    {
      // unsupported signature
      logger.log(1000, "Unsupported signature type: " + signatureType);
      return CoreUIOutcomes.FAIL_OUTCOME;
    }

    SignatureBuilder builder = new SignatureBuilder();
    try
    {
      // Decoding can fail with an IOException on malformed data; that is reported as the fail
      // outcome rather than thrown.
      builder.addSignatureData(signatureData);
    }
    catch (IOException ex)
    {
      logger.log(1000, "Could not deserialize signature for rendering", ex);
      return CoreUIOutcomes.FAIL_OUTCOME;
    }
    
    // Null padding lets the renderer apply its default margin of 10 pixels around the signature
    // area.
    SignatureRenderer renderer = new SignatureRenderer(builder.build(), null, maxWidth, maxHeight);
    RenderedImage renderedSignature = renderer.render();
    
    // create bytes
    byte[] signatureBytes;
    try
    {
      // renderBytes draws the signature again from scratch and encodes that new image as BMP, so
      // the bytes come from a second rendering, not from renderedSignature.
      signatureBytes = renderer.renderBytes();
    }
    catch (IOException e)
    {
      logger.log(1000, "Could not render image into byte array", e);
      return CoreUIOutcomes.FAIL_OUTCOME;
    }

    // Outputs are set only after both renders have succeeded, so a fail outcome leaves the output
    // data untouched.
    outputData.setData(LoadSignatureImageAction.SIGNATURE_IMAGE, renderedSignature);
    outputData.setData(LoadSignatureImageAction.SIGNATURE_IMAGE_BYTES, signatureBytes);
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

}
