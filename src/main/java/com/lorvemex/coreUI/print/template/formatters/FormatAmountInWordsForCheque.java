package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.print.DocumentFormatException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Useful for rendering a 'natural language' versoin of a monetary value.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FormatAmountInWordsForCheque", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FormatAmountInWordsForCheque.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FormatAmountInWordsForCheque extends FormatCurrencyInWords implements IFormatter
{
	private static final long	serialVersionUID	= 1L;
	public static final String	ENTITY_NAME			= "formatAmountInWordsForCheque";
	public static final QName	ENTITY_QNAME		= new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	@XmlAttribute
	private Integer				maxLineLength	= null;

	@XmlAttribute
	private String				linePrefix		= null;

	@XmlAttribute
	private String				lineSuffix		= null;

	/**
	 * Ctor. No default prefix and no width limit.
	 */
	public FormatAmountInWordsForCheque()
	{
	}

	/**
	 * Ctor.
	 *
	 * @param maxLineLength
	 *            Text maximum width
	 * @param linePrefix
	 *            prefix to prepend to each line
	 * @param lineSuffix
	 *            suffix to append to each line
	 */
	public FormatAmountInWordsForCheque(Integer maxLineLength, String linePrefix, String lineSuffix)
	{
		this.maxLineLength = maxLineLength;
		this.linePrefix = linePrefix;
		this.lineSuffix = lineSuffix;
	}

	/**
	 * @return the maxLineLength
	 */
	public Integer getMaxLineLength()
	{
		return maxLineLength;
	}

	/**
	 * @return the linePrefix
	 */
	public String getLinePrefix()
	{
		return linePrefix;
	}

	/**
	 * @return the lineSuffix
	 */
	public String getLineSuffix()
	{
		return lineSuffix;
	}

	/**
	 * @param maxLineLength
	 *            the maxLineLength to set
	 */
	public void setMaxLineLength(Integer maxLineLength)
	{
		this.maxLineLength = maxLineLength;
	}

	/**
	 * @param linePrefix
	 *            the linePrefix to set
	 */
	public void setLinePrefix(String linePrefix)
	{
		this.linePrefix = linePrefix;
	}

	/**
	 * @param lineSuffix
	 *            the lineSuffix to set
	 */
	public void setLineSuffix(String lineSuffix)
	{
		this.lineSuffix = lineSuffix;
	}

	/**
	 * Format the value into the text amount in words together with any prefix and postfix values. If values are too long it will word wrap onto the
	 * next line (if width is specified) and add any pre/post fix values.
	 */
	@Override
	public String format(Object value) throws DocumentFormatException
	{
		// The superclass turns the value into words and also enforces that a data formatter is set
		// and the value is a Long or null.
		String amountInWords = super.format(value);

		String result = "";
		String[] lines;
		if (maxLineLength == null)
		{
			// No width limit, keep the words on a single line
			lines = new String[] { amountInWords };
		}
		else
		{
			// Now have the set of words, these need to be broken into lines and added to the result.. this is not a general string editor,
			// this is for values that are to be printed. So we split by words as opposed to line breaks etc.
			// account for prefix and postfix values. Subtract the len of these values.
			int splitLength = maxLineLength;

			// The line width is reduced by the prefix and suffix lengths so each finished line
			// fits maxLineLength; for example, 40 with a 2-character prefix and 2-character suffix
			// leaves 36 for the words.
			if (!StringUtils.isEmpty(linePrefix))
			{
				splitLength -= linePrefix.length();
			}
			// do the same with the post fix value string
			if (!StringUtils.isEmpty(lineSuffix))
			{
				splitLength -= lineSuffix.length();
			}

			// A prefix and suffix as long as or longer than maxLineLength leave a split length of
			// zero or less; what happens then depends on separateIntoLines.
			lines = StringUtils.separateIntoLines(amountInWords, splitLength);
		}
		for (String line : lines)
		{
			// Lastly add in the pre and post fixes to the new line... split above did not account for these additional subjulents
			if (!StringUtils.isEmpty(linePrefix))
			{
				line = linePrefix + line;
			}
			if (!StringUtils.isEmpty(lineSuffix))
			{
				line = line + lineSuffix;
			}
			// Every line, including the last, ends with a newline.
			result += line + '\n';
		}

		return result;
	}

	/**
	 * Resolve the aliased name into the base type abstraction.
	 *
	 * @return base type abstraction.
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
