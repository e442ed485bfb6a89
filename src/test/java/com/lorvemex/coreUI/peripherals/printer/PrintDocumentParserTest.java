package com.lorvemex.coreUI.peripherals.printer;

import static org.testng.Assert.*;

import com.lorvemex.core.peripherals.StandInPrinter;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.EnumSet;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class PrintDocumentParserTest {

	@BeforeClass
	public void registerPackages() throws Exception {
		PackageDeployerUtil.registerPackages();
	}

	static IPrintDocument receipt() throws Exception {
		return (IPrintDocument) XMLDeserializerUtil.getInstance()
				.createFromXML(PrintDocumentParserTest.class.getResourceAsStream("/peripherals/Receipt.xml"));
	}

	@Test
	public void documentIsPrintedOnThePrinterHandedIn() throws Exception {
		StandInPrinter printer = new StandInPrinter("PrimaryPrinter", null, null, "24");
		new PrintDocumentParser(printer).outputDocument(receipt());
		assertEquals(printer.getOutput(), "RECEIPT\n"
				+ "Tea                 1.50\n"
				+ "[BARCODE EAN_13 5012345678900]\n");
		// The bold style applies to the first line only: the style is back to none afterwards, and
		// the whole document is flushed once, not once per line.
		assertEquals(printer.getFontStyles().get(0), EnumSet.of(Style.BOLD));
		assertEquals(printer.getFontStyle(), EnumSet.noneOf(Style.class), "the style is reset after the line");
		assertEquals(printer.getFlushes(), 1);
	}
}
