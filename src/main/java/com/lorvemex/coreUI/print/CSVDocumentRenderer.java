/*
 * Renders a print document as comma-separated lines. It reuses the text renderer's parsing and
 * buffering but overrides how elements enter a line and how a line is flushed. Visible text
 * elements become unformatted print items on the shared current line, with sensitive values
 * mangled when hiding is on, while containers and other element types are only logged. When a line
 * is flushed with a newline, its items are joined with the separator, any item containing a comma
 * is quoted, and the joined string is added to the inherited buffer.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.peripherals.DeviceException;

/**
 * A document parser that outputs the document as comma separated values.
 * 
 *
 */
public class CSVDocumentRenderer extends TextPrintDocumentRenderer {
	private static final Logger logger = Logger.getLogger(CSVDocumentRenderer.class.getName());

	public static final String SEPARATOR = ",";
	public static final String QUOTE = "\"";

	/**
	 * @param outputTo a StringBuffer to which the document text is appended.
	 */
	public CSVDocumentRenderer(StringBuffer outputTo) {
		super(outputTo);
	}

	/**
	 * Overridden to ignore text formatting.
	 */
	@Override
	protected void outputElement(IPageElement element, int offsetOverride, int marginOverride, Alignment alignment, boolean addDelimiter,  String columnDefID) throws DeviceException {
		if (element.isVisible()) {
			if (element instanceof ITextElement) {
				String text = ((ITextElement)element).getValue();
				if (hideSensitiveData && ((ITextElement)element).isSensitive()) {
					// Blank out the data for this item
					text = StringUtils.mangleText(text);
				}

				// Width 0 and no font style or colour, so formatting is dropped and only the text
				// reaches the line.
				PrintItem printItem = new PrintItem(text, offsetOverride, 0, null, null);
				currentLine.addItem(printItem, offsetOverride, marginOverride, alignment, columnDefID);
				// A line element ends its line, as it does in the other renderers.
				if (element instanceof ILineElement) {
					nextLine();
				}
			} else if (element instanceof IContainer) {
				logger.log(1000,"outputElement() " + documentDescription(document) + " should not encounter a container " + elementDescription(element));
			} else {
				logger.log(800,"outputElement() " + documentDescription(document) + " Ignoring unexpected element type " + elementDescription(element));
			}
		}
	}


	@Override
	protected void outputCurrentLine(boolean addNewline) throws DeviceException {
		if(debug)
			logger.log(300,"outputCurrentLine() " + (currentLine == null ? "" : "currentLine='"+currentLine+"' addNewline="+addNewline));
		StringBuffer textLine = new StringBuffer();
		// A flush without a newline, or of an empty line, keeps the items, so they stay on the
		// current line until a flush with a newline.
		if (!currentLine.isEmpty() && addNewline)
		{
			int itemIndex = 1;
			
			for (PrintItem item : currentLine.getItems())
			{
				if(itemIndex++ != 1)
					textLine.append(getSeparatorString());
					
				// Items a and b,c yield the line a,"b,c".
				if(!item.data.contains(SEPARATOR))
				{
					textLine.append(item.data);
				}
				else
				{
					textLine.append(QUOTE);
					textLine.append(item.data);
					textLine.append(QUOTE);
				}
			}
			
			buffer.add(textLine.toString());
			currentLine.clear();
		}

	}

	protected String getSeparatorString() {
		return SEPARATOR;
	}
	protected String getQuoteString() {
		return QUOTE;
	}

}
