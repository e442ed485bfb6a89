/*
 * Checks that the line display parser writes a print document, read from the Receipt.xml resource,
 * onto the display it was built with, and pads each line to a width. It also checks that an empty
 * document clears what the display showed.
 */
package com.lorvemex.coreUI.peripherals.display;

import static org.testng.Assert.*;

import com.lorvemex.core.peripherals.StandInLineDisplay;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.PrintDocument;

import java.util.Arrays;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class LineDisplayDocumentParserTest {

	@BeforeClass
	public void registerPackages() throws Exception {
		// Registered once for the class, before any test reads the receipt resource through the
		// XML deserialiser.
		PackageDeployerUtil.registerPackages();
	}

	private IPrintDocument receipt() throws Exception {
		return (IPrintDocument) XMLDeserializerUtil.getInstance()
				.createFromXML(getClass().getResourceAsStream("/peripherals/Receipt.xml"));
	}

	@Test
	public void documentIsShownOnTheDisplayHandedIn() throws Exception {
		IPrintDocument document = receipt();
		StandInLineDisplay display = new StandInLineDisplay("CustomerLineDisplay", null, null);
		new LineDisplayDocumentParser(display).outputDocument(document);
		// lines are padded to the width; the barcode cannot be shown
		assertEquals(display.getLines(), Arrays.asList("RECEIPT                 ", "Tea                 1.50"));
	}

	@Test
	public void documentWithoutWidthTakesTheDisplayColumns() throws Exception {
		IPrintDocument document = receipt();
		// A width of 0 leaves the document without a width of its own, so the padding follows the
		// display's columns: the first line is 20 characters long here, against 24 with the
		// document's width.
		document.setWidth(0);
		StandInLineDisplay display = new StandInLineDisplay();
		new LineDisplayDocumentParser(display).outputDocument(document);
		assertEquals(display.getLines().get(0), "RECEIPT             ");
	}

	@Test
	public void emptyDocumentClearsTheDisplay() throws Exception {
		StandInLineDisplay display = new StandInLineDisplay();
		// Text shown beforehand is what proves that the empty document clears the display instead
		// of leaving it as it was.
		display.display("old");
		new LineDisplayDocumentParser(display).outputDocument(new PrintDocument());
		assertTrue(display.getLines().isEmpty());
	}
}
