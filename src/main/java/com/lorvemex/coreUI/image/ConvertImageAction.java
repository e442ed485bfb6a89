package com.lorvemex.coreUI.image;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;

import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Convert an image to a Data URI string so that it can be inserted in an HTML page's source.
 * The image is rendered to bytes using the given format before the Data URI is calculated.
 * <br>
 * Note the image isn't actually added to the HTML page's source - just the URI is returned to be used to
 * set an image's src property. For example to insert an image in HTML, change:
 * <br><br>
 *  src="image.png"
 * <br><br>
 * to:
 * <br><br>
 * src="data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAA..."
 */
@Inputs({
	@Input(name=ConvertImageAction.IMAGE_NAME, type=RenderedImage.class, required=true),
	@Input(name=ConvertImageAction.FORMAT_NAME_NAME, type=String.class)
})
@Outputs({
	@Output(name=ConvertImageAction.ENCODED_IMAGE_NAME, type=String.class),
	@Output(name=ConvertImageAction.ENCODED_IMAGE_BYTES_NAME, type=Object.class)
})
@Outcomes({"Success", "Fail"})
public class ConvertImageAction implements IUIAction {
	
	// ============================================================================================
    // Private Constants
	// ============================================================================================

	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(ConvertImageAction.class);
	
	// ============================================================================================
	// Public Constants
	// ============================================================================================

	/**
	 * Input data name
	 */
	public static final String IMAGE_NAME = "lorvemex.coreUI.Image";
	
	/**
	 * Input data
	 */
	public static final IApplicationProcessDataType IMAGE = new ApplicationProcessDataType(
			IMAGE_NAME, RenderedImage.class.getName());
	
	/**
	 * Input data name.  Optional if not specified will default to "png".
	 */
	public static final String FORMAT_NAME_NAME = "lorvemex.coreUI.FormatName";
	
	/** 
	 * Input data.  Standard Java image formats; "png", "jpg".  See ImageIO documentation for the complete list.
	 */
	public static final IApplicationProcessDataType FORMAT_NAME = new ApplicationProcessDataType(
		FORMAT_NAME_NAME, String.class.getName());
	
	/**
	 * Output data name
	 */
	public static final String ENCODED_IMAGE_NAME = "lorvemex.coreUI.EncodedImage";
	
	/**
	 * Output Encoded image string.  Placed directly into "SRC" field.
	 */
	public static final IApplicationProcessDataType ENCODED_IMAGE = new ApplicationProcessDataType(
		ENCODED_IMAGE_NAME, String.class.getName());
	
	/**
	 * Output bytes name.
	 */
	public static final String ENCODED_IMAGE_BYTES_NAME = "lorvemex.coreUI.EncodedImageBytes";
	
	/**
	 * Output bytes byte array.
	 */
	public static final IApplicationProcessDataType ENCODED_IMAGE_BYTES = new ApplicationProcessDataType(
		ENCODED_IMAGE_BYTES_NAME, Object.class.getName());

	// ============================================================================================
    // Overridden Methods
	// ============================================================================================

	/**
	 * Action execution method.
	 * 
	 * @param inputData The input data provided to the method.
	 * @param outputData The data to be provided as output.
	 * @return A termination outcome for the method.
	 * @throws ApplicationProcessException if the required input data is missing.
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException {

		// Missing image input throws ApplicationProcessException from the required lookup, so the
		// Fail outcome is reached only through a rendering failure.
		RenderedImage image = (RenderedImage)UIActionFunctions.getRequiredDataItem(inputData, IMAGE);
		// The format name is used twice, once as the ImageIO writer name and once as the MIME
		// subtype in the data URI, so it must be valid for both, e.g. "png" gives "image/png".
		String formatName = UIActionFunctions.getOptionalDataItem(inputData, FORMAT_NAME, "png");

		byte[] imageBytes = null;
	    try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
	        // ImageIO.write returns false and writes nothing when no writer exists for the format;
	        // that result is treated as a rendering failure, so an unknown format reaches Fail.
	        if (!ImageIO.write(image, formatName, bos)) {
	        	throw new IOException("No image writer for format " + formatName);
	        }
		    imageBytes = bos.toByteArray();
	    }
	    catch (IOException ex) {
			logger.log(1000, "Unable to render image", ex);
			// Rendering errors are logged and reported as the Fail outcome rather than thrown, so
			// the caller's process can branch on it.
			return CoreUIOutcomes.FAIL_OUTCOME;
	    }
	    // The result goes straight into an HTML src attribute, e.g. "data:image/jpg;base64,..."
	    // for format "jpg".
	    String encodedImage = "data:image/" + formatName + ";base64," + Base64.encodeBytes(imageBytes);
	    
	    outputData.setData(ENCODED_IMAGE, encodedImage);
	    // The raw bytes are published alongside the string so callers needing the binary image do
	    // not have to decode the Base64 text again.
	    outputData.setData(ENCODED_IMAGE_BYTES, imageBytes);
	    
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
}
