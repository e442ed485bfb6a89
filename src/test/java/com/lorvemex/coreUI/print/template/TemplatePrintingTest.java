/*
 * Drives template printing end to end through one helper. It loads a template by name, parses it
 * with one named input under a UK, GBP data formatter and renders the document as text, so each
 * test compares plain lines. The pagination tests split that text at newlines and find each page
 * break as a line made only of '~' characters.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.TextPrintDocumentRenderer;
import com.lorvemex.coreUI.print.template.actions.LoadDocumentTemplateAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Document templates as printing uses them: loaded as page definitions, filled with data (one
 * format entry per list item, chosen by applicability), paginated and rendered as text.
 */
@Test
public class TemplatePrintingTest
{
	@BeforeClass
	public void setUp() throws Exception
	{
		PackageDeployerUtil.registerPackages();
	}

	private static Map<String, Object> item(String description, long amount)
	{
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("description", description);
		item.put("amount", Long.valueOf(amount));
		return item;
	}

	private static String print(String templateUrl, String name, Object data) throws Exception
	{
		IDocumentTemplate template = LoadDocumentTemplateAction.loadTemplate(templateUrl, null, null, false);
		DocumentTemplateParser parser = new DocumentTemplateParser(DataFormatter.getInstance(Locale.UK, "GBP"));
		parser.addInputData(name, data);
		IPrintDocument document = parser.parse(template);
		StringBuffer text = new StringBuffer();
		new TextPrintDocumentRenderer(text).outputDocument(document);
		return text.toString();
	}

	/** A receipt template is loaded, applied to a basket and rendered as text. */
	public void testReceiptIsPrintedAsText() throws Exception
	{
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Amounts are in pence: 150 prints as 1.50, and the negative -275 makes the template
		// choose the REFUND entry and print -2.75; the total, 150 - 275 = -125, prints as -1.25.
		items.add(item("Tea", 150));
		items.add(item("Cake", -275));
		Map<String, Object> basket = new HashMap<String, Object>();
		basket.put("items", items);
		basket.put("total", Long.valueOf(-125));
		Assert.assertEquals(print("Receipts/Simple", "basket", basket),
				"SALE                          \n"
				+ "Tea                       1.50\n"
				+ "REFUND Cake              -2.75\n"
				+ "Total -1.25                   \n");
	}

	/** Rows that assign before they print are paginated as other rows. */
	public void testRowsWithAssignsArePaginated() throws Exception
	{
		// Two rows fit on a page: index 3 is the break, and the third row lands at index 5, after
		// the new page's first line.
		String[] lines = print("Receipts/PagedRows", "lines", Arrays.asList("one", "two", "three")).split("\n");
		Assert.assertEquals(lines[1].trim(), "- one");
		Assert.assertTrue(lines[3].matches("~+"));
		Assert.assertEquals(lines[5].trim(), "- three");
	}

	public void testLongListIsSplitIntoPagesEachWithTheHeader() throws Exception
	{
		// Three items fit per page, under a header that is repeated on each page: index 4 is the
		// break, and eight lines in all show there is no break after the last page.
		String text = print("Receipts/Paged", "lines", Arrays.asList("one", "two", "three", "four", "five"));
		String[] lines = text.split("\n");
		Assert.assertEquals(lines[0].trim(), "-- header --");
		Assert.assertEquals(lines[3].trim(), "three");
		Assert.assertTrue(lines[4].matches("~+"));
		Assert.assertEquals(lines[5].trim(), "-- header --");
		Assert.assertEquals(lines[7].trim(), "five");
		Assert.assertEquals(lines.length, 8);
	}

	/** A first line taller than the header counts on its page at its own height. */
	public void testTallFirstLineCountsAtItsOwnHeight() throws Exception
	{
		// "one\nuno" takes two lines, so the first page holds only it and "two" (header, one, uno,
		// two); the break comes at index 4, and "three" lands at index 6 after the repeated
		// header.
		String[] lines = print("Receipts/Paged", "lines", Arrays.asList("one\nuno", "two", "three")).split("\n");
		Assert.assertEquals(lines[3].trim(), "two");
		Assert.assertTrue(lines[4].matches("~+"));
		Assert.assertEquals(lines[6].trim(), "three");
	}

	public void testMissingTemplateGivesNoTemplate() throws Exception
	{
		// A template that cannot be found gives null instead of an exception.
		Assert.assertNull(LoadDocumentTemplateAction.loadTemplate("Receipts/Missing", null, null, false));
	}
}
