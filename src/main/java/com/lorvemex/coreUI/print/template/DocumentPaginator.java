package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.pageDefinition.IPageElementParent;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.DeviceFunctionNotSupportedException;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.DocumentParserBase;
import com.lorvemex.coreUI.print.IBarcodeElement;
import com.lorvemex.coreUI.print.IColumn;
import com.lorvemex.coreUI.print.IColumnDef;
import com.lorvemex.coreUI.print.IColumnDefList;
import com.lorvemex.coreUI.print.IContainer;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.coreUI.print.ILine;
import com.lorvemex.coreUI.print.IPage;
import com.lorvemex.coreUI.print.IPageFooter;
import com.lorvemex.coreUI.print.IPageHeader;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.IRow;
import com.lorvemex.coreUI.print.ITable;
import com.lorvemex.coreUI.print.Page;
import com.lorvemex.coreUI.print.PageFooter;
import com.lorvemex.coreUI.print.PageHeader;
import com.lorvemex.coreUI.print.PrintDocument;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paginates a print document, inserting page breaks and page headers/footers
 * according to the document page length.
 */
public class DocumentPaginator extends DocumentParserBase {

	/**
	 * Constructor
	 */
	public DocumentPaginator(DocumentTemplateParser templateParser) {
		this.templateParser = templateParser;	
	}

	/**
	 * Paginate the elements of an IPrintDocument. PageHeader and PageFooter elements are automatically inserted to output document.
	 * Variables allowed in the page header/footer format definitions are:
	 * 	${pageNumber}
	 * 
	 * @param inputDocument document to be paginated.
	 * @throws DocumentFormatException if the supplied document cannot be paginated
	 */
	public IPrintDocument paginate(IPrintDocument inputDocument) throws DocumentFormatException {
		// Resets counters and the line height map so one paginator can be reused for several
		// documents; the cached header/footer format entries are kept.
		clear();
		IPrintDocument outputDocument;
		this.document = inputDocument;
		try {
			outputDocument = new PrintDocument(inputDocument);
		} catch (PropertyValidationException pve) {
			throw new DocumentFormatException(pve, "FormattingError", "Error constructing new Print Document from input '" + inputDocument.getTitle() + "'");
		}
		this.printWidth = inputDocument.getWidth();
		// A document width of zero falls back to 44 characters.
		if(printWidth == 0) printWidth = 44;
		parseElementList(inputDocument.getElementsList(), (IPageElementList) outputDocument, outputDocument);
		// An input that produced no counted lines still gets the first page's header and footer:
		// testing with one line forces their creation.
		if(pageLines == 0 && pageNumber == 1) {
			testPageLength((IPageElementList) outputDocument, 1);
			pageLines++;
		}
		// The last page's footer is only emitted if something was printed on that page.
		if (pageFooter != null && pageLines > 0)  {
			outputDocument.addElement(pageFooter);
			pageFooter = null;
		}
		return outputDocument;
	}

	/**
	 * Not supported for this type of parser
	 */
	public void outputDocument(IPrintDocument document) throws DeviceException {
		// This parser only measures heights, so direct device output is refused.
		throw new DeviceFunctionNotSupportedException("Use paginate()");	
	}
	
	/**
	 * Parse elements from supplied list to specified output list.
	 * Elements are cloned, added to paginated list and then output to 'device'.
	 * 
	 * @param inputList the elements to be parsed
	 * @param outputList the output element list
	 * @param columnDefs optional column definitions - supplied by container to pass into to rows, cols, lines
	 * @throws DocumentFormatException if document cannot be output on this device
	 */
	private void parseElementList(List<IPageElement> inputList, IPageElementList<IPageElement> outputList, IColumnDefList columnDefs) throws DocumentFormatException {
		for (IPageElement element : inputList) {
			try {
				if(element.isVisible()) {
					if(element instanceof ITable) {
						// Any columns buffered before this element are flushed first so they stay
						// ahead of it in the output.
						outputList.addBufferedElements();
						pushElementStyle(element);
						// A shallow clone without rows, filled row by row so a table can be split
						// across pages.
						ITable outputTable = ((ITable)element).clone(false);
						for(IRow row:((ITable)element).getRows()) {
							IRow outputRow = (IRow)row.clone();
							int height = getRowHeight(row, mergeColumnDefs(columnDefs, (ITable)element));
							// When the row would overflow, the rows gathered so far are closed off
							// as one table before the page break, and a fresh empty table
							// continues on the next page.
							if(testPageLength(height)) {
								outputList.addElement(outputTable);
								testPageLength(outputList, height);
								outputTable = ((ITable)element).clone(false);
							} else {
								testPageLength(outputList, height);
							}
							outputTable.addRow(outputRow);
			            	// Height is added only after the page test, since a page break resets
			            	// pageLines to zero.
			            	pageLines += height;	
			            }
						outputList.addElement(outputTable);
						popStyle();
					} else if(element instanceof IContainer) {
						outputList.addBufferedElements();
						pushElementStyle(element);
						IContainer outputContainer = ((IContainer)element).clone(false);
						parseElementList(((IContainer)element).getElementsList(), (IPageElementList) outputContainer, mergeColumnDefs(columnDefs, (IContainer)element));
						outputList.addElement(outputContainer);
						popStyle();
					} else if(element instanceof IPage) {
						outputList.addBufferedElements();
						IPage outputPage = (IPage)element.clone();
						// An explicit page element ends the current page: its footer goes out
						// first, then the counters restart for the new page.
						if(pageFooter != null && pageLines > 0) {
							outputList.addElement(pageFooter);
							pageFooter = null;
						}
						pageNumber++;
						outputPage.setNumber(pageNumber);
						outputList.addElement(outputPage);
						// The header for this new page is created lazily by the next element with
						// height.
						pageLines = 0;
					} else if(element instanceof IRow) {
						outputList.addBufferedElements();
						IRow outputRow = (IRow)element.clone();
						int height = getRowHeight((IRow)element, columnDefs);
						testPageLength(outputList, height);
						outputList.addElement(outputRow);
		            	pageLines += height;
 					} else if(element instanceof ILine) {
						outputList.addBufferedElements();
						ILine outputLine = (ILine)element.clone();
						int height = getLineHeight((ILine)element, columnDefs);
						testPageLength(outputList, height);
						outputList.addElement(outputLine);
		            	pageLines += height;
 					} else if(element instanceof IColumn) {
						IColumn outputColumn = (IColumn)element.clone();
						int height = getColumnHeight((IColumn)element, columnDefs);
						/* don't want to add first empty column to a new line if output to new line
						 * must add to the buffer.*/
				    	if(height == 0 && (outputList instanceof IPrintDocument || outputList instanceof IContainer)) {
							outputList.addBufferedElement(outputColumn);
				    	} else {
							testPageLength(outputList, height);
							outputList.addBufferedElements();
							outputList.addElement(outputColumn);
			            	pageLines += height;
				    	}
					} else {
						IPageElement outputElement = (IPageElement)element.clone();
						// outputElement only adds to elementLines, so it is zeroed here to measure
						// this element alone.
						elementLines = 0;
						outputElement(element);
							/* don't want to add first empty element to a new line if output to new line
							 * must add to the buffer.*/
					    	if(elementLines == 0 && (outputList instanceof IPrintDocument || outputList instanceof IContainer)) {
								outputList.addBufferedElement(outputElement);
					    	} else {
								int height = elementLines;
								testPageLength(outputList, height);
								outputList.addBufferedElements();
								outputList.addElement(outputElement);
				            	pageLines += height;
					    	}
 					}
				}
			} catch (DeviceException de) {
				throw new DocumentFormatException(de);
			} catch (DocumentFormatException de) {
				throw de;
			} catch (Exception e) {
				logger.log(1000, "parseElementList() template " + documentDescription(document)  +  " Exception processing " + elementDescription(element) + " : ", e);
				throw new DocumentFormatException(e, "FormattingError", "Template " + documentDescription(document) + " Unexpected exception " + e);
			}
		}
		/* ensure any remaining elements in the buffer are sent to the device.
		 * may still be elements in the buffer if supplied list ends with a line or column.*/
		outputList.addBufferedElements();
	}

	/**
	 * Get height of table row
	 * @param row an IRow element.
	 * @param columnDefs optional column definitions.
	 * @throws DeviceException if error
	 */
	private int getRowHeight(IRow row, IColumnDefList columnDefs) throws DeviceException {
		elementLines = 0;
		parseRow(row, columnDefs);
		return(elementLines);
	}
	
	/**
	 * Get height of line
	 * @param line an ILine element.
	 * @param columnDefs optional column definitions.
	 * @throws DeviceException if error
	 */
	private int getLineHeight(ILine line, IColumnDefList columnDefs) throws DeviceException {
		elementLines = 0;
		parseLine(line, columnDefs);
		return(elementLines);
	}
	
	/**
	 * Get height of column
	 * @param column an IColumn element.
	 * @param columnDefs optional column definitions.
	 * @throws DeviceException if error
	 */
	private int getColumnHeight(IColumn column, IColumnDefList columnDefs) throws DeviceException {
		elementLines = 0;
		parseColumn(column, columnDefs);
		return(elementLines);
	}
	
	/**
	 * Parse a column, keeping the tallest column height of its parent line.
	 * @param column the column to be parsed
	 * @param columnDefs Column definitions set by table/line.
	 * @throws DeviceException if error
	 */
	@Override
	protected void parseColumn(IColumn column, IColumnDefList columnDefs) throws DeviceException {
		elementLines = 0;
		super.parseColumn(column, columnDefs);
		if(column.getParent() instanceof ILine) {
			int columnHeight = elementLines;
			// Columns of the same line share one height: each column reports the tallest seen so
			// far, e.g. heights 1 then 3 then 2 give 1, 3, 3.
			if(lineHeightMap.containsKey(column.getParent()) && lineHeightMap.get(column.getParent()) >= columnHeight) {
				elementLines = lineHeightMap.get(column.getParent());
			} else {
				lineHeightMap.put(column.getParent(), columnHeight);
			}
			
		}
	}
	
	/**
	 * Output a non-container element.
	 * @param element the element to be output.
	 * @param start start position in line.
	 * @param end end position in line.
	 * @param align alignment in line.
	 * @param wrap if true and data exceeds available lines, the data will be wrapped.
	 * @param columnDefId id of the column to which data is to be output - effects how columnar glob elements are handled.
	 * @throws DeviceException if error
	 */		
	@Override
	protected void outputElement(IPageElement element, int start, int end, Alignment align, boolean wrap, String columnDefId) throws DeviceException {
		if(element.isVisible()) {
			if(element instanceof IBarcodeElement) {
				// A barcode starts on its own line; LARGE counts 3 lines, other sizes 2, plus one
				// more line for the human-readable text when HRI is on.
				outputCurrentLine(true);
				IBarcodeElement barcodeElement = (IBarcodeElement)element;
				switch(barcodeElement.getBarcodeSize()) {
				case LARGE:
					elementLines += 3;
					break;
				default:
					elementLines += 2;
					break;
				}
				if(barcodeElement.getHri()) {
					/* Output data if HRI enabled.*/
					EnumSet<Style> fontStyle = getFontStyle(element);
					String colour = getElementColour(element);
					PrintItem printItem = new PrintItem(barcodeElement.getData(), start, getEffectiveWidth(barcodeElement.getData(), fontStyle), fontStyle, colour);
					fitToWidth(printItem, end - start);					
					currentLine.addItem(printItem, start, end, align, columnDefId);
					outputCurrentLine(true);
				}
			} else if(element instanceof IImageElement) {
				outputCurrentLine(true);
				// An image is counted as a fixed 4 lines.
				elementLines += 4;
			} else {
				super.outputElement(element, start, end, align, wrap, columnDefId);
			}
		}
	}

	@Override
	protected void nextLine() throws DeviceException {
		// An empty line still takes one line of paper.
		if(!currentLine.isEmpty()) outputCurrentLine(true);
		else elementLines++;
	}
	
	@Override
	protected void nextPage() throws DeviceException {
		// Ignore new page calls
	}
	
	@Override
	protected void outputCurrentLine(boolean addNewline) throws DeviceException {
		if(debug) System.out.println("outputCurrentLine(" + addNewline + ") " + (currentLine==null?"" : "currentLine='" + currentLine + "'"));
		// One line, or two if any item of non-zero width is double high; nothing is counted when
		// the line is empty or no newline is requested.
		int lineHeight = 0;	// Used to handle double-high for full NewLine only. partNewLine is ignored.
		if(!currentLine.isEmpty() && addNewline) {
			lineHeight = 1;
			currentLine.prepareItems();
			for(PrintItem item:currentLine.getItems()) {
				if(item.fontStyle != null && item.fontStyle.contains(Style.DOUBLE_HIGH)) {
					if(item.width != 0) {
						lineHeight = 2;
					}
				}
			}
			if(addNewline)  currentLine.clear();
			elementLines += lineHeight;
		}
	}
	/**
	 * Test page length.
	 * Returns true if adding the lines does not fit on the current page
	 * @param elementLines lines in the current element
	 */
	private boolean testPageLength(int elementLines) {
		if(logger.isDebugEnabled()) logger.log(300, "testPageLength page " + pageNumber + " pageLines=" + pageLines + " elementLines=" + elementLines);
		// Breaks only when the page already holds content beyond its header and footer, so an
		// element taller than a page is placed rather than looping on new pages. With page length
		// 40, pageLines 38 and a 3-line element, 41 > 40 breaks.
		if(elementLines > 0 && pageLines > 0  
				&& pageLines > (pageHeaderLines + pageFooterLines)	// have output past header/footer already
				&& elementLines + pageLines > document.getPageLength()) {
			return(true);
		}
		return(false);
	}
	
	/**
	 * Test page length.
	 * Add a new page if current page lines exceeded.
	 * @param outputList list to add elements to.
	 * @param elementLines lines in the current element
	 * @throws DocumentFormatException 
	 */
	private void testPageLength(IPageElementList<IPageElement> outputList, int elementLines) throws DocumentFormatException {
		// Header and footer parsing calls parseElementList, which calls back into this method; the
		// flag stops that from nesting another page break.
		if(!inTestPageLength) {
			try {
				inTestPageLength = true;
				if(testPageLength(elementLines)) {
					if(logger.isDebugEnabled()) logger.log(300, "testPageLength page " + pageNumber + " Outputting a new page into '" + outputList + "'");
					if(pageFooter != null) {
						outputList.addElement(pageFooter);
						pageFooter = null;
					}
					pageNumber++;
					// The footer of the finished page is written before the new page element, and
					// the counters restart.
					outputList.addElement(new Page(pageNumber, true));
					pageLines = 0;
					pageHeaderLines = 0;
					pageFooterLines = 0;
				}
				// The first element with height on a page builds its header and footer;
				// zero-height elements never trigger this.
				if(elementLines > 0 && pageLines == 0) {
					/* New page - page header/footer */
					pageHeaderLines = 0;
					pageFooterLines = 0;
					pageFooter = null;
					IPageHeader pageHeader = createPageHeader(pageNumber);
					if(pageHeader != null) {
						IPageHeader outputPageHeader = pageHeader.clone(false);
						parseElementList(pageHeader.getElementsList(), (IPageElementList<IPageElement>)outputPageHeader, outputList instanceof IColumnDefList ? (IColumnDefList)outputList : null);
						// Header lines are what the header parsing added to pageLines, which was
						// zero on entry.
						pageHeaderLines = pageLines;
						outputList.addElement(outputPageHeader);
						if(logger.isDebugEnabled()) logger.log(300, "testPageLength() created header for page " + pageNumber+ " pageHeaderLines=" + pageHeaderLines);
					}
					IPageFooter pageFooter = createPageFooter(pageNumber);
					if(pageFooter != null) {
						IPageFooter outputPageFooter = pageFooter.clone(false);
						parseElementList(pageFooter.getElementsList(), (IPageElementList<IPageElement>)outputPageFooter, outputList instanceof IColumnDefList ? (IColumnDefList)outputList : null);
						// The footer is measured in the same pageLines count, so its lines are
						// reserved on the page while the footer itself is held until the page
						// ends.
						pageFooterLines = pageLines-pageHeaderLines;
						// Only held here; it is written when the page breaks or the document ends.
						this.pageFooter = outputPageFooter;
						if(logger.isDebugEnabled()) logger.log(300, "testPageLength() created footer for page " + pageNumber + " pageFooterLines=" + pageFooterLines);
					}
				}
			} catch (CloneNotSupportedException e) {
				throw new DocumentFormatException(e);
			} finally {
				inTestPageLength = false;
			}
		}
	}
	
	/**
	 * Create a page header for the given page number.
	 * @param pageNumber the page number.
	 * @throws DocumentFormatException if the page header cannot be created
	 */
	private IPageHeader createPageHeader(int pageNumber) throws DocumentFormatException {
		IPageHeader pageHeader = null;
		String headerId = templateParser.getTemplate().getPageHeaderId();
		if(StringUtils.notEmpty(headerId)) {
			try {
				// The format entry is looked up once and cached across pages and documents.
				if(this.pageHeaderFormatEntry == null) this.pageHeaderFormatEntry = templateParser.getFormatEntry(templateParser.getTemplate(), headerId);
				if(this.pageHeaderFormatEntry == null) throw new DocumentFormatException("FormatNotFound", "Format entry '" + headerId + "' not found");
				pageHeader = new PageHeader("Page" + pageNumber);
				for(IColumnDef columnDef:pageHeaderFormatEntry.getColumnDefCollection()) {
					try {
						pageHeader.addColumnDef(columnDef);
					} catch (PropertyValidationException pve) {
						logger.log(1000, "createPageHeader() " + documentDescription(document)  +  " Error adding column def '" + columnDef + "' " + StringUtils.expandExceptionMsg(pve));
					}
				}
				// Sets the pageNumber variable so the header template can show the current page.
				templateParser.putInputData("pageNumber",  (Integer)pageNumber);
				templateParser.parseElementList(pageHeaderFormatEntry.getElementsList(), (IPageElementList) pageHeader);
			} catch (DocumentFormatException dfe) {
				// A missing format entry is only logged and the page goes without a header; any
				// other failure stops pagination.
				if(!dfe.getErrorCode().equals("FormatNotFound")) {
					throw new DocumentFormatException(dfe, "FormattingError", "createPageHeader() " + documentDescription(document)  +  " Page " + pageNumber + " " + StringUtils.expandExceptionMsg(dfe));
				}
				logger.log(800, "createPageHeader() " + documentDescription(document)  +  " Page " + pageNumber + " format entry '" + headerId + "' not found. " + StringUtils.expandExceptionMsg(dfe));
			}
		}
		return(pageHeader);
	}

	/**
	 * Create a page footer for the given page number.
	 * @param pageNumber the page number.
	 * @throws DocumentFormatException if the page footer cannot be created
	 */
	private IPageFooter createPageFooter(int pageNumber) throws DocumentFormatException {
		IPageFooter pageFooter = null;
		String footerId = templateParser.getTemplate().getPageFooterId();
		if(StringUtils.notEmpty(footerId)) {
			try {
				if(this.pageFooterFormatEntry == null) this.pageFooterFormatEntry = templateParser.getFormatEntry(templateParser.getTemplate(), footerId);
				if(this.pageFooterFormatEntry == null) throw new DocumentFormatException("FormatNotFound", "Format entry '" + footerId + "' not found");
				pageFooter = new PageFooter("Page" + pageNumber);
				for(IColumnDef columnDef:pageFooterFormatEntry.getColumnDefCollection()) {
					try {
						pageFooter.addColumnDef(columnDef);
					} catch (PropertyValidationException pve) {
						logger.log(1000, "createPageFooter() " + documentDescription(document)  +  " Error adding column def '" + columnDef + "' " + StringUtils.expandExceptionMsg(pve));
					}
				}
				templateParser.putInputData("pageNumber",  (Integer)pageNumber);
				templateParser.parseElementList(pageFooterFormatEntry.getElementsList(), (IPageElementList) pageFooter);
			} catch (DocumentFormatException dfe) {
				// As with the header, a missing footer format only removes the footer.
				if(!dfe.getErrorCode().equals("FormatNotFound")) {
					throw new DocumentFormatException(dfe, "FormattingError", "createPageFooter() Page " + pageNumber + " " + StringUtils.expandExceptionMsg(dfe));
				}
				logger.log(800, "createPageFooter() " + documentDescription(document)  +  " Page " + pageNumber + " format entry '" + footerId + "' not found. " + StringUtils.expandExceptionMsg(dfe));
			}
		}
		return(pageFooter);
	}

	@Override
	protected void clear() {
		super.clear();
		pageLines = 0;
		pageNumber = 1;
		elementLines = 0;
		pageFooter = null;
		pageHeaderLines = 0;
		pageFooterLines = 0;
		inTestPageLength = false;
		lineHeightMap.clear();
	}

	private DocumentTemplateParser templateParser;
	private int pageLines = 0;
	private int pageNumber = 1;
	private int elementLines = 0;
	private IFormatEntry pageHeaderFormatEntry = null;
	private IFormatEntry pageFooterFormatEntry = null;
	private IPageFooter pageFooter = null;
	private int pageHeaderLines = 0;			// Number of lines in page header.
	private int pageFooterLines = 0;			// Footer lines
	private boolean inTestPageLength = false;	// Prevent recursion
	/**
	 * Holds the tallest column height per parent line; cleared on each paginate.
	 */
	private Map<IPageElementParent<?>, Integer> lineHeightMap = new HashMap<IPageElementParent<?>, Integer>();
	
	private static final Logger logger = Logger.getLogger(DocumentPaginator.class.getName());
	public static final String PAGE_NUMBER_VARIABLE_NAME = "pageNumber";

}
