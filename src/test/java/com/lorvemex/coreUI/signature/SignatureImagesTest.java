/*
 * Exercises signature building, rendering and the image actions, after registering packages once
 * for the class. Signatures are made either with SignatureBuilder, from points, pen-up markers or
 * Base64 signature data, or straight from SignaturePoints. SignatureRenderer then draws them into
 * a BufferedImage. ConvertImageAction and LoadSignatureImageAction take their input and give their
 * results through process data keys. The ink helper counts a pixel as drawn when its lowest byte,
 * the blue channel, is below 128, and every pixel check here uses it.
 */
package com.lorvemex.coreUI.signature;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.utilities.Base64;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.image.ConvertImageAction;
import com.lorvemex.coreUI.image.actions.CreateQRCodeAction;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessAuthorisationException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Signatures and the image actions: signature data, how a signature is drawn, and what the
 * actions do with input they cannot use.
 */
@Test
public class SignatureImagesTest
{
	@BeforeClass
	public void setUp() throws Exception
	{
		PackageDeployerUtil.registerPackages();
	}

	private static String data(String text)
	{
		// Encodes the text as UTF-8 and then Base64, the form that addSignatureData reads.
		return Base64.encodeBytes(text.getBytes(StandardCharsets.UTF_8));
	}

	/** Signature data of the default type (its XML, Base64 encoded) reads back as the signature; other data is refused. */
	public void testSignatureDataReadsBack() throws Exception
	{
		// A 20 by 20 signature with one point followed by a pen-up marker, so the built signature
		// holds two points.
		SignatureBuilder builder = new SignatureBuilder(20, 20);
		builder.addPoint(10, 10);
		builder.addPenUpPoint();
		ISignature signature = builder.build();
		SignatureBuilder reader = new SignatureBuilder();
		// The signature is serialised to XML, encoded and read into a fresh builder; the result
		// must equal the original and keep its second point as pen-up.
		reader.addSignatureData(data(XMLSerializerUtil.getInstance().getXML(signature)));
		Assert.assertEquals(reader.build(), signature);
		Assert.assertTrue(reader.build().getPoints().get(1).isPenUp());
		// Three inputs are refused: encoded text that is not XML, a string that is not Base64, and
		// encoded XML of a different element; each must throw IOException.
		for (String bad : new String[] { data("Type=Area X=10 Y=10, Type=PenUp"), "%%%", data("<core:receipt xmlns:core=\"http://www.lorvemex.com/core\"/>") })
		{
			try
			{
				new SignatureBuilder().addSignatureData(bad);
				Assert.fail("not signature data: " + bad);
			}
			catch (IOException expected)
			{
				// refused
			}
		}
	}

	private static boolean ink(BufferedImage image, int x, int y)
	{
		// Masking with 0xFF keeps the blue byte of the packed ARGB value, and a value below 128
		// counts as ink.
		return (image.getRGB(x, y) & 0xFF) < 128;
	}

	/** Lines join consecutive pen-down points only, inside a 10 pixel border; scaling keeps the shape. */
	public void testSignatureIsDrawnStrokeByStroke()
	{
		ISignature signature = new Signature();
		signature.addPoint(new SignaturePoint(0, 0));
		signature.addPoint(new SignaturePoint(10, 0));
		// The no-argument point is a pen-up, which splits the drawing into two strokes,
		// (0,0)-(10,0) and (0,10)-(10,10).
		signature.addPoint(new SignaturePoint());
		signature.addPoint(new SignaturePoint(0, 10));
		signature.addPoint(new SignaturePoint(10, 10));
		BufferedImage image = (BufferedImage) new SignatureRenderer(signature).render();
		// The drawing spans 10 by 10 and gets a 10 pixel border on every side, giving 30 by 30, so
		// a point (x,y) lands at (x+10, y+10).
		Assert.assertEquals(image.getWidth(), 30);
		Assert.assertEquals(image.getHeight(), 30);
		// The point (15,10) lies on the first stroke and (15,20) lies on the second.
		Assert.assertTrue(ink(image, 15, 10));
		Assert.assertTrue(ink(image, 15, 20));
		// no line from (10,0) to (0,10) across the pen-up
		Assert.assertFalse(ink(image, 15, 15));
		// The point (5,5) is inside the border, where nothing is drawn.
		Assert.assertFalse(ink(image, 5, 5));
		// With only the middle argument given, as 60, the rendered height is 60.
		BufferedImage scaled = (BufferedImage) new SignatureRenderer(signature, null, 60, null).render();
		Assert.assertEquals(scaled.getHeight(), 60);
		try
		{
			// A signature with no points has no area to draw, and rendering it must throw
			// IllegalArgumentException.
			new SignatureRenderer(new Signature(), 0, null, null).render();
			Assert.fail("an empty signature has no area to draw");
		}
		catch (IllegalArgumentException expected)
		{
			// refused
		}
	}

	/** The data URI holds the image as PNG; a format without a writer fails, with no bytes. */
	public void testConvertImage() throws Exception
	{
		ISignature signature = new Signature();
		signature.addPoint(new SignaturePoint(0, 0));
		// A diagonal from (0,0) to (10,10) renders at 30 by 30, the area the pixel loop below
		// covers.
		signature.addPoint(new SignaturePoint(10, 10));
		BufferedImage image = (BufferedImage) new SignatureRenderer(signature).render();
		IApplicationProcessData input = new ApplicationProcessData();
		input.setData(ConvertImageAction.IMAGE, image);
		IApplicationProcessData output = new ApplicationProcessData();
		Assert.assertEquals(new ConvertImageAction().execute(input, output), CoreUIOutcomes.SUCCESS_OUTCOME);
		String uri = (String) output.get(ConvertImageAction.ENCODED_IMAGE);
		Assert.assertTrue(uri.startsWith("data:image/png;base64,"));
		// The Base64 part after the first comma of the data URI is decoded back into an image.
		BufferedImage png = ImageIO.read(new ByteArrayInputStream(Base64.decode(uri.substring(uri.indexOf(',') + 1))));
		for (int x = 0; x < 30; x++)
		{
			for (int y = 0; y < 30; y++)
			{
				// The decoded PNG and the rendered image must agree on ink at each pixel, so the
				// conversion loses no drawn pixel.
				Assert.assertEquals(ink(png, x, y), ink(image, x, y), x + "," + y);
			}
		}
		// A format name with no ImageIO writer gives Fail and puts no encoded bytes in the fresh
		// output.
		input.setData(ConvertImageAction.FORMAT_NAME, "nosuchformat");
		IApplicationProcessData none = new ApplicationProcessData();
		Assert.assertEquals(new ConvertImageAction().execute(input, none), CoreUIOutcomes.FAIL_OUTCOME);
		Assert.assertNull(none.get(ConvertImageAction.ENCODED_IMAGE_BYTES));
	}

	/** An unknown signature type or data that is no signature fail; a QR code of no data is refused. */
	public void testActionsRefuseWhatTheyCannotRender() throws Exception
	{
		IApplicationProcessData input = new ApplicationProcessData();
		// The data is valid Base64 of XML that is not a signature; first the type is unknown, and
		// then, with the standard type set, the data itself fails.
		input.setData(LoadSignatureImageAction.SIGNATURE_DATA, data("<nothing/>"));
		input.setData(LoadSignatureImageAction.SIGNATURE_TYPE, "Other");
		IApplicationProcessData output = new ApplicationProcessData();
		Assert.assertEquals(new LoadSignatureImageAction().execute(input, output), CoreUIOutcomes.FAIL_OUTCOME);
		input.setData(LoadSignatureImageAction.SIGNATURE_TYPE, ISignature.SIGNATURE_TYPE);
		Assert.assertEquals(new LoadSignatureImageAction().execute(input, output), CoreUIOutcomes.FAIL_OUTCOME);
		// The output, reused across both calls, still holds no signature image.
		Assert.assertNull(output.get(LoadSignatureImageAction.SIGNATURE_IMAGE));
		IApplicationProcessData qr = new ApplicationProcessData();
		// Empty QR data is refused with a UIProcessAuthorisationException whose description is
		// checked, not with a Fail outcome.
		qr.setData(CreateQRCodeAction.QR_CODE_DATA, "");
		try
		{
			new CreateQRCodeAction().execute(qr, new ApplicationProcessData());
			Assert.fail("no data, no QR code");
		}
		catch (UIProcessAuthorisationException expected)
		{
			Assert.assertEquals(expected.getDescription(), "QRCode data is empty");
		}
	}
}
