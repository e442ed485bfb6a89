package com.lorvemex.coreUI.html;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.print.DocumentParserBase;
import com.lorvemex.coreUI.print.IColumn;
import com.lorvemex.coreUI.print.IColumnDefList;
import com.lorvemex.coreUI.print.IContainer;
import com.lorvemex.coreUI.print.IDocumentParser;
import com.lorvemex.coreUI.print.ILine;
import com.lorvemex.coreUI.print.IPage;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.IRow;
import com.lorvemex.coreUI.print.ITable;

import java.util.List;

/**
 * 	Class	:	ICCReaderHtmlDocumentRenderer.java
 *
 *  Used to parse an IPrintDocument and render the basic output as HTML.
 */

public class ICCReaderHtmlDocumentRenderer extends DocumentParserBase implements IDocumentParser {
	
	//  Static: The logger. 
	private static final Logger logger = Logger.getLogger(ICCReaderHtmlDocumentRenderer.class.getName());
	// Field: The output buffer in which the HTML output is constructed.
	private StringBuffer	outputBuffer = null;
	// Field: whether to add HTML headers or not.
	private boolean addHtmlHeaders = true;
	// Field: whether to add HTML head or not.
	private boolean addHtmlHead = true;
	// Field: whether to add HTML body or not.
	private boolean addHtmlBody = true;
	
	// Field: The style string used to style the output.
	private String style = "";
	
	/**
	 * Property: The width of the output.
	 */
	protected int width = 0;
	
	/**
	 * 	Constructor.
	 * 
	 * 	@param pOutputBuffer	The buffer used as the target for capturing output.
	 */
	public ICCReaderHtmlDocumentRenderer(StringBuffer pOutputBuffer)
	{
		this.outputBuffer = pOutputBuffer;
		
	}
	
	/**
	 * 	Constructor.
	 * 
	 * 	@param pOutputBuffer	The buffer used as the target for capturing output.
	 */
	public ICCReaderHtmlDocumentRenderer(StringBuffer pOutputBuffer, boolean addHtmlFile, boolean addHtmlHead, boolean addHtmlBody, String styleTag)
	{
		this.outputBuffer = pOutputBuffer;
		this.addHtmlHeaders = addHtmlFile;
		this.addHtmlHead = addHtmlHead;
		this.addHtmlBody = addHtmlBody;
		if (StringUtils.notEmpty(styleTag))
		{
			this.style = styleTag;
		}
	}
	
	/**
	 * 	Outputs the document as HTML into the output buffer.
	 * 
	 * 	@param pDocument			The document containing the required output.
	 * 	@throws DeviceException	If there was an error outputting the document.
	 */
	public void outputDocument(IPrintDocument pDocument) throws DeviceException {

		this.clear();
		this.document = pDocument;
		// The print width is taken from the document, but text wrapping uses the separate width
		// field, which stays 0 unless a subclass sets it.
		this.printWidth = document.getWidth();
		
		// Render the header
		//
		this.renderHtmlHeader(this.style, document.getTitle());
		// Everything rendered from the element list sits inside this "main" div, which is closed
		// after the last line is output.
		outputBuffer.append("<div class=\"main\">\n");
		// Process each item in the list generating the output as we go.
		//
		this.parseElementList(document.getElementsList());
		
		// Output the current line. This should allow for minor processes which only output
		// when you move to a different line.
		//
		outputCurrentLine(true);
		outputBuffer.append("</div>\n");
		renderHtmlTrailer();
		
		// The complete HTML is logged at level 300, so the document content appears in the log at
		// that level.
		logger.log(300, outputBuffer.toString());
		// Clear up.
		//
		clear();
	}
	
	/**
	 * Each optional section is controlled by its own flag, so opening and closing tags stay
	 * balanced only through renderHtmlTrailer's matching flags.
	 */
	protected void renderHtmlHeader(String style, String title)
	{
		if (addHtmlHeaders)
		{
			outputBuffer.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n");
			outputBuffer.append("<html lang=\"en-GB\">\n");
		}
		if (addHtmlHead)
		{
			outputBuffer.append("<head>\n");
			// The title and style are written as given, with no HTML escaping.
			outputBuffer.append("<title>" + title + "</title>\n");
			outputBuffer.append(style + "\n");
			outputBuffer.append("</head>\n");
		}
		if (addHtmlBody)
		{
			outputBuffer.append("<body>\n");
		}
	}
	
	/**
	 * Closes the sections in reverse order of renderHtmlHeader; the head needs no closing tag here
	 * because it is closed as soon as it is opened.
	 */
	protected void renderHtmlTrailer()
	{
		if (addHtmlBody)
		{
			outputBuffer.append("</body>\n");
		}
		if (addHtmlHeaders)
		{
			outputBuffer.append("</html>\n");
		}
	}
	
	protected void renderNewline()
	{
		outputBuffer.append('\n');
	}

	/**
	 * 	Renders each visible element of a list, skipping containers styled as hidden.
	 * 
	 * 	@param pElementList		The elements to be processed.
	 * 	@param pColumnDefs		The column information in effect.
	 * 	@throws DeviceException	If there was an error processing an element.
	 */
	protected void parseElementList(List<IPageElement> pElementList, IColumnDefList pColumnDefs) throws DeviceException
	{
		// Loop through the elements.
		//
		for (IPageElement	element : pElementList)
		{
			try
			{
				// Invisible elements are skipped entirely, including all of their children.
				if (element.isVisible())
				{
					if (element instanceof ITable)
					{
						// ITable is an IContainer so needs to be treated differently to a standard container
						// because of column defs and menu cell coding.
						//
						this.pushElementStyle(element);
						
						// Now process each element.
						//
						for (IRow row : ((ITable)element).getRows())
						{
							// The column definitions are merged again for each row, combining the
							// outer definitions with the table's own.
							this.parseRow(row, mergeColumnDefs(pColumnDefs, (ITable)element));
						}
						
						popStyle();
					}
					else if (element instanceof IContainer)
					{
						/**
						 * 	What styles should make markup change?
						 * 
						 * 	Background colour etc. really need to change the style on the BODY section but some may be worth adding here on a per element basis.
						 */
						String styleTag = (StringUtils.notEmpty(element.getStyleClass())) ? element.getStyleClass() : "";
						// A class name containing "hidden" anywhere, such as "unhidden", also
						// suppresses the container and its children.
						if (styleTag.contains("hidden"))
						{
							continue;
						}
						// The nested div opened here is closed by renderEndTable after the
						// children are rendered, so both calls must stay paired.
						this.renderStartTable(styleTag);
						
						this.pushElementStyle(element);
						this.parseElementList(((IContainer)element).getElementsList(), mergeColumnDefs(pColumnDefs, (IContainer) element));

						popStyle();
						this.renderEndTable();
					}
					else if (element instanceof IPage)
					{
						// Output as is as this will be the last one while previous ones will not.
						//
						this.outputCurrentLine(true);
						this.nextPage();
					}
					else if (element instanceof IRow)
					{
						this.parseRow((IRow)element, pColumnDefs);
					}
					else if (element instanceof ILine)
					{
						// We can mock a row up by adding a line to the page where the row should be.
						// This is because a row is a line composed of columns. 
						//
						this.parseLine((ILine)element, pColumnDefs);
					}
					else if (element instanceof IColumn)
					{
						parseColumn((IColumn)element, pColumnDefs);
					}
					else
					{
						this.outputElement(element);
					}
				}
			}
			catch (DeviceException de)
			{
				// A DeviceException is rethrown so the caller can fail; any other exception is
				// logged and only that element is skipped.
				throw de;
			}
			catch (Exception exc)
			{
				logger.log(1000, "parseElementList() Exception processing '" + element + "' : ", exc);
			}
		}
	}
		
	/**
	 * 	Parses an individual line belonging to a row, wrapping it in a table.
	 * @param pLine			The line to be processed.
	 * @param pColumnDefs	The column information for the table.
	 * @throws DeviceException	If there was an error processing the line.
	 */
	@Override
	protected void parseLine(ILine pLine, IColumnDefList pColumnDefs) throws DeviceException
	{
		// We can't honour word wrapping because of the way the output
		// is generated (there is no line/column matrix). I think we need to create
		// a proper table handling structure here to enable this to work.
		//
		if (pLine.getParent() instanceof IRow)
		{
			IRow row = (IRow)pLine.getParent();
			// The class attribute is built before the "hidden" check, so the check also matches
			// the words "class" and the row's whole class string.
			String styleTag = (StringUtils.notEmpty(row.getStyleClass())) ? " class=\"" + row.getStyleClass() + "\"" : "";
			if (styleTag.contains("hidden"))
			{
				return;
			}
			outputBuffer.append("<table" + styleTag + ">"); // table row
			outputBuffer.append("<tr>");
			super.parseLine(pLine, pColumnDefs); // fill a row with columns
			outputBuffer.append("</tr>");
			outputBuffer.append("</table>\n");
		}
	}
	
	/**
	 * 	Parses an individual column.
	 * @param pColumn		The column to be processed.
	 * @param pColumnDefs	The column information for the table.
	 * @throws DeviceException	If there was an error processing the column.
	 */
	@Override
	protected void parseColumn(IColumn pColumn, IColumnDefList pColumnDefs) throws DeviceException
	{
		// We can't honour word wrapping because of the way the output
		// is generated (there is no line/column matrix). I think we need to create
		// a proper table handling structure here to enable this to work.
		//
		if (pColumn.isVisible())
		{
			// The "hidden" check runs on the built attribute, so it matches any class name
			// containing that text.
			String styleTag = (StringUtils.notEmpty(pColumn.getStyleClass())) ? " class=\"" + pColumn.getStyleClass() + "\"" : "";
			if (styleTag.contains("hidden"))
			{
				return;
			}
			outputBuffer.append("<td" + styleTag + ">"); // table cell
			for (IPageElement element : pColumn.getElementsList())
			{
				if (element.isVisible() && (element instanceof ITextElement))
				{
					renderTextElement((ITextElement)element, pColumn.getWrap());
				}
			}
			outputBuffer.append("</td>");
			// The superclass column processing runs after the cell is closed, so any output it
			// writes falls outside the td.
			super.parseColumn(pColumn, pColumnDefs);
		}
	}

	/**
	 * 	Renders a text element as a div, mangling sensitive data where required.
	 * 
	 * 	@param pTextElement		The text element to be rendered.
	 * 	@param bWrap			Whether the text should be wrapped to the output width.
	 */
	protected void renderTextElement(ITextElement pTextElement, boolean bWrap)
	{
		String theText = pTextElement.getValue();
		String styleTag = (StringUtils.notEmpty(pTextElement.getStyleClass())) ? " class=\"" + pTextElement.getStyleClass() + "\"" : "";
		if (styleTag.contains("hidden"))
		{
			return;
		}
		
		// Now we should mangle the input where necessary.
		//
		if ((this.hideSensitiveData) &&  (pTextElement.isSensitive()))
		{
			theText = StringUtils.mangleText(theText);
		}
		
		String[] 	textStrings;
		if (bWrap)
		{
			// With a width of 0, wrapping depends on how StringUtils.separateIntoLines treats a
			// zero width.
			textStrings = StringUtils.separateIntoLines(theText, width);
		}
		else
		{
			textStrings = StringUtils.divideAtNewlines(theText);
		}
		
		// Process each element.
		//		
		String data = "";
		// Multiple lines are joined with no separator or line break, so the text of ["ab","cd"]
		// renders as "abcd".
		if (textStrings.length > 1)
		{
			for (int line = 0; line < textStrings.length; line++)
			{
				data = data.concat(textStrings[line]);
			}
		}
		else
		{
			// This indexing fails if the split yields an empty array.
			data = textStrings[0];
		}
		// The text is HTML escaped before it is written, after any masking of sensitive values.
		outputBuffer.append("<div" + styleTag + ">" + escapeHtml(data) + "</div>");
	}

	/**
	 * 	Escapes the HTML markup characters in a text value.
	 * 
	 * 	@param pText	The text to be escaped.
	 * 	@return			The escaped text.
	 */
	private static String escapeHtml(String pText)
	{
		if (pText == null)
		{
			return pText;
		}
		StringBuilder escaped = new StringBuilder(pText.length());
		for (int i = 0; i < pText.length(); i++)
		{
			char c = pText.charAt(i);
			switch (c)
			{
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * 	Outputs the current line to the destination.
	 * 
	 * 	@param addNewline	If true then go to the next line, otherwise don't.
	 */
	protected void outputCurrentLine(boolean addNewline) throws DeviceException
	{
	}
	
	/**
	 * 	Moves the output to the next line.
	 */
	protected void nextLine() throws DeviceException
	{
		this.outputCurrentLine(false);
		this.renderNewline();
	}
	
	/**
	 * 	Takes has necessary action (if any) to process the next page in a multi-page document. This is called after the current page has been output.
	 * 
	 * 	@throws DeviceException	Thrown if there was an error accessing the output device.
	 */
	protected void nextPage() throws DeviceException
	{
		// Do nothing here for this implementation.
	}

	/**
	 * 	Renders the start of a table
	 */
	protected void renderStartTable(String style)
	{
		// Output nested divs that bound the content, each carrying the style class.
		//
		String useStyle = (StringUtils.notEmpty(style)) ? " ".concat(style) : "";
		// Each of the three divs carries the container's class next to its own fixed class; for
		// example "summary" gives class="outer summary".
		outputBuffer.append("<div class=\"outer" + useStyle + "\">\n"); // table outer
		outputBuffer.append("<div class=\"inner" + useStyle + "\">\n"); // table flow
		outputBuffer.append("<div class=\"items" + useStyle + "\">\n"); // table inner
	}
	
	protected void renderEndTable()
	{
		// A containing table has been used to bound the content.
		//
		outputBuffer.append("</div>\n"); // table inner
		outputBuffer.append("</div>\n"); // table flow
		outputBuffer.append("</div>\n"); // table outer
	}
}
