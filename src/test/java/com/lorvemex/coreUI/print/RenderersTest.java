/*
 * One receipt is built in setUp from a two-item basket and shared by the format test, which hands
 * the same instance to each renderer. The rules tests instead build small plain documents through
 * the document helper. PDF output is checked by reading back the first page's text and size with
 * pdfText. Because the class carries the TestNG annotation, each public method runs as a test.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.console.ConsoleRun;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.actions.LoadDocumentTemplateAction;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Rendering: a document made by the template code (Receipts/Rendered applied to a basket)
 * rendered as HTML by a process run from the console program, and as PDF (fixed and variable
 * font), PNG, HTML and CSV by the renderers; then the rules of page size and markup they follow.
 */
@Test
public class RenderersTest
{
	private IPrintDocument receipt;

	/**
	 * Amounts are in minor units: the template shows 300 as 3.00 under the UK, GBP formatter used
	 * in apply.
	 */
	private static Map<String, Object> item(String description, int quantity, long amount)
	{
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("description", description);
		item.put("quantity", Integer.valueOf(quantity));
		item.put("amount", Long.valueOf(amount));
		return item;
	}

	/**
	 * Parses the template against one named input with the UK, GBP data formatter, so a total of
	 * 575 is written as 5.75.
	 */
	private static IPrintDocument apply(String templateUrl, String name, Object data) throws Exception
	{
		DocumentTemplateParser parser = new DocumentTemplateParser(DataFormatter.getInstance(Locale.UK, "GBP"));
		parser.addInputData(name, data);
		return parser.parse(LoadDocumentTemplateAction.loadTemplate(templateUrl, null, null, false));
	}

	@BeforeClass
	public void setUp() throws Exception
	{
		PackageDeployerUtil.registerPackages();
		Map<String, Object> basket = new HashMap<String, Object>();
		basket.put("id", "501234567890");
		basket.put("items", Arrays.asList(item("Tea", 2, 300), item("Lemon cake", 1, 275)));
		basket.put("total", Long.valueOf(575));
		receipt = apply("Receipts/Rendered", "basket", basket);
	}

	/**
	 * Fills pageSize with the first page's width and height in points, truncated to ints, and
	 * returns that page's text split at newlines.
	 */
	private static String[] pdfText(byte[] pdf, int[] pageSize) throws Exception
	{
		PdfReader reader = new PdfReader(pdf);
		pageSize[0] = (int) reader.getPageSizeWithRotation(1).getWidth();
		pageSize[1] = (int) reader.getPageSizeWithRotation(1).getHeight();
		return new PdfTextExtractor(reader).getTextFromPage(1).split("\n");
	}

	public void testPrintHtmlProcessRunsFromTheConsoleProgram() throws Exception
	{
		// The prepare call comes before start; the HTML is then picked from the log by its prefix,
		// and the last matching line wins.
		ConsoleRun.prepare();
		List<String> log = new ConsoleRun().start("-executeProcessId", "Test/PrintHtml").getLogLines();
		String html = null;
		for (String message : log)
		{
			if (message.startsWith("[Test/PrintHtml/Start/Log] html="))
				html = message;
		}
		Assert.assertNotNull(html, log.toString());
		Assert.assertTrue(html.contains("<table><tr><td><div>LEMON CAKE</div></td><td><div>1</div></td><td><div>2.75</div></td>"), html);
		Assert.assertTrue(html.contains("<td><div>Total</div></td><td><div>5.75</div></td>"), html);
	}

	/** The receipt as fixed-font PDF (one page as wide as the text), variable-font PDF (A4), PNG, HTML and CSV. */
	public void testReceiptInEachFormat() throws Exception
	{
		ByteArrayOutputStream fixed = new ByteArrayOutputStream();
		new PdfFixedFontPrintDocumentRenderer(fixed).outputDocument(receipt);
		int[] size = new int[2];
		String[] lines = pdfText(fixed.toByteArray(), size);
		Assert.assertEquals(lines[2], "TEA                          2      3.00");
		Assert.assertEquals(lines[4], "Total                               5.75");
		Assert.assertEquals(size[0], 337); // 40 characters of Courier 11 and two margins of 36

		ByteArrayOutputStream variable = new ByteArrayOutputStream();
		new PdfVariableFontPrintDocumentRenderer(variable).outputDocument(receipt);
		lines = pdfText(variable.toByteArray(), size);
		Assert.assertEquals(Arrays.asList(lines).subList(0, 5), Arrays.asList("CORNER SHOP", "Receipt 501234567890", "TEA 2 3.00", "LEMON CAKE 1 2.75", "Total 5.75"));
		// The variable-font page is A4 portrait, 595 by 842 points, whatever the width of the
		// text.
		Assert.assertEquals(size, new int[] { 595, 842 });

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		new PngPrintDocumentRenderer(png).outputDocument(receipt);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
		// The PNG matches the fixed-font PDF: 337 pixels wide and exactly as tall as that PDF's
		// page.
		Assert.assertEquals(image.getWidth(), 337);
		Assert.assertEquals(image.getHeight(), (int) new PdfReader(fixed.toByteArray()).getPageSize(1).getHeight());

		StringBuffer html = new StringBuffer();
		new HtmlPrintDocumentRenderer(html).outputDocument(receipt);
		// The HTML renderer keeps the fixed layout inside a pre block, with the leading spaces
		// that centre the name, and shows the double style as a recDouble span around bold text.
		Assert.assertTrue(html.toString().contains("<pre>         <span class=\"recDouble\"><b>CORNER SHOP</b></span>\nReceipt 501234567890\n"), html.toString());
		Assert.assertTrue(html.toString().contains("\n              501234567890\n"), html.toString());
		StringBuffer html3 = new StringBuffer();
		new Html3PrintDocumentRenderer(html3).outputDocument(receipt);
		// The HTML 3 renderer shows the same double style as a font two sizes larger.
		Assert.assertTrue(html3.toString().contains("<font size=\"+2\"><b>CORNER SHOP</b></font>"), html3.toString());

		StringBuffer csv = new StringBuffer();
		// Columns become comma-separated values, and each document line becomes one CSV line.
		new CSVDocumentRenderer(csv).outputDocument(receipt);
		// the barcode has no text value, so its line is empty
		Assert.assertEquals(csv.toString(), "CORNER SHOP\nReceipt 501234567890\nTEA,2,3.00\nLEMON CAKE,1,2.75\nTotal,5.75\n\n");
	}

	/**
	 * Builds a titled document of plain line elements with the given width and style string, for
	 * the page-size and markup rules.
	 */
	private static PrintDocument document(int width, String style, String... lines) throws Exception
	{
		PrintDocument document = new PrintDocument();
		document.setTitle("Rules");
		document.setWidth(width);
		document.setStyle(style);
		for (String line : lines)
		{
			document.addElement(new LineElement(line));
		}
		return document;
	}

	/** Page sizes: fixed font takes pageWidth and margin styles; variable font turns landscape beyond A4 width, and takes an exact size from a negative width. */
	public void testPageSizes() throws Exception
	{
		int[] size = new int[2];
		ByteArrayOutputStream fixed = new ByteArrayOutputStream();
		// The style string sets the page width to 300 points and the margins to 10, which replace
		// the width taken from the 20 characters.
		new PdfFixedFontPrintDocumentRenderer(fixed).outputDocument(document(20, "pageWidth=300;margin=10", "one"));
		Assert.assertEquals(pdfText(fixed.toByteArray(), size)[0], "one");
		Assert.assertEquals(size[0], 300);
		ByteArrayOutputStream wide = new ByteArrayOutputStream();
		// A width of 600 is more than fits A4 portrait, so the variable-font page turns to
		// landscape, 842 by 595.
		new PdfVariableFontPrintDocumentRenderer(wide).outputDocument(document(600, null, "wide"));
		pdfText(wide.toByteArray(), size);
		Assert.assertEquals(size, new int[] { 842, 595 });
		// A negative width and a negative page length give an exact page size, here 300 by 200
		// points.
		PrintDocument exact = document(-300, null, "exact");
		exact.setPageLength(-200);
		exact.setMarginTop(36);
		exact.setMarginBottom(36);
		exact.setMarginLeft(36);
		exact.setMarginRight(36);
		ByteArrayOutputStream small = new ByteArrayOutputStream();
		new PdfVariableFontPrintDocumentRenderer(small).outputDocument(exact);
		Assert.assertEquals(pdfText(small.toByteArray(), size)[0], "exact");
		Assert.assertEquals(size, new int[] { 300, 200 });
	}

	/** Markup: HTML escapes text and shows inverse text as colours swapped; CSV quotes a value holding a comma. */
	public void testMarkupRules() throws Exception
	{
		// The ampersand and the angle brackets must come out escaped in the HTML.
		PrintDocument document = document(30, null, "Fish & <chips>");
		LineElement inverse = new LineElement("Paid");
		inverse.setStyle(Style.INVERSE.name());
		document.addElement(inverse);
		StringBuffer html = new StringBuffer();
		new HtmlPrintDocumentRenderer(html, false).outputDocument(document);
		Assert.assertTrue(html.toString().contains("<pre>Fish &amp; &lt;chips&gt;\n<span style=\"color:White;background-color:Black;\">Paid</span>\n</pre>"), html.toString());
		StringBuffer csv = new StringBuffer();
		// Only the value holding a comma is quoted; "plain" is written as it stands.
		new CSVDocumentRenderer(csv).outputDocument(document(30, null, "Smith, John", "plain"));
		Assert.assertEquals(csv.toString(), "\"Smith, John\"\nplain\n");
	}
}
