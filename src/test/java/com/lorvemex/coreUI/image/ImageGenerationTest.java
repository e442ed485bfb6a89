/*
 * Checks the barcode and button images against decoded or sampled pixels. Barcodes are written to
 * a byte stream by BarcodeGenerator, read back with ImageIO and decoded with ZXing, so each
 * assertion compares the text a reader sees, not the generator's input. Buttons are cut from small
 * PNG textures that the test writes into the Image folder of a temporary data home set up once
 * before the tests. All tests share one generator and that data home, so the textures written by
 * one test remain on disk for the whole run.
 */
package com.lorvemex.coreUI.image;

import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The barcode and button images: what each barcode type encodes, how sizes are applied, and how
 * buttons are cut from their textures.
 */
@Test
public class ImageGenerationTest
{
	/**
	 * Shared by all tests; only writeBarcode and createQRcode are called on it, and neither test
	 * relies on state left by another.
	 */
	private final BarcodeGenerator barcodes = new BarcodeGenerator();
	private File imageStore;

	/**
	 * Runs once before any test: the global data home property is replaced for the rest of the
	 * run, and its Image subfolder is where texture() writes the PNGs that the button tests expect
	 * ButtonGenerator to find.
	 */
	@BeforeClass
	public void setUp() throws Exception
	{
		File dataHome = Files.createTempDirectory("buttons").toFile();
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", dataHome.getPath());
		imageStore = new File(dataHome, "Image");
		imageStore.mkdirs();
	}

	/** Reads the barcode in the image, with a white margin added round it. */
	private static String read(BufferedImage image) throws Exception
	{
		// Adds 20 pixels of white on every side (40 in all), so a 95-pixel-wide EAN-13 becomes 135
		// wide, giving the reader a quiet zone round the symbol whatever margin the generated
		// image has.
		BufferedImage framed = new BufferedImage(image.getWidth() + 40, image.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = framed.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, framed.getWidth(), framed.getHeight());
		g.drawImage(image, 20, 20, null);
		g.dispose();
		// TRY_HARDER makes the reader search more thoroughly, which helps with images scaled to
		// odd sizes such as the 300 by 80 EAN-13; a failed decode throws and fails the calling
		// test.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(framed))),
				Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
	}

	/**
	 * Width and height are passed through as given, so null leaves each dimension to the
	 * generator.
	 */
	private BufferedImage barcode(String data, BarcodeType type, Integer width, Integer height) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		barcodes.writeBarcode(data, type, width, height, out);
		// Returns null when nothing was written, so a type that produces no output reaches read()
		// as null and fails there rather than here.
		return out.size() == 0 ? null : ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
	}

	/** Each type reads back as its data; EAN-13 gains its check digit and 2 of 5 an even length. */
	public void testEachBarcodeTypeReadsBackAsItsData() throws Exception
	{
		// Each row is type name, input data, expected decoded text: "501234567890" gains its
		// EAN-13 check digit 0, "4006381" comes back as a full 13 digits, and the five digits
		// "12345" come back as "012345", padded with a leading zero to an even count.
		String[][] cases = { { "EAN_13", "501234567890", "5012345678900" }, { "EAN_13", "4006381", "4006381000000" },
				{ "EAN_8", "12345670", "12345670" }, { "UPC_A", "036000291452", "036000291452" },
				{ "EAN_128", "ABC-123", "ABC-123" }, { "CODE_39", "CODE39", "CODE39" }, { "ITF_2of5", "12345", "012345" },
				{ "QR_CODE", "https://www.lorvemex.com", "https://www.lorvemex.com" } };
		for (String[] c : cases)
		{
			// The type name in each row must match a BarcodeType constant, or valueOf throws
			// before any barcode is made.
			Assert.assertEquals(read(barcode(c[1], BarcodeType.valueOf(c[0]), null, null)), c[2], c[0] + " " + c[1]);
		}
	}

	/** A size given scales the image to it; a QR code without one is 128 square; UNKNOWN is an error. */
	public void testSizesAndUnknownType() throws Exception
	{
		// With both sizes given the image is exactly 300 by 80, and it must still decode to the
		// checked data.
		BufferedImage stretched = barcode("501234567890", BarcodeType.EAN_13, 300, 80);
		Assert.assertEquals(stretched.getWidth(), 300);
		Assert.assertEquals(stretched.getHeight(), 80);
		Assert.assertEquals(read(stretched), "5012345678900");
		// With the height left null the width of 300 is not applied: the image keeps its width of
		// 95, the module count of an EAN-13 symbol.
		BufferedImage natural = barcode("501234567890", BarcodeType.EAN_13, 300, null);
		Assert.assertEquals(natural.getWidth(), 95);
		Assert.assertEquals(barcode("x", BarcodeType.QR_CODE, null, null).getWidth(), 128);
		try
		{
			// UNKNOWN must throw IllegalStateException; any other exception type escapes the catch
			// and fails the test.
			barcode("501234567890", BarcodeType.UNKNOWN, null, null);
			Assert.fail("no barcode of an unknown type");
		}
		catch (IllegalStateException expected)
		{
			// refused
		}
	}

	/** QR codes for printers are bitmaps of 200, 400 or 600 pixels by style. */
	public void testPrinterQRCodeIsABitmapSizedByStyle() throws Exception
	{
		byte[] large = barcodes.createQRcode("https://www.lorvemex.com", IPrinter.BarcodeStyle.LARGE);
		// "BM" is the signature that opens a BMP file, so the printer QR code is a bitmap rather
		// than a PNG.
		Assert.assertEquals(new String(large, 0, 2, "US-ASCII"), "BM");
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(large));
		// LARGE gives 600 pixels, and the SMALL check below expects 200.
		Assert.assertEquals(image.getWidth(), 600);
		Assert.assertEquals(read(image), "https://www.lorvemex.com");
		Assert.assertEquals(ImageIO.read(new ByteArrayInputStream(barcodes.createQRcode("x", IPrinter.BarcodeStyle.SMALL))).getHeight(), 200);
	}

	private void texture(String name, Color middle) throws IOException
	{
		// A 30 by 30 texture cut into a 3 by 3 grid of 10-pixel cells: blue edges, the given
		// colour in the middle cell, a red top-left corner and a green bottom-right corner, so
		// each region of a button shows which cell it came from.
		BufferedImage t = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = t.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, 30, 30);
		g.setColor(middle);
		g.fillRect(10, 10, 10, 10);
		g.setColor(Color.RED);
		g.fillRect(0, 0, 10, 10);
		g.setColor(Color.GREEN);
		g.fillRect(20, 20, 10, 10);
		g.dispose();
		ImageIO.write(t, "png", new File(imageStore, name));
	}

	private static int rgb(BufferedImage image, int x, int y)
	{
		// Drops the alpha byte, so ARGB pixels compare by colour alone: an opaque red 0xFFFF0000
		// gives 0xFF0000.
		return image.getRGB(x, y) & 0xFFFFFF;
	}

	/** A button keeps the texture's corners, stretches its edges and middle; a state without its own texture uses the plain one. */
	public void testButtonIsCutFromItsTexture() throws Exception
	{
		texture("key.png", Color.YELLOW);
		texture("key_pressed.png", Color.MAGENTA);
		ButtonGenerator generator = new ButtonGenerator();
		// Traced for 120 by 50: the 10-pixel corners stay as they are, so (5,5) is red and
		// (115,45) green; the top edge stretches across 10..110, so (60,5) is blue; the left edge
		// stretches down 10..40, so (5,25) is blue; the middle fills 100 by 30, so (60,25) is
		// yellow.
		BufferedImage hover = ImageIO.read(generator.getImageFile("key.png", 120, 50, ButtonGenerator.State.HOVER));
		Assert.assertEquals(hover.getWidth(), 120);
		Assert.assertEquals(hover.getHeight(), 50);
		Assert.assertEquals(rgb(hover, 5, 5), 0xFF0000);
		Assert.assertEquals(rgb(hover, 115, 45), 0x00FF00);
		Assert.assertEquals(rgb(hover, 60, 5), 0x0000FF);
		Assert.assertEquals(rgb(hover, 5, 25), 0x0000FF);
		Assert.assertEquals(rgb(hover, 60, 25), 0xFFFF00);
		// PRESSED uses key_pressed.png, so the middle is magenta; HOVER had no texture of its own
		// and fell back to key.png's yellow.
		BufferedImage pressed = ImageIO.read(generator.getImageFile("key.png", 120, 50, ButtonGenerator.State.PRESSED));
		Assert.assertEquals(rgb(pressed, 60, 25), 0xFF00FF);
		// The DEFAULT state reports the texture name itself as its url.
		Assert.assertEquals(generator.getImage("key.png", 120, 50, ButtonGenerator.State.DEFAULT).getUrl(), "key.png");
	}

	/** A missing texture is an error, or with missings cached an error once and then no image. */
	public void testMissingTexture() throws Exception
	{
		try
		{
			// A generator built without arguments throws IOException whose message starts with the
			// texture name it could not find.
			new ButtonGenerator().getImageFile("missing.png", 40, 40, ButtonGenerator.State.DEFAULT);
			Assert.fail("no texture, no button");
		}
		catch (IOException expected)
		{
			Assert.assertTrue(expected.getMessage().startsWith("Could not find texture for button: missing.png"));
		}
		// Built with true, the generator records the missing texture after the first failed
		// look-up.
		ButtonGenerator cachingMissings = new ButtonGenerator(true);
		try
		{
			cachingMissings.getImageFile("absent.png", 40, 40, ButtonGenerator.State.DEFAULT);
			Assert.fail("no texture, no button");
		}
		catch (IOException expected)
		{
			// the first look-up still fails
		}
		// The second look-up of the same missing name returns null instead of throwing.
		Assert.assertNull(cachingMissings.getImageFile("absent.png", 40, 40, ButtonGenerator.State.DEFAULT));
	}
}
