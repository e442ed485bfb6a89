/*
 * Checks that BarcodeGenerator.createBarcode returns an image for ITF 2of5 and EAN-13 input of
 * several lengths, each drawn at 200 by 20. Only a non-null result is asserted, so a wrong but
 * non-null image would still pass.
 */
package com.lorvemex.coreUI.image;

import com.lorvemex.coreUI.peripherals.printer.BarcodeType;

import java.awt.image.BufferedImage;

import junit.framework.TestCase;

import org.testng.annotations.Test;

/**
 * Test Suite for the {@link BarcodeGenerator}
 */
@Test(groups = {"com.lorvemex.core.test.categories.Continuous"})
public class BarcodeGeneratorTest extends TestCase {
	
	
	public void testCreateBarcode_ITF_2of5() throws Exception {
		
		BarcodeGenerator gen = new BarcodeGenerator();
		BufferedImage img = null;
		
		// Six digits gives ITF 2of5 an even-length value.
		img = gen.createBarcode(BarcodeType.ITF_2of5, "123456", 200, 20);
		
		assertNotNull(img);
		
		// Seven digits gives an odd-length value, so both parities are covered.
		img = gen.createBarcode(BarcodeType.ITF_2of5, "1234567", 200, 20);
		
		assertNotNull(img);
		
	}

	
	public void testCreateBarcode_EAN_13() throws Exception {
		
		BarcodeGenerator gen = new BarcodeGenerator();
		BufferedImage img = null;
		
		// Twelve digits, then thirteen, then seven: EAN-13 is fed lengths below, at and well below
		// thirteen.
		img = gen.createBarcode(BarcodeType.EAN_13, "123456789012", 200, 20);
		
		assertNotNull(img);
		
		img = gen.createBarcode(BarcodeType.EAN_13, "1234567890123", 200, 20);
		
		assertNotNull(img);
		
		img = gen.createBarcode(BarcodeType.EAN_13, "1234567", 200, 20);
		
		assertNotNull(img);
		
	}
	
	

}
