/*
 * Renders a print document as fixed-width plain text into a caller-supplied StringBuffer.
 * outputDocument first resets state and picks the width, using 44 columns when the document
 * reports zero. It then lets the inherited parser walk the elements, which calls back into the
 * overridden output, line and page hooks. Those hooks collect finished lines in buffer, and at the
 * end each buffered line is appended to the output with a newline. clear runs both before and
 * after, so leftover lines never carry over between documents.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;

import java.util.ArrayList;
import java.util.EnumSet;

public class TextPrintDocumentRenderer extends DocumentParserBase
{

	protected StringBuffer output = null;
	protected ArrayList<String> buffer = new ArrayList<String>();

	/**
	 * Page separator line, centred to printWidth by nextPage.
	 */
	private static String pageMark = "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~";

	public TextPrintDocumentRenderer(final StringBuffer output)
	{
		this.output = output;
	}
	
	public TextPrintDocumentRenderer(final StringBuffer output, final boolean hideSensitiveData)
	{
		this(output);
		this.hideSensitiveData = hideSensitiveData;
	}

	/**
	 * Renders the document as plain text and appends it to the output.
	 *
	 * @param document
	 * @throws DeviceException
	 */
	public void outputDocument(final IPrintDocument document) throws DeviceException
	{
		this.clear();

		this.document = document;

		printWidth = document.getWidth();
		if (printWidth == 0)
		{
			printWidth = 44;
		}

		// process the element list, updating the bindings as we go.
		this.parseElementList(document.getElementsList());

		// Flushes items still pending on the current line, or the final line would be discarded by
		// the clear below.
		this.outputCurrentLine(true);

		// dump buffer to output
		for (String s : buffer)
		{
			output.append(s).append('\n');
		}

		this.clear();
	}

	@Override
	protected void outputElement(final IPageElement element, final int start, final int end, final Alignment align,
	                             final boolean strictWidth, final String tableColumnId) throws DeviceException
	{
		if(element.isVisible())
		{ 	
			// Text elements use the base rendering. Barcodes end the current line and, when getHri
			// is true, print their data on a line of its own. Images produce no text and only end
			// the current line.
			if (element instanceof ITextElement)
			{
				super.outputElement(element, start, end, align, strictWidth, tableColumnId);
			}
			else if (element instanceof IBarcodeElement)
			{
				this.outputCurrentLine(true);

				final IBarcodeElement barcodeElement = (IBarcodeElement) element;
				if (barcodeElement.getHri())
				{
					final EnumSet<Style> fontStyle = this.getFontStyle(element);
					final String colour = this.getElementColour(element);
					PrintItem printItem = new PrintItem(barcodeElement.getData(), start, this.getEffectiveWidth(barcodeElement.getData(),
						fontStyle), fontStyle, colour);

					this.fitToWidth(printItem, end - start);

					currentLine.addItem(printItem, start, end, align, tableColumnId);

					this.outputCurrentLine(true);
				}
			}
			else if (element instanceof IImageElement)
			{
				this.outputCurrentLine(true);
			}
		}
		
	}

	@Override
	protected void outputImmediateLine(final String text, final Alignment align, final EnumSet<Style> fontStyle,
											final String colour) throws DeviceException
	{
		if (debug)
		{
			System.out.println("outputImmediateLine() '" + text + "' " + (align != null ? align : ""));
		}

		// Non-left alignment or any font style goes to the base handling; plain left-aligned text
		// is padded to printWidth and buffered as is.
		if ((align != null && align != Alignment.LEFT) || (fontStyle != null && !fontStyle.isEmpty()))
		{
			super.outputImmediateLine(text, align, fontStyle, colour);
		}
		else
		{
			// just put the line in the buffer (padded to correct width but not strictly needed)
			buffer.add(StringUtils.padRight(text, printWidth));
		}
	}

	@Override
	protected void outputCurrentLine(final boolean addNewline) throws DeviceException
	{
		if (debug)
		{
			System.out.println("outputCurrentLine() "
								+ (currentLine == null ? "" : "currentLine='" + currentLine + "' addNewline=" + addNewline));
		}

		// Nothing is written when the line is empty or addNewline is false; pending items then
		// stay for later.
		if (!currentLine.isEmpty() && addNewline)
		{
			currentLine.prepareItems();

			// Starts from printWidth spaces and overwrites each item's span at item.start, so gaps
			// between items remain spaces.
			StringBuffer textLine = new StringBuffer(spaces(printWidth));

			for (PrintItem item : currentLine.getItems())
			{
				// output double width if specified, by spacing out the characters
				if (item.fontStyle != null && item.fontStyle.contains(Style.DOUBLE_WIDE))
				{
					StringBuffer b = new StringBuffer(item.data.length() * 2);
					for (int i = 0; i < item.data.length(); i++)
					{
						b.append(item.data.charAt(i)).append(' ');
					}
					// For example, with data "AB" the loop builds "A B ", and a width of 3 cuts
					// this to "A B".
					if (b.length() > item.width)
					{
						b.setLength(item.width);
					}

					item.data = b.toString();
				}

				textLine.replace(item.start, item.start + item.width, item.data);
			}

			// now append the new padded line to the current buffer
			buffer.add(textLine.toString());

			currentLine.clear();
		}
	}

	@Override
	protected void nextLine() throws DeviceException
	{
		if (debug)
		{
			System.out.println("nextLine() " + "currentLine='" + currentLine + "' ");
		}

		if (!currentLine.isEmpty())
		{
			this.outputCurrentLine(true);
		}
		else
		{
			// An empty current line still emits a blank line, so repeated calls give vertical
			// spacing.
			buffer.add("");
		}
	}

	@Override
	protected void nextPage() throws DeviceException
	{
		if (debug)
		{
			System.out.println("nextPage() ");
		}

		// output page separator
		buffer.add(StringUtils.centre(pageMark, printWidth));
	}

	@Override
	protected void clear()
	{
		super.clear();

		buffer.clear();
	}
}
