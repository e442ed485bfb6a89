/*
 * Renders barcode data into raster images. writeBarcode streams an image in a chosen format, and
 * createQRcode returns BMP bytes for a QR code of a preset size. createBarcode sends QR codes to
 * ZXing and all other types to the lowagie Barcode classes. Those classes draw an AWT image that
 * createBufferedBarcodeImage copies into a BufferedImage, scaling it when a width and height are
 * both given. The only shared state is the static logger.
 */
package com.lorvemex.coreUI.image;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeInter25;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class BarcodeGenerator {

	/** Logger */
	private static final Logger logger = Logger.getLogger(BarcodeGenerator.class);

	public void writeBarcode(String data, BarcodeType type, Integer width, Integer height, OutputStream output) {
		writeBarcode(data, type, width, height, output, "png");
	}

	/**
	 * A null format falls back to "png". ImageIO.write returns false when no writer exists for the
	 * format, so that case becomes an IOException. Every Throwable, that one included, is logged
	 * and rethrown as an unchecked IllegalStateException, so callers never see a checked
	 * exception.
	 */
	public void writeBarcode(String data, BarcodeType type, Integer width, Integer height, OutputStream output, String outputFormat) {
		try {
			if (outputFormat == null) outputFormat = "png";
			
			BufferedImage barcodeImage = createBarcode(type, data, width, height);
			if (!ImageIO.write(barcodeImage, outputFormat, output)) {
				throw new IOException("No image writer for format " + outputFormat);
			}

		} catch (Throwable t) {
			logger.log(1000, "Error rendering barcode, " + StringUtils.expandExceptionMsg(t), t);
			throw new IllegalStateException("Error rendering barcode", t);
		}
	}

	/**
	 * Creates a barcode with the specified BarcodeType and the specified data string.
	 *
	 * @param data Barcode data
	 * @param barcodeWidth Barcode width, If specified image will be scaled.
	 *              If the specified width greater than the natural width of an awt image
	 *              image quality may be poor.
	 * @param barcodeHeight Barcode height. @see barcodeWidth.
	 */
	protected BufferedImage createBarcode(BarcodeType barcodeType, String data, Integer barcodeWidth, Integer barcodeHeight) throws WriterException {
		// Only QR_CODE goes to ZXing. Every other type goes to the lowagie path, including types
		// that path does not handle.
		switch (barcodeType) {
			case QR_CODE:
				return createBarcodeWithZxing(data, barcodeWidth, barcodeHeight);
			default:
				return createBarcodeWithLowagie(barcodeType, data, barcodeWidth, barcodeHeight);
		}
	}

	/**
	 * Creates a barcode with the specified BarcodeType and the specified data string.
	 *
	 * @param data Barcode data
	 * @param barcodeWidth Barcode width, If specified image will be scaled.
	 *              If the specified width greater than the natural width of an awt image
	 *              image quality may be poor.
	 * @param barcodeHeight Barcode height. @see barcodeWidth.
	 */
	private BufferedImage createBarcodeWithLowagie(BarcodeType barcodeType, String data, Integer barcodeWidth, Integer barcodeHeight) {
		Barcode barcode = null;

		switch (barcodeType) {
			case EAN_8:
				barcode = new BarcodeEAN();
				((BarcodeEAN)(barcode)).setCodeType(BarcodeEAN.EAN8);
				break;

			case EAN_13:
				barcode = new BarcodeEAN();
				((BarcodeEAN)(barcode)).setCodeType(BarcodeEAN.EAN13);

				// EAN-13 needs 13 digits. With 12 digits, the computed check digit is appended.
				// With fewer, padRightZeros pads to 12 first, so "12345" becomes 12 characters
				// plus a check digit. Input of 13 or more characters passes through unchanged.
				if (data.length() == 12) {
					String checkDigit = StringUtils.calculateEANCheckDigit(data);
					data += checkDigit;
				} else if (data.length() < 13) {
					data = StringUtils.padRightZeros(data, 12);
					String checkDigit = StringUtils.calculateEANCheckDigit(data);
					data += checkDigit;
				}
				break;

			case EAN_128:
				barcode = new Barcode128();
				break; 

			case UPC_A:
				barcode = new BarcodeEAN();
				((BarcodeEAN)(barcode)).setCodeType(BarcodeEAN.UPCA);
				break;

			case CODE_39:
				barcode = new Barcode39();
				((Barcode39)(barcode)).setStartStopText(false);
				break; 

			case ITF_2of5:
				barcode = new BarcodeInter25();
				// Interleaved 2 of 5 encodes digits in pairs, so an odd length gets one leading
				// zero: "123" becomes "0123". The check digit is turned off, so the length stays
				// even.
				if ((data.length() & 1) != 0) {
					logger.log(800,
							"Barcode text '" + data + "' is an odd number of digits which is not supported for ITF 2of5 barcodes."
							+ " A leading zero has been added to the barcode text.");
					data = StringUtils.padLeftZeros(data, data.length() + 1);
				}
				((BarcodeInter25)(barcode)).setGenerateChecksum(false);
				break;

			// For any type not handled above, barcode stays null and the method returns null
			// instead of an image.
			default : 
				logger.log(800,
						"Unsupported barcode type '" + barcodeType + "'");
		}

		if (barcode != null) {
			barcode.setCode(data);
			// The human-readable text under the bars is the same string as the encoded data, after
			// any padding or check digit added above.
			barcode.setAltText(data);

			barcode.setGuardBars(true);
			barcode.setTextAlignment(Element.ALIGN_CENTER);
			barcode.setBaseline(11); // Text baseline.
			barcode.setSize(11); // Font size.

			return createBufferedBarcodeImage(barcode, barcodeWidth, barcodeHeight);
		}

		return null;
	}

	private BufferedImage createBarcodeWithZxing(String data, Integer barcodeWidth, Integer barcodeHeight) throws WriterException {
		// A missing width or height defaults to 128 pixels. ZXing may still return a larger matrix
		// when the data needs more modules than fit.
		if (barcodeWidth == null) barcodeWidth = 128;
		if (barcodeHeight == null) barcodeHeight = 128;

		QRCodeWriter qrCodeWriter = new QRCodeWriter();
		BitMatrix bitMatrix = qrCodeWriter.encode(data, BarcodeFormat.QR_CODE, barcodeWidth, barcodeHeight);
		return MatrixToImageWriter.toBufferedImage(bitMatrix);
	}

	private BufferedImage createBufferedBarcodeImage(Barcode barcode, Integer barcodeWidth, Integer barcodeHeight) {
		// The AWT image is drawn at the barcode's natural size. Its width and height are the basis
		// for any scaling below.
		Image awtBarcodeImage = barcode.createAwtImage(Color.BLACK, Color.WHITE);

		int defaultWidth  = awtBarcodeImage.getWidth(null);
		int defaultHeight = awtBarcodeImage.getHeight(null);

		BufferedImage buffImg = null;
		Graphics2D g2 = null;
		AffineTransform xform = null;

		// Scaling happens only when both sizes are given. Each axis is scaled independently, so a
		// natural 100x40 image requested at 300x80 gets scale factors 3.0 and 2.0. If only one
		// size is given, the natural size is used.
		if (barcodeWidth != null && barcodeHeight != null) {
			buffImg = new BufferedImage(barcodeWidth, barcodeHeight, BufferedImage.TYPE_BYTE_GRAY);
			g2 = buffImg.createGraphics();
			xform = AffineTransform.getScaleInstance((double) barcodeWidth / defaultWidth, (double) barcodeHeight / defaultHeight);

		} else {

			// An image that is already a BufferedImage is returned as it is. A VolatileImage is
			// returned as its snapshot. Only other image kinds are redrawn into a new grayscale
			// canvas with no transform.
			if (awtBarcodeImage instanceof BufferedImage) {
				return (BufferedImage) awtBarcodeImage;
			} else if (awtBarcodeImage instanceof VolatileImage) {
				return ((VolatileImage) awtBarcodeImage).getSnapshot();
			}

			buffImg = new BufferedImage(defaultWidth, defaultHeight, BufferedImage.TYPE_BYTE_GRAY);
			g2 = buffImg.createGraphics();
		}

		g2.drawImage(awtBarcodeImage, xform, null);

		// The graphics context is disposed only after drawing finishes, and before the image is
		// returned.
		g2.dispose();

		return buffImg;
	}
	
	public byte[] createQRcode(String data, IPrinter.BarcodeStyle style) throws DeviceException {
		
		int size = 0;
		// The style sets the side of a square image: LARGE 600, MEDIUM 400, and SMALL or any other
		// value 200.
		switch (style) {
			case LARGE:
				size = 600;
				break;	
			case MEDIUM:
				size = 400;
				break;	
			case SMALL:
				size = 200;
				break;
			default:
				size = 200;
		}

		try {
			BufferedImage image = createBarcodeWithZxing(data, size, size);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// The image is encoded as BMP into memory. Encoder and I/O failures are wrapped in a
			// DeviceException with the code "CreateFailed".
			ImageIO .write(image, "bmp", outputStream);
			outputStream.flush();
			byte[] qrImage = outputStream.toByteArray();
			outputStream.close();
			
			return qrImage;
			
		} catch (WriterException | IOException e) {
			logger.log(1000, "QR code generation failed", e);
			throw new DeviceException(e, "CreateFailed", "QR code generation failed");
		}
	}

}
