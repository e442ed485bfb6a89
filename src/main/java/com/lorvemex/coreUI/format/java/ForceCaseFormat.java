package com.lorvemex.coreUI.format.java;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats and parses strings by forcing them to one case, then optionally handing the result to a
 * wrapped formatter.
 */
public class ForceCaseFormat extends Format {

	private static final long serialVersionUID = 1L;

	/**
	 * Indicates the options for forcing case.
	 */
	public enum CaseChange {
		TO_UPPER,
		TO_LOWER
	}
	
	// Property: The case change required.
	private CaseChange caseChange = CaseChange.TO_UPPER;
	// Field: The default formatter to use once the case has been changed.
	private Format defaultFormatter = null;

	/**
	 * Constructs a ForceCaseFormat using the default settings to force to upper case.
	 */
	public ForceCaseFormat()
	{
	}

	/**
	 * 	Constructs a ForceCaseFormat using the supplied property value.
	 * 	
	 * 	@param pCaseChange	The type of case change to use.
	 */
	public ForceCaseFormat(CaseChange pCaseChange)
	{
		this.caseChange = pCaseChange;
	}
	
	/**
	 * 	Constructs a ForceCaseFormat using the supplied property value.
	 * 	
	 * 	@param pCaseChange	The type of case change to use.
	 */
	public ForceCaseFormat(CaseChange pCaseChange, Format pDefaultFormatter)
	{
		this.caseChange = pCaseChange;
		this.defaultFormatter = pDefaultFormatter;
	}
	
	/**
	 * 	Formats the input string object, with case adjusted as per the format settings.
	 * 
	 * 	@param	obj				The object to be formatted.
	 * 	@param	toAppendTo		The StringBuffer to append formatted data to.
	 * 	@param	pos				A FieldPosition containing the field dimensions.
	 * 	@return					The adjusted string.
	 */
	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo,
			FieldPosition pos) {
		// Only String values are accepted; any other type fails the cast with a
		// ClassCastException, and null fails at the case change.
		String	str = (String)obj;
		String	result = str;
		
		// A null case change makes this switch throw a NullPointerException, so both constructors
		// must be given a non-null value.
		switch (this.caseChange)
		{
		case TO_UPPER:
		{
			result = str.toUpperCase();
			break;
		}
		case TO_LOWER:
		{
			result = str.toLowerCase();
			break;	
		}
		}
		
		if (defaultFormatter != null)
		{
			return defaultFormatter.format(result, toAppendTo, pos);
		}
		else
		{
			// Without a wrapped formatter the text is inserted at the field's begin index rather
			// than appended, so a non-zero index places it inside the existing buffer content.
			return toAppendTo.insert(pos.getBeginIndex(), result);
		}
	}

	/**
	 * 	Formats the input string, changing the case.
	 * 
	 * 	@param str				The string to be parsed.
	 * 	@param pos				The ParsePosition object with index and error index information.
	 * @return					The changed object or null if it could not be formatted.
	 */
	@Override
	public Object parseObject(String str, ParsePosition pos) {
		// A null input string throws here before any parse position is updated.
		String	result = str;
		
		switch (this.caseChange)
		{
		case TO_UPPER:
		{
			result = str.toUpperCase();
			break;
		}
		case TO_LOWER:
		{
			result = str.toLowerCase();
			break;	
		}
		}
		
		if (defaultFormatter != null)
		{
			return defaultFormatter.parseObject(result, pos);
		}
		else
		{
			// The whole string is taken, so the parse position moves to its end.
			pos.setIndex(str.length());
			return result;
		}
	}

}
