/*
 * Checks the cheque formatters in two ways. First, through the Receipts/Cheque template, applied
 * to one map under a UK, GBP formatter and rendered as text. Second, directly on values each
 * formatter refuses or cuts short.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.TextPrintDocumentRenderer;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.actions.LoadDocumentTemplateAction;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The cheque formatters as templates use them (Receipts/Cheque), and the values they refuse.
 */
@Test
public class ChequeFormattersTest
{
	public void testChequeValuesAreFormatted() throws Exception
	{
		PackageDeployerUtil.registerPackages();
		Map<String, Object> cheque = new HashMap<String, Object>();
		// 123456 pence is written in words as one thousand, two hundred and thirty-four pounds and
		// fifty-six pence, wrapped over three lines between asterisks.
		cheque.put("amount", Long.valueOf(123456));
		// Every digit of the card but the last four is shown as '*'.
		cheque.put("card", "4929123456781234");
		// The change of -250 prints as 250, its absolute value.
		cheque.put("change", Long.valueOf(-250));
		// The payee is printed as the lower-case "acme" alone.
		cheque.put("payee", "ACME Limited");
		DocumentTemplateParser parser = new DocumentTemplateParser(DataFormatter.getInstance(Locale.UK, "GBP"));
		parser.addInputData("cheque", cheque);
		StringBuffer text = new StringBuffer();
		new TextPrintDocumentRenderer(text).outputDocument(parser.parse(LoadDocumentTemplateAction.loadTemplate("Receipts/Cheque", null, null, false)));
		Assert.assertEquals(text.toString(),
				"*One thousand, two hundred*   \n"
				+ "*and thirty-four pounds and*  \n"
				+ "*fifty-six pence*             \n"
				+ "************1234              \n"
				+ "     250                      \n"
				+ "            acme              \n");
	}

	/** Values of a kind a formatter does not handle are refused; a cut beyond the end stops at the end. */
	public void testValuesTheFormattersRefuse() throws Exception
	{
		try
		{
			// Text that only looks like a number is refused with a FormattingError instead of
			// being parsed.
			new FormatAbs().format("12");
			Assert.fail("text has no absolute value");
		}
		catch (DocumentFormatException expected)
		{
			Assert.assertEquals(expected.getErrorCode(), "FormattingError");
		}
		// Created here without a data formatter, so it cannot put the amount into words and raises
		// a FormattingError.
		FormatCurrencyInWords words = new FormatCurrencyInWords();
		try
		{
			words.format(Long.valueOf(1));
			Assert.fail("no data formatter, no words");
		}
		catch (DocumentFormatException expected)
		{
			Assert.assertEquals(expected.getErrorCode(), "FormattingError");
		}
		// A Long instead of text gives an empty string, not an exception.
		Assert.assertEquals(new FormatManglePAN().format(Long.valueOf(4929)), "");
		FormatSubstring cut = new FormatSubstring();
		// With start 2 and an end past the 6-character value, the cut stops at the end: "ABCDEF"
		// becomes "CDEF".
		cut.setStart(2);
		cut.setEnd(99);
		Assert.assertEquals(cut.format("ABCDEF"), "CDEF");
	}
}
