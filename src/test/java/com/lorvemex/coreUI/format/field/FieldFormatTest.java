package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.validators.DoubleFieldValidationData;
import com.lorvemex.core.validators.TimeFieldValidationData;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.prompts.IPromptView;

import java.text.FieldPosition;
import java.text.Format;
import java.util.Locale;

import org.mockito.Mockito;
import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The formats and hints a page gives its fields, in the locale of the user of its view.
 */
@Test
public class FieldFormatTest
{
	/** A page context whose view has the given user locale. */
	private static IExtendedPageRendererContext context(Locale userLocale)
	{
		IPromptView view = Mockito.mock(IPromptView.class);
		Mockito.when(view.getUserLocale()).thenReturn(userLocale);
		IExtendedPageRendererContext context = Mockito.mock(IExtendedPageRendererContext.class);
		Mockito.when(context.getView()).thenReturn(view);
		return context;
	}

	public void testDoubleFieldReadsTheUserLocaleDecimalSeparator() throws Exception
	{
		Format format = new DoubleFieldFormat().getFormat(new DoubleFieldValidationData(), "price", null, context(Locale.GERMANY));
		Assert.assertEquals(format.parseObject("1,5"), Double.valueOf(1.5));
	}

	public void testTimeFieldKeepsTheQuotedTextOfTheLocalePattern()
	{
		TimeFieldFormat timeFormat = new TimeFieldFormat();
		TimeFieldValidationData field = new TimeFieldValidationData();
		// The short time pattern of Canadian French is "HH 'h' mm".
		IExtendedPageRendererContext canadianFrench = context(Locale.CANADA_FRENCH);
		Assert.assertEquals(timeFormat.getHintTextPattern(field, "time", null, canadianFrench), "HH 'h' mm");
		Format format = timeFormat.getFormat(field, "time", null, canadianFrench);
		Assert.assertEquals(format.format("1230", new StringBuffer(), new FieldPosition(0)).toString(), "12 'h' 30");
	}
}
