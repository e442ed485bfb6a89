/*
 * Checks the field validators the factory hands out for each kind of field validation data: which
 * validator a data type gets, and the error code, field, bound and message that a broken rule
 * carries. Each test builds its validation data, gets a validator through validatorFor and reads
 * the outcome through code, where null means that no rule was broken. The byte and cache tests
 * build their validators directly. ValidatorCache is static, so an entry put there is reached
 * through class methods rather than an instance.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.validators.ByteFieldValidationData;
import com.lorvemex.core.validators.DateFieldValidationData;
import com.lorvemex.core.validators.FieldValidationData;
import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.core.validators.IntegerFieldValidationData;
import com.lorvemex.core.validators.StringFieldValidationData;
import com.lorvemex.coreUI.factories.FieldFormatValidatorFactory;
import com.lorvemex.coreUI.format.DataParseException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * The rules the field validators apply, each validator got from the factory by the field's data
 * type.
 */
@Test
public class FieldValidatorTest
{
	/**
	 * Asks the factory's single instance afresh on each call. The validator is chosen by the type
	 * the data names, and an unknown type gives null.
	 */
	private static IFieldFormatValidator validatorFor(FieldValidationData data)
	{
		return FieldFormatValidatorFactory.getInstance().getValidatorByType(data);
	}

	private static String code(IBrokenRule rule)
	{
		// Maps a broken rule to its error code and no broken rule to null. An accepted value then
		// makes an equality check fail with a message rather than a NullPointerException.
		return rule == null ? null : rule.getErrorCode();
	}

	public void testTheDataTypeChoosesTheValidator()
	{
		Assert.assertTrue(validatorFor(new StringFieldValidationData()) instanceof StringFieldValidator);
		// Percentage data is built from the data type's name alone, and it is validated as a
		// float.
		Assert.assertTrue(validatorFor(new FieldValidationData(CoreDataTypes.PERCENTAGE_DATA.getName())) instanceof FloatFieldValidator);
		Assert.assertTrue(validatorFor(new DateFieldValidationData()) instanceof DateFieldValidator);
		// A type name the factory doesn't know gives no validator rather than an exception.
		Assert.assertNull(validatorFor(new FieldValidationData("lorvemex.core.Unknown")));
	}

	public void testStringLengthAndFormats()
	{
		// Null is refused and the length must be 1 to 5. Null gives CannotBeNull, the empty string
		// is under the minimum of 1, "toolong" has 7 characters (over 5), and an Integer gives
		// InvalidType.
		StringFieldValidationData required = new StringFieldValidationData(false, 1, 5, null);
		Assert.assertEquals(code(validatorFor(required).validate("f", null, required)), "CannotBeNull");
		Assert.assertEquals(code(validatorFor(required).validate("f", "", required)), "TooShortSingle");
		Assert.assertEquals(code(validatorFor(required).validate("f", "toolong", required)), "TooLong");
		Assert.assertEquals(code(validatorFor(required).validate("f", Integer.valueOf(1), required)), "InvalidType");
		StringFieldValidationData email = new StringFieldValidationData(true, null, null, "E-mail");
		Assert.assertNull(validatorFor(email).validate("f", "fred@example.com", email));
		StringFieldValidationData phone = new StringFieldValidationData(true, null, null, "Phone");
		Assert.assertEquals(code(validatorFor(phone).validate("f", "0123-456", phone)), "InvalidPhoneNumber");
		// A pattern of two capitals then digits. "AB12" matches, while "ab12" is refused because
		// lower-case letters don't match [A-Z] here.
		StringFieldValidationData pattern = new StringFieldValidationData(true, null, null, null, "[A-Z]{2}\\d+", true);
		Assert.assertNull(validatorFor(pattern).validate("f", "AB12", pattern));
		Assert.assertEquals(code(validatorFor(pattern).validate("f", "ab12", pattern)), "ContainsInvalidCharacters");
	}

	public void testNumberAndDateRangesNameTheBoundBroken()
	{
		// Null is allowed and the range is 1 to 10. A value of 0 breaks the minimum, and the rule
		// carries the field name and the bound as the string "1", which the UK message fills in.
		IntegerFieldValidationData range = new IntegerFieldValidationData(true, 1, 10);
		IBrokenRule below = validatorFor(range).validate("qty", Integer.valueOf(0), range);
		Assert.assertEquals(below.getErrorCode(), "BelowMinimum");
		Assert.assertEquals(below.getMessageData()[0], "1");
		Assert.assertEquals(below.getField(), "qty");
		Assert.assertEquals(MessageResources.getLocalizedMessage(below.getMessageBase(), Locale.UK, below.getMessageKey(),
				below.getMessageData()), "Must be at least 1");
		Assert.assertNull(validatorFor(range).validate("qty", null, range));
		// The upper bound is midnight at the start of 31 December 2024. 23:00 that day still
		// passes, so the bound covers the whole last day, while 1 January 2025 is too late.
		DateFieldValidationData dates = new DateFieldValidationData(false,
				new GregorianCalendar(2024, Calendar.JANUARY, 1).getTime(), new GregorianCalendar(2024, Calendar.DECEMBER, 31).getTime());
		Assert.assertNull(validatorFor(dates).validate("d", new GregorianCalendar(2024, Calendar.DECEMBER, 31, 23, 0).getTime(), dates));
		Assert.assertEquals(code(validatorFor(dates).validate("d", new GregorianCalendar(2025, Calendar.JANUARY, 1).getTime(), dates)), "DateTooLate");
	}

	public void testByteTextParsesOnlyInTheByteRange() throws Exception
	{
		ByteFieldValidationData bytes = new ByteFieldValidationData();
		// Built directly, not through the factory. The locale is set before parsing so that the
		// number text is read under the UK locale.
		ByteFieldValidator validator = new ByteFieldValidator();
		validator.setLocale(Locale.UK);
		Assert.assertEquals(validator.parse("-5", bytes), Byte.valueOf((byte) -5));
		try
		{
			// 200 is over the byte maximum of 127, so parsing throws with NumberTooLarge rather
			// than giving a byte.
			validator.parse("200", bytes);
			Assert.fail("200 is no byte");
		}
		catch (DataParseException e)
		{
			Assert.assertEquals(e.getErrorCode(), "NumberTooLarge");
		}
	}

	public void testCachedValidatorsAreKeptPerLocaleAndCurrency()
	{
		IFieldFormatValidator validator = new IntegerFieldValidator();
		// Entries are keyed by name, locale and currency together. The same name and locale under
		// EUR find nothing.
		ValidatorCache.putCacheValidator("Quantity", Locale.UK, "GBP", validator);
		Assert.assertSame(ValidatorCache.getCacheValidator("Quantity", Locale.UK, "GBP"), validator);
		Assert.assertNull(ValidatorCache.getCacheValidator("Quantity", Locale.UK, "EUR"));
	}
}
