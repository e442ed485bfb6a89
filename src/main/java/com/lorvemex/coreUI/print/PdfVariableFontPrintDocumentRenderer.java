package com.lorvemex.coreUI.print;

import com.lorvemex.core.el.CoreApplicationProcessFunctionMapper;
import com.lorvemex.core.image.ImageHelper;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IFontElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.print.template.IFormatElement;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeInter25;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.io.output.NullOutputStream;

/**
 * This class is responsible for outputting an IPrintDocument to PDF.The overall
 * process involves two passes, the initial pass determines the document
 * 'height' based entirely on the accumulated height of each rendered component.
 * The document height is then used to create a PDF rendering in the second
 * pass. - Handles barcode types : ITF_2of5, EAN_8, EAN_13, EAN_128, UPC_A,
 * CODE_39 - Handles images
 * Variable font version.
 * 
 */
public class PdfVariableFontPrintDocumentRenderer {

	private static final Logger logger = Logger.getLogger(PdfVariableFontPrintDocumentRenderer.class.getName());

	/** The output stream. */
	private OutputStream outputStream;

	/** The pdf document. */
	private Document pdfDocument = null;

	/** The pdf writer. */
	private PdfWriter pdfWriter;

	/** The default font name */
	private String defaultFontName = null;

	/** Default size of the font. (pt) */
	private float defaultFontSize = 11;

	/** The standard font. */
	private Font standardFont;

	/** The margin top. */
	private float marginTop = 36;

	/** The margin bottom. */
	private float marginBottom = 36;

	/** The margin left. */
	private float marginLeft = 36;

	/** The margin right. */
	private float marginRight = 36;

	/** Multiplier when calculating pseudo height of standard font text. */
	private static float standardFontLineLeadingFactor = 1.5f;

	/** The length of the document (in pixels) */
	private int documentHeight = 0;

	/**
	 * Set from the page count of the dummy render. Used to defer output of page
	 * numbers until full document rendering has been completed (real render).
	 */
	private int totalPageNumber = 1;

	public static final String IMAGE_STYLE = "ImageStyle";
	public static final String STYLE_SCALED_MAINTAIN_ASPECT_CROP = "ScaledMaintainAspectCrop";

	/**
	 * Instantiates a new pdf document renderer.
	 * 
	 * @param outputStream
	 *            output stream
	 */
	public PdfVariableFontPrintDocumentRenderer(OutputStream outputStream) {

		this.outputStream = outputStream;
		// register fonts
		PrintFontRegistrationHandler.registerFonts();

		defaultFontName = "Arial";

		setDefaultFontSize();
		logger.log(300, "Using font " + defaultFontName + " to render PDF");

	}

	/**
	 * Set the default font size.
	 */
	private void setDefaultFontSize() {

		if (defaultFontName != null) {
			standardFont = FontFactory.getFont(defaultFontName, defaultFontSize);

			try {
				// The family name check detects when FontFactory silently hands back a substitute
				// font for an unregistered name; in that case the code falls back to Helvetica.
				if ((standardFont == null) || !standardFont.getBaseFont().getFamilyFontName()[0][3].equals(defaultFontName))
					// Attempt to set the font failed
					defaultFontName = null;
			} catch (Exception e) {
				defaultFontName = null;
			}
		}

		if (defaultFontName == null) {
			defaultFontName = "Helvetica";
			standardFont = FontFactory.getFont(defaultFontName, defaultFontSize);
		}
	}

	/**
	 * Output to the original OutputStream.
	 * 
	 * @param document
	 *            document
	 * 
	 * @throws DeviceException
	 *             device exception
	 */
	public void outputDocument(IPrintDocument document) throws DeviceException {

		/*
		 * We need to know the height of the document first in order to render
		 * the page correctly. It may be possible to run through the rendering
		 * first and apply an appropriate scale.
		 */
		renderDocument(document, new NullOutputStream(), 0, 0);

		logger.log(400, "Document height determined to be " + documentHeight);

		// The second pass writes to the real stream and receives the page count from the first
		// pass, so page footers can show "page X of N" with N known in advance.
		renderDocument(document, outputStream, documentHeight, totalPageNumber);

	}

	/**
	 * Render document.
	 * 
	 * @param document
	 *            document
	 * @param stream
	 *            stream
	 * @param overrideHeight
	 *            document height determined by a previous render; not used
	 *            when rendering.
	 * @param pageCount
	 *            (optional) set when making a real render after a dummy render
	 *            run.
	 * @throws DeviceException
	 *             device exception
	 */
	public void renderDocument(IPrintDocument document, OutputStream stream, int overrideHeight, int pageCount) throws DeviceException {

		// ensure all member variables are cleared
		clear();

		/*
		 * And output the PDF document to the OutputStream
		 */
		try {

			// Declare a default page size. This gets changed in the code below
			Rectangle pageSize = PageSize.A4;

			// Set to A4Landscape if the pageWidth is greater than A4Portrait
			if (document.getWidth() > PageSize.A4.getWidth())
				pageSize = PageSize.A4.rotate();

			// -----------------------------------------------------------------------------------
			// If the page width passed wa a negative value, treat that as a
			// special code <BR/>
			// to force using a specific cage size. The margins should also len
			// be used as specified
			if (document.getWidth() < 0) {
				// A negative width is a code for an exact page size: for example, a width of -300
				// with page length 0 gives a 300 x 300 point page.
				int width = Math.abs(document.getWidth());
				int height = width;

				if (document.getPageLength() != 0)
					height = Math.abs(document.getPageLength());

				pageSize = new Rectangle(width, height);
				// These margins belong to this renderer, so renders by other instances keep the
				// default margins.
				marginTop = document.getMarginTop();
				marginBottom = document.getMarginBottom();
				marginLeft = document.getMarginLeft();
				marginRight = document.getMarginRight();
			}
			// -----------------------------------------------------------------------------------

			if (StringUtils.notEmpty(document.getFontName()))
				// The IPrintDocument object explicitly set a font to use
				// when rendering this document.
				defaultFontName = document.getFontName();

			if (StringUtils.notEmpty(document.getFontSize()))
				// Similar to above, the document explicitly set the font size.
				try {
					// A font size that cannot be parsed is ignored. Any size from an earlier
					// render stays in place, because this field is never reset.
					defaultFontSize = Float.parseFloat(document.getFontSize());
				} catch (Exception e) {
					// An invalid font size leaves the current default in place
				}

			FontInfo defaultFontInfo = new FontInfo();
			defaultFontInfo.fontName = defaultFontName;
			defaultFontInfo.fontSize = String.valueOf(defaultFontSize);
			defaultFontInfo.fontStyle = null;
			defaultFontInfo.colour = null;

			pdfDocument = new Document(pageSize, marginLeft, marginRight, marginTop, marginBottom);

			/* PDF prolog */
			pdfWriter = PdfWriter.getInstance(pdfDocument, stream);
			pdfWriter.setPageEvent(new PdfPageEventHelper());
			// A very large space-to-character ratio makes justified text stretch the spaces
			// between words instead of the gaps between letters.
			pdfWriter.setSpaceCharRatio(10000000);
			// Images are kept in sequence with the surrounding text instead of being moved to the
			// next place where they fit.
			pdfWriter.setStrictImageSequence(true);

			if (StringUtils.notEmpty(document.getBackgroundImageURL()) || document.isPaginated())
				pdfWriter.setPageEvent(new CustomPdfPageEventHelper(document, pageSize, defaultFontInfo));

			pdfDocument.open();

			pdfDocument.addTitle("Print Document");
			pdfDocument.addSubject(document.getTitle());

			// Add a columnDef to the document of 0,100 for
			// use with any columns which do not have a reference coming from a
			// containing table or row.
			document.addColumnDef(new ColumnDef("0", 0, 100, null));

			parseElementList(document.getElementsList(), document, defaultFontInfo);

			// Add the the house-keeping margin pixels to the document height
			documentHeight = (int) (documentHeight + (marginTop + marginBottom));

			// Only the first pass, where pageCount is 0, records the page total; the second pass
			// keeps the value the first pass recorded.
			if (pageCount == 0)
				totalPageNumber = pdfWriter.getPageNumber();

		} catch (DocumentException de) {
			throw new DeviceException(de, "DataError", "Error writing PDF document for '" + document.getTitle() + "'");
		} catch (Throwable t) {
			throw new DeviceException(t, "DeviceError", "outputDocument() Exception processing '" + document.getTitle() + "' " + StringUtils.expandExceptionMsg(t));
		} finally {
			/*
			 * Notify the PDF generator to end processing the document
			 * (including closing the output stream) and then clear all internal
			 * memory concerned with the generation of this PDF document
			 */
			if ((pdfDocument != null) && ((pdfWriter.getVerticalPosition(true) != pdfDocument.top()) || (pdfWriter.getPageNumber() > 1)))
				pdfDocument.close();

			clear();
		}

	}

	/**
	 * Parses the element list.
	 * 
	 * @param elementList
	 *            element list
	 * @param columnDefs
	 *            column definitions
	 * @param parentFontInfo
	 *            parent font information
	 * 
	 * @throws DeviceException
	 *             device exception
	 */
	private void parseElementList(List<IPageElement> elementList, IColumnDefList columnDefs, FontInfo parentFontInfo) throws DeviceException {

		// Take the list of IPageElements
		for (IPageElement element : elementList)
			try {
				if (element instanceof ITable)
					parseTable(columnDefs, (ITable) element, parentFontInfo);

				else if (element instanceof IContainer)
					parseElementList(((IContainer) element).getElementsList(), DocumentParserBase.mergeColumnDefs(columnDefs, (IContainer) element), parentFontInfo);

				else if (element instanceof IPage)
					nextPage();

				else if (element instanceof IRow)
					parseRow((IRow) element, columnDefs, null, false, false, parentFontInfo);

				else if (element instanceof ILine) {

					PdfPTable lineTable = parseLine((ILine) element, columnDefs, null, false, false, false, false, parentFontInfo);

					if (lineTable != null)
						try {
							pdfDocument.add(lineTable);
						} catch (DocumentException de) {
							throw new DeviceException(de, "DataError", "Error writing line '" + element.getId() + "' to PDF document ");
						}

				} else if (element instanceof IColumn) {
					int numColumns = 1;
					float widths[] = null;

					if (StringUtils.notEmpty(((IColumn) element).getColumnDefId()) && (columnDefs.getColumnDef(((IColumn) element).getColumnDefId()) != null)) {

						IColumnDef columnDef = columnDefs.getColumnDef(((IColumn) element).getColumnDefId());

						// Normally we would expect the columnDef to have a
						// start coordinate, but if not we use the whole
						// available space.
						if (columnDef.getStart() > 0) {
							numColumns++;
							widths = new float[2];
							widths[0] = columnDef.getStart();
							widths[1] = columnDef.getEnd() - columnDef.getStart();
						} else {
							widths = new float[1];
							widths[0] = columnDef.getEnd() - columnDef.getStart();
						}
					}

					Phrase phrase = new Phrase();
					parseColumn((IColumn) element, columnDefs, phrase, parentFontInfo);
					PdfPTable table = getTable(numColumns);
					table.setWidthPercentage(100);
					if (widths != null)
						table.setWidths(widths);

					if (widths != null) {
						if (widths.length > 1)
							table.addCell(new Phrase());
					}
					table.addCell(phrase);

					try {
						pdfDocument.add(table);
					} catch (DocumentException de) {
						throw new DeviceException(de, "DataError", "Error writing column '" + element.getId() + "' to PDF document ");
					}

				} else {
					// In all other cases create your phrase and just
					// output anything it contains below
					Phrase phrase = new Phrase();

					Chunk chunk = outputElement(element, null, parentFontInfo, columnDefs);
					if (chunk != null)
						phrase.add(chunk);

					try {
						pdfDocument.add(phrase);
					} catch (DocumentException de) {
						throw new DeviceException(de, "DataError", "Error writing element '" + element.getId() + "' to PDF document ");
					}
				}
			} catch (DeviceException de) {
				throw de;
			} catch (Exception e) {
				// Errors other than DeviceException are logged and the element is skipped, so one
				// bad element does not abort the whole document.
				logger.log(1000, "parseElementList() Exception processing '" + element + "' : ", e);
			}

	}

	/**
	 * Parses the table.
	 * 
	 * @param columnDefs
	 *            column definitions
	 * @param element
	 *            element
	 * @param parentFontInfo
	 *            parent font information
	 * 
	 * @throws DeviceException
	 *             device exception
	 */
	private void parseTable(IColumnDefList columnDefs, ITable element, FontInfo parentFontInfo) throws DeviceException {
		// It is possible to custom define the columns of a table using this
		// syntax (inline). Or the table has to work within the default
		// column defs, otherwise a column (or set of nested columns) need
		// to identify themselves using a previously defined column def

		// Whatever the source the tableColumnDefList here is the active set
		// of column column definitions
		IColumnDefList columnDefList = null;
		// The column defs are chosen in this order: the table's own, then the parent's, then the
		// ones passed in, then the table again as an empty fallback.
		if (!element.getColumnDefCollection().isEmpty())
			columnDefList = element;
		else if ((element.getParent() instanceof IColumnDefList) && (!((IColumnDefList) element.getParent()).getColumnDefCollection().isEmpty()))
			columnDefList = (IColumnDefList) element.getParent();
		else if ((columnDefs != null) && (!columnDefs.getColumnDefCollection().isEmpty()))
			columnDefList = columnDefs;
		else
			columnDefList = element;

		// Copy the parent fontInfo and fonts details for this table
		FontInfo fontInfo = mergeFontInfo(parentFontInfo, element);

		// process rows in this table
		if (element.getRows().size() > 0) {
			IRow firstRow = element.getRows().get(0);
			IRow lastRow = element.getRows().get(element.getRows().size() - 1);
			for (IRow row : element.getRows()) {
				// The first and last flags use equals(), so duplicate rows that compare equal
				// would all get the first-row or last-row borders.
				parseRow(row, columnDefList, element, row.equals(firstRow), row.equals(lastRow), fontInfo);
			}
		}

	}

	/**
	 * Parses the row.
	 * 
	 * @param row
	 *            row
	 * @param columnDefs
	 *            column definitions
	 * @param tableElement
	 *            table element
	 * @param firstRow
	 *            if it is the first row
	 * @param lastRow
	 *            if it is last row
	 * @param parentFontInfo
	 *            parent font information
	 * @throws DeviceException
	 *             device exception
	 */
	private void parseRow(IRow row, IColumnDefList columnDefs, ITable tableElement, boolean firstRow, boolean lastRow, FontInfo parentFontInfo) throws DeviceException {

		PdfPTable table = getTable(1);
		// Keeping the row together stops a single row from being split across a page break.
		table.setKeepTogether(true);

		// Copy the parent fontInfo and fonts details for this row
		FontInfo fontInfo = mergeFontInfo(parentFontInfo, row);

		// Parse the lines and add to the table
		for (ILine line : row.getLines()) {
			PdfPTable lineTable = parseLine(line, columnDefs, tableElement, line.equals(row.getLine()), line.equals(row.getLastLine()), firstRow, lastRow, fontInfo);
			if (lineTable != null) {
				table.addCell(getCell(lineTable));
			}
		}

		try {
			pdfDocument.add(table);
		} catch (DocumentException de) {
			throw new DeviceException(de, "DataError", "Error writing row '" + row.getId() + "' to PDF document ");
		}

	}

	/**
	 * Parses the line.
	 * 
	 * @param line
	 *            line
	 * @param columnDefs
	 *            column definitions
	 * @param tableElement
	 *            table element
	 * @param firstLine
	 *            if it is the first line
	 * @param lastLine
	 *            if it is the last line
	 * @param firstRow
	 *            if it is the first row
	 * @param lastRow
	 *            if it is the last row
	 * @param parentFontInfo
	 *            parent font information
	 * @return PDF table
	 * @throws DeviceException
	 *             device exception
	 */
	private PdfPTable parseLine(ILine line, IColumnDefList columnDefs, ITable tableElement, boolean firstLine, boolean lastLine, boolean firstRow, boolean lastRow, FontInfo parentFontInfo)
			throws DeviceException {

		// To ensure that the cells are output in the correct order use a
		// treeMap with a custom Comparator
		Map<String, PdfPCell> columnCells = new TreeMap<String, PdfPCell>(new ColumnComparator(columnDefs));

		Phrase notInColumnPhrase = null;

		// Copy the parent fontInfo and fonts details for this line
		FontInfo fontInfo = mergeFontInfo(parentFontInfo, line);

		// Parse the elements on this line. If there are columns use
		// exclusively.
		notInColumnPhrase = parseLineElements(line.getElementsList(), columnDefs, columnCells, notInColumnPhrase, fontInfo);

		boolean drawTableBorder = false;

		if (tableElement != null) {
			drawTableBorder = StringUtils.hasStyle(tableElement.getStyle(), Style.BORDER.name());

			// If we are drawing the table border no elements can be allowed
			// outside of a column
			notInColumnPhrase = null;
		}

		// Do not bother with a table if there are no columns or elements
		// defined for this line
		if ((columnDefs.getColumnDefCollection().size() == 0) && (notInColumnPhrase == null))
			return null;

		List<Float> columnWidths = new ArrayList<Float>();
		List<PdfPCell> cells = new ArrayList<PdfPCell>();
		int numColumns = 0;

		if (columnDefs.getColumnDefCollection().size() > 0) {

			List<IColumnDef> usedColumnDefs = new ArrayList<IColumnDef>();
			for (String columnDefId : columnCells.keySet()) {
				usedColumnDefs.add(columnDefs.getColumnDef(columnDefId));
			}

			// iterate over the used columnDefs in order of their position
			int lastEnd = 0;
			for (IColumnDef columnDef : usedColumnDefs) {

				// Gaps between columns are filled with empty cells. For example, defs 10-40 and
				// 60-90 give widths 10, 30, 20, 30 and then a filler of 10 up to 100.
				if (columnDef.getStart() > lastEnd) {
					columnWidths.add((float) (columnDef.getStart() - lastEnd));
					numColumns++;
					PdfPCell cell = getCell(new Paragraph(""));
					cells.add(cell);
				}

				columnWidths.add((float) (columnDef.getEnd() - columnDef.getStart()));
				numColumns++;
				PdfPCell cell = null;
				if (columnCells.get(columnDef.getId()) != null)
					cell = columnCells.get(columnDef.getId());
				else
					cell = getCell(new Paragraph(""));

				// Add the border to the cell
				if (drawTableBorder) {
					if (columnDef.equals(usedColumnDefs.get(0)))
						cell.setBorderWidthLeft(1);

					if (columnDef.equals(usedColumnDefs.get(usedColumnDefs.size() - 1)))
						cell.setBorderWidthRight(1);

					if (firstLine)
						if (firstRow)
							cell.setBorderWidthTop(1);
						else
							cell.setBorderWidthTop((float) 0.5);

					if (lastLine)
						if (lastRow)
							cell.setBorderWidthBottom(1);
						else
							cell.setBorderWidthBottom((float) 0.5);
				}

				cells.add(cell);
				lastEnd = columnDef.getEnd();
			}

			// Add an extra space cell if required
			if (lastEnd < 100) {
				columnWidths.add((float) (100 - lastEnd));
				numColumns++;
				PdfPCell cell = getCell(new Paragraph(""));
				cells.add(cell);
			}
		} else {
			// If no columns are defined but elements are create a single
			// column 'table' (so that the rest of the code can be taken
			// advantage of
			columnWidths.add((float) 100);
			numColumns++;

			PdfPCell cell;
			if (notInColumnPhrase != null)
				cell = getCell(new Paragraph(notInColumnPhrase));
			else
				cell = getCell(new Paragraph(""));

			cells.add(cell);
		}

		PdfPTable table = getTable(numColumns);
		table.setWidthPercentage(100);
		float widths[] = new float[columnWidths.size()];

		for (int counter = 0; counter < columnWidths.size(); counter++)
			widths[counter] = columnWidths.get(counter);

		try {
			table.setWidths(widths);
		} catch (DocumentException e) {
			throw new DeviceException(e, "DataError", "Error failed to set column widths for a line '" + line.getId() + "'");
		}

		for (PdfPCell cell : cells)
			table.addCell(cell);

		return table;
	}

	/**
	 * Parses the line elements.
	 * 
	 * @param elementList
	 *            element list
	 * @param columnDefs
	 *            column definitions
	 * @param columnCells
	 *            column cells
	 * @param notInColumnPhrase
	 *            not in column phrase
	 * @param fontInfo
	 *            font information
	 * @return the phrase
	 * @throws DeviceException
	 *             device exception
	 */
	private Phrase parseLineElements(List<IPageElement> elementList, IColumnDefList columnDefs, Map<String, PdfPCell> columnCells, Phrase notInColumnPhrase, FontInfo fontInfo) throws DeviceException {
		// Take the list of IPageElements
		for (IPageElement element : elementList) {
			if (element instanceof IContainer)
				notInColumnPhrase = parseLineElements(((IContainer) element).getElementsList(), columnDefs, columnCells, notInColumnPhrase, fontInfo);

			else if (element instanceof ILine)
				notInColumnPhrase = parseLineElements(((ILine) element).getElementsList(), columnDefs, columnCells, notInColumnPhrase, fontInfo);

			else if (element instanceof IColumn) {
				IColumn column = (IColumn) element;

				if (StringUtils.isEmpty(column.getColumnDefId())) {
					// Allow column elements to be used showing justifications
					// and other common attributes where no column def is needed
					// - in this way they act like a container

					if (notInColumnPhrase == null)
						notInColumnPhrase = new Phrase();

					parseColumn((IColumn) element, columnDefs, notInColumnPhrase, fontInfo);

				} else {
					IColumnDef columnDef = columnDefs.getColumnDef(column.getColumnDefId());

					if (columnDef != null) {

						Phrase phrase = new Phrase();
						parseColumn(column, columnDefs, phrase, fontInfo);
						PdfPCell cell = getCell(new Paragraph(phrase));

						int align = getCellAlignment(column, columnDef);
						cell.setHorizontalAlignment(align);
						cell.setVerticalAlignment(getVerticalCellAlignment(column, columnDef));
						// Text is kept on one line only when neither the column nor its def allows
						// wrapping.
						cell.setNoWrap(!column.getWrap() && !columnDef.getWrap());

						setCellBorder(cell, column);

						// Apply the column background colour to the cell
						if (StringUtils.notEmpty(column.getBackgroundColour())) {
							Color backgroundColour = ColourUtils.createColor(column.getBackgroundColour());
							cell.setBackgroundColor(backgroundColour);
						}

						// A later column with the same def id replaces the earlier cell in that
						// slot.
						columnCells.put(column.getColumnDefId(), cell);
					} else
						logger.log(800, "ColumnDefId '" + ((IColumn) element).getColumnDefId() + "' not found for " + elementDescription(element));
				}

			} else {
				if (notInColumnPhrase == null)
					notInColumnPhrase = new Phrase();

				Chunk chunk = outputElement(element, null, fontInfo, columnDefs);

				if (chunk != null)
					notInColumnPhrase.add(chunk);
			}
		}

		return notInColumnPhrase;
	}

	/**
	 * Sets the cell border.
	 * 
	 * @param cell
	 *            cell
	 * @param column
	 *            column
	 */
	private void setCellBorder(PdfPCell cell, IColumn column) {
		if (StringUtils.notEmpty(column.getStyle())) {
			String styles[] = StringUtils.splitString(column.getStyle(), ";");
			for (String style : styles) {
				if (style.equals("BORDER"))
					cell.setBorderWidth(((float) 0.5));
				else if (style.equals("BORDER_TOP"))
					cell.setBorderWidthTop(((float) 0.5));
				else if (style.equals("BORDER_BOTTOM"))
					cell.setBorderWidthBottom(((float) 0.5));
				else if (style.equals("BORDER_LEFT"))
					cell.setBorderWidthLeft(((float) 0.5));
				else if (style.equals("BORDER_RIGHT"))
					cell.setBorderWidthRight(((float) 0.5));
			}
		}
	}

	/**
	 * Gets the cell.
	 * 
	 * @param paragraph
	 *            paragraph
	 * @return cell
	 */
	private PdfPCell getCell(Paragraph paragraph) {
		PdfPCell pdfPCell = new PdfPCell(paragraph);
		pdfPCell.setBorder(Rectangle.NO_BORDER);
		pdfPCell.setPaddingBottom(4.0f);
		pdfPCell.setPaddingTop(0);
		pdfPCell.setUseBorderPadding(true);
		// A new cell reports a height of 0 at this point, so in practice this adds little to the
		// height estimate.
		documentHeight = (int) (documentHeight + pdfPCell.getHeight());
		return pdfPCell;
	}

	/**
	 * Gets the cell for a table.
	 * 
	 * @param table
	 *            table
	 * @return cell
	 */
	private PdfPCell getCell(PdfPTable table) {
		PdfPCell pdfPCell = new PdfPCell(table);
		pdfPCell.setBorder(Rectangle.NO_BORDER);
		pdfPCell.setPaddingBottom(0);
		pdfPCell.setPaddingTop(0);
		pdfPCell.setUseVariableBorders(true);
		pdfPCell.setUseBorderPadding(true);
		documentHeight = (int) (documentHeight + pdfPCell.getHeight());
		return pdfPCell;
	}

	/**
	 * Gets the table.
	 * 
	 * @param numOfColumns
	 *            number of columns
	 * @return PDF table
	 */
	private PdfPTable getTable(int numOfColumns) {
		PdfPTable pdfPTable = new PdfPTable(numOfColumns);
		pdfPTable.setWidthPercentage(100f);
		return pdfPTable;
	}

	/**
	 * Parses the column.
	 * 
	 * @param column
	 *            column
	 * @param columnDefs
	 *            column definitions
	 * @param phrase
	 *            phrase
	 * @param parentFontInfo
	 *            parent font information
	 * @throws DeviceException
	 *             device exception
	 */
	private void parseColumn(IColumn column, IColumnDefList columnDefs, Phrase phrase, FontInfo parentFontInfo) throws DeviceException {
		IColumnDef columnDef = null;
		if (StringUtils.notEmpty(column.getColumnDefId()) && (columnDefs != null))
			columnDef = columnDefs.getColumnDef(column.getColumnDefId());

		Alignment align = getColumnAlignment(column, columnDef);

		// Note the elements appearing inside a column are handled wether they
		// are inside a table or elsewhere in the document.
		FontInfo fontInfo = mergeFontInfo(parentFontInfo, column);

		parseColumnElements(column.getElementsList(), align, phrase, fontInfo, columnDefs);
	}

	/**
	 * Parses the column elements.
	 * 
	 * @param elementList
	 *            element list
	 * @param align
	 *            align
	 * @param phrase
	 *            phrase
	 * @param fontInfo
	 *            font information
	 * @param columnDefs
	 *            column definitions
	 * @throws DeviceException
	 *             device exception
	 */
	private void parseColumnElements(List<IPageElement> elementList, Alignment align, Phrase phrase, FontInfo fontInfo, IColumnDefList columnDefs) throws DeviceException {
		// Take the list of IPageElements
		for (IPageElement element : elementList) {
			if (element instanceof IContainer)
				parseColumnElements(((IContainer) element).getElementsList(), align, phrase, fontInfo, columnDefs);
			else {

				Chunk chunk = outputElement(element, align, fontInfo, columnDefs);

				if (chunk != null)
					phrase.add(chunk);
			}
		}
	}

	/**
	 * Output element.
	 * 
	 * @param element
	 *            element
	 * @param align
	 *            align
	 * @param parentFontInfo
	 *            parent font information
	 * @param columnDefs
	 *            column definitions
	 * @return the chunk
	 * @throws DeviceException
	 *             device exception
	 */
	private Chunk outputElement(IPageElement element, Alignment align, FontInfo parentFontInfo, IColumnDefList columnDefs) throws DeviceException {
		// Copy the parent fontInfo and fonts details for this element
		Chunk chunk = null;
		if (element instanceof ITextElement) {

			FontInfo fontInfo = mergeFontInfo(parentFontInfo, element);

			boolean addNewline = element instanceof ILineElement;

			// Line elements end with a newline, so each one starts its own line inside the phrase.
			chunk = getChunk(addNewline ? ((ITextElement) element).getValue() + "\n" : ((ITextElement) element).getValue(), fontInfo);
		} else if (element instanceof IBarcodeElement) {

			FontInfo fontInfo = mergeFontInfo(parentFontInfo, element);

			// Handle barcodes
			chunk = getBarcode((IBarcodeElement) element, align, fontInfo);
		} else if (element instanceof IImageElement)
			chunk = getImage((IImageElement) element, align, columnDefs);
		return chunk;
	}

	/**
	 * Gets the chunk.
	 * 
	 * @param text
	 *            text
	 * @param fontInfo
	 *            font information
	 * @return the chunk
	 */
	private Chunk getChunk(String text, FontInfo fontInfo) {
		Chunk chunk = new Chunk(text);

		chunk.setFont(getFont(fontInfo));

		// A wild guess at the height of this text -> factorise up.
		documentHeight = (int) (documentHeight + (defaultFontSize * standardFontLineLeadingFactor));
		return chunk;
	}

	/**
	 * Gets the font.
	 * 
	 * @param fontInfo
	 *            font information
	 */
	private Font getFont(FontInfo fontInfo) {
		Font font;
		Color color = StringUtils.notEmpty(fontInfo.colour) ? ColourUtils.createColor(fontInfo.colour) : null;

		// If fontInfo.fontSize cannot be parsed, the size falls back to the default. A null size
		// also throws NumberFormatException and takes the same path.
		float fontSize = defaultFontSize;
		try {
			fontSize = Float.parseFloat(fontInfo.fontSize);
		} catch (NumberFormatException ex) {
			// An invalid or empty font size falls back to the default size
		}

		if ((fontInfo.fontStyle != null) && !fontInfo.fontStyle.isEmpty() && (fontInfo.fontStyle.contains(Style.DOUBLE_WIDE) || fontInfo.fontStyle.contains(Style.DOUBLE_HIGH)))
			fontSize *= 2;

		int fontStyle = Font.NORMAL;

		if ((fontInfo.fontStyle != null) && !fontInfo.fontStyle.isEmpty()) {
			if (fontInfo.fontStyle.contains(Style.BOLD)) {
				if (fontInfo.fontStyle.contains(Style.ITALIC))
					fontStyle = Font.BOLDITALIC;
				else
					fontStyle = Font.BOLD;
			} else if (fontInfo.fontStyle.contains(Style.ITALIC))
				fontStyle = Font.ITALIC;
		}

		// First get the Font object
		if (color != null)
			font = FontFactory.getFont(fontInfo.fontName, fontSize, fontStyle, color);
		else
			font = FontFactory.getFont(fontInfo.fontName, fontSize, fontStyle);

		if ((fontInfo.fontStyle != null) && !fontInfo.fontStyle.isEmpty()) {
			// Next apply any other styles
			if (fontInfo.fontStyle.contains(Style.UNDERLINE))
				font.setStyle(font.getStyle() | Font.UNDERLINE);

			if (fontInfo.fontStyle.contains(Style.STRIKEOUT))
				font.setStyle(font.getStyle() | Font.STRIKETHRU);
		}
		return font;
	}

	/**
	 * Gets the barcode.
	 * 
	 * @param element
	 *            element
	 * @param align
	 *            align
	 * @param fontInfo
	 *            font information
	 * @return the barcode
	 * @throws DeviceException
	 *             device exception
	 */
	private Chunk getBarcode(IBarcodeElement element, Alignment align, FontInfo fontInfo) throws DeviceException {

		try {

			Barcode barcode = null;
			String data = element.getData();

			if (StringUtils.isEmpty(data))
				throw new IllegalArgumentException("No Data");

			switch (element.getBarcodeType()) {
				case EAN_8:
					barcode = new BarcodeEAN();
					((BarcodeEAN) barcode).setCodeType(Barcode.EAN8);
					break;
				case EAN_128:
					barcode = new Barcode128();
					break;
				case UPC_A:
					barcode = new BarcodeEAN();
					((BarcodeEAN) barcode).setCodeType(Barcode.UPCA);

					break;
				case ITF_2of5:
					barcode = new BarcodeInter25();
					((BarcodeInter25) barcode).setGenerateChecksum(false);
					break;
				case CODE_39:
					barcode = new Barcode39();
					((Barcode39) barcode).setStartStopText(false);
					break;
				default:
					// Treat as EAN_13, adding the check digit where it is
					// missing.

					barcode = new BarcodeEAN();
					((BarcodeEAN) barcode).setCodeType(Barcode.EAN13);

					// For EAN-13, a 12-digit value gets its check digit appended, and a shorter
					// value is padded with zeros to 12 digits first. Values of 13 or more digits
					// are passed through unchanged.
					if (data.length() == 12) {
						data += StringUtils.calculateEANCheckDigit(data);

					} else if (data.length() < 13) {
						// Pad with zeros to 12 digits
						data = StringUtils.padRightZeros(data, 12);
						// Now add the check digit
						data += StringUtils.calculateEANCheckDigit(data);
					}
					break;

			}
			if (barcode == null)
				return null;

			Font font = getFont(fontInfo);
			barcode.setCode(data);
			barcode.setTextAlignment(Element.ALIGN_CENTER);

			// Set the bar code human readable text style.
			if (element.getHri())
				barcode.setFont(font.getBaseFont());
			else
				barcode.setFont(null);

			// For sizes not listed in the switch, the library's default bar width, height and text
			// size are kept.
			switch (element.getBarcodeSize()) {
				case LARGE:
					// The LARGE size scales both the narrow bar width and the bar height by 1.5.
					barcode.setX((float) (barcode.getX() * 1.5));
					barcode.setBarHeight((float) (barcode.getBarHeight() * 1.5));
					barcode.setSize(defaultFontSize);
					barcode.setBaseline(defaultFontSize);
					break;
				case MEDIUM:
					barcode.setX((float) (barcode.getX() * 1.25));
					barcode.setBarHeight((float) (barcode.getBarHeight() * 1.25));
					barcode.setSize(defaultFontSize);
					barcode.setBaseline(defaultFontSize);
					break;
				case TINY:
					barcode.setX((float) (barcode.getX() * 0.75));
					barcode.setBarHeight((float) (barcode.getBarHeight() * 0.75));
					barcode.setSize(((float) (defaultFontSize * 0.75)));
					barcode.setBaseline(((float) (defaultFontSize * 0.75)));
					break;
			}

			// The barcode image is built on the writer's direct content, so a writer must already
			// be open.
			PdfContentByte cb = pdfWriter.getDirectContent();

			// Create an image of the barcode
			com.lowagie.text.Image image = barcode.createImageWithBarcode(cb, null, null);

			// Create a chunk in order to take advantage of the existing
			// code that handles text output to the document
			Chunk chunk = new Chunk(image, 0, 0);
			chunk.setFont(font);
			documentHeight = (int) (documentHeight + barcode.getBarHeight());
			return chunk;

		} catch (Throwable t) {
			logger.log(1000, "Error rendering barcode type '" + element.getBarcodeType() + "', data '" + element.getData() + "', " + StringUtils.expandExceptionMsg(t));
			// Do not throw a device exception here -> just return null
			return null;
		}
	}

	/**
	 * This method parses the XML for image elements, and then appends an image
	 * to the cell. Images can be either data or file image, but not both. If
	 * the image element is a data image, then set the data, else set the file.
	 */

	private Chunk getImage(IImageElement imageElement, Alignment align, IColumnDefList columnDefs) throws DeviceException {

		Image image = null;

		// Inline image data takes precedence; a file is used only when the data is null or empty.
		if ((imageElement.getData() != null) && (imageElement.getData().length != 0)) {
			// This is a data file -> read from the data byte[]
			try {
				image = Image.getInstance(imageElement.getData());
			} catch (DocumentException de) {
				throw new DeviceException(de, "DataError", "Error writing image '" + imageElement.getDescription() + "' to PDF document ");
			} catch (Exception e) {
				throw new DeviceException(e, "DeviceError", "Error reading image '" + imageElement.getDescription() + "'");
			}
		} else {
			// This is a file based image. Attempt to find this file
			// using the ImageFullPath setting

			File f = null;

			if ((imageElement.getImageKey() != null) && StringUtils.notEmpty(imageElement.getImageKey().getImageId())) {

				// We have an imageKey to search for
				// Check first for an external image that matches this key.
				String imageFilename = ImageHelper.resolveImageFilename(imageElement.getImageKey());
				f = new File(imageFilename);

			} else if (StringUtils.notEmpty(imageElement.getOriginalFilename())) {

				String imageFilename = imageElement.getOriginalFilename();

				// Try using the absolute path first
				f = new File(imageFilename);

				// A relative filename is resolved against the image directory from ImageHelper.
				if (!f.isAbsolute()) {

					f = new File(ImageHelper.buildFullPathname(imageFilename));
				}
			}

			if (f != null) {
				if (f.exists()) {

					try {
						image = Image.getInstance(f.getAbsolutePath());
					} catch (DocumentException de) {
						throw new DeviceException(de, "DataError", "Error writing image '" + f.getAbsolutePath() + "' to PDF document ");
					} catch (Exception e) {
						throw new DeviceException(e, "DeviceError", "Error reading image file '" + f.getAbsolutePath() + "'");
					}
				} else
					logger.log(800, "renderImage() Can't find image file '" + f.getAbsolutePath() + "'");
			} else

				logger.log(800, "renderImage() No data or filename supplied for image");
		}

		if (image != null) {

			image.setAlignment(getImageAlignment(align));

			String imageStyle = StringUtils.getStyleValue(imageElement.getStyle(), IMAGE_STYLE);

			// Allowing for a bit of padding round the edge of the print here
			float maxWidth = PageSize.A4.getWidth() - marginLeft - marginRight - 10;

			if (STYLE_SCALED_MAINTAIN_ASPECT_CROP.equals(imageStyle) && (imageElement.getParent() != null) && (imageElement.getParent() instanceof IColumn)) {
				IColumn column = (IColumn) imageElement.getParent();

				// This assumes the parent column has a def in columnDefs; a missing def throws
				// here, and parseElementList catches the exception, logs it and skips the element.
				IColumnDef columnDef = columnDefs.getColumnDef(column.getColumnDefId());

				// Only in this case do we know the image will be in a
				// column
				if (columnDef.getEnd() > columnDef.getStart()) {

					float columnDefWidth = columnDef.getEnd() - columnDef.getStart();

					// We are told to maintain the width of the column
					float projectedColumnWidth = maxWidth * columnDefWidth * 0.01f;

					if (image.getWidth() > projectedColumnWidth)
						image.scaleToFit(projectedColumnWidth, image.getHeight());
				}

			} else {
				if ((maxWidth > 0) && (image.getWidth() > maxWidth))
					image.scalePercent((maxWidth / image.getWidth()) * 100);
			}

			if (StringUtils.hasStyle(imageElement.getStyle(), Style.BORDER)) {
				image.setBorder(Image.BOX);
				image.setBorderWidth(getIntStyleValue(imageElement, Style.BORDER.name(), 1));
			}

			documentHeight = (int) (documentHeight + image.getPlainHeight());
			return new Chunk(image, 0, 0);
		}
		return null;
	}

	/**
	 * Gets the int style value.
	 * 
	 * @param element
	 *            element
	 * @param style
	 *            style
	 * @param deflt
	 *            default value
	 * @return the int style value
	 */
	private int getIntStyleValue(IPageElement element, String style, int deflt) {
		String s = StringUtils.getStyleValue(element.getStyle(), style);
		if (s != null)
			try {
				return Integer.parseInt(s);
			} catch (Exception e) {
			}
		return deflt;
	}

	/**
	 * Next page.
	 * 
	 * @throws DeviceException
	 *             device exception
	 */
	private void nextPage() throws DeviceException {
		pdfDocument.newPage();
	}

	private void clear() {
		pdfDocument = null;
		pdfWriter = null;
	}

	/**
	 * Gets the column alignment.
	 * 
	 * @param column
	 *            column
	 * @param columnDef
	 *            column definition
	 * @return the column alignment
	 */
	private Alignment getColumnAlignment(IColumn column, IColumnDef columnDef) {
		return ((column.getAlign() != null) ? column.getAlign() : (((columnDef != null) && (columnDef.getAlign() != null)) ? columnDef.getAlign() : null));
	}

	private int getCellAlignment(IColumn column, IColumnDef columnDef) {
		Alignment align = getColumnAlignment(column, columnDef);

		// A column and its def with no alignment fall back to left alignment.
		if (align == null)
			return PdfPCell.ALIGN_LEFT;
		switch (align) {
			case RIGHT:
				return PdfPCell.ALIGN_RIGHT;
			case CENTRE:
				return PdfPCell.ALIGN_CENTER;
			case LEFT:
			default:
				return PdfPCell.ALIGN_LEFT;
		}
	}

	/**
	 * Gets the vertical cell alignment.
	 * 
	 * @param column
	 *            column
	 * @param columnDef
	 *            column def
	 * @return the vertical cell alignment
	 */
	private int getVerticalCellAlignment(IColumn column, IColumnDef columnDef) {
		Alignment align = getColumnAlignment(column, columnDef);

		if (align == null)
			return PdfPCell.ALIGN_MIDDLE;
		switch (align) {
			case TOP:
				return PdfPCell.ALIGN_TOP;
			case BOTTOM:
				return PdfPCell.ALIGN_BOTTOM;
			// Horizontal alignments fall through to middle, because a single Alignment value holds
			// either the horizontal or the vertical setting.
			case LEFT:
			case CENTRE:
			default:
				return PdfPCell.ALIGN_MIDDLE;
		}
	}

	/**
	 * Merge font info.
	 * 
	 * @param parentFontInfo
	 *            parent font info object
	 * @param pageElement
	 *            page element
	 * @return font info
	 */
	private FontInfo mergeFontInfo(FontInfo parentFontInfo, IPageElement pageElement) {

		FontInfo fontInfo = new FontInfo();

		if (pageElement instanceof IFontElement) {
			IFontElement fontElement = (IFontElement) pageElement;

			if (StringUtils.isEmpty(fontElement.getFontName()))
				fontInfo.fontName = parentFontInfo.fontName;
			else
				fontInfo.fontName = fontElement.getFontName();

			if (StringUtils.isEmpty(fontElement.getFontSize()))
				fontInfo.fontSize = parentFontInfo.fontSize;
			else
				fontInfo.fontSize = fontElement.getFontSize();

		} else {
			fontInfo.fontName = parentFontInfo.fontName;
			fontInfo.fontSize = parentFontInfo.fontSize;
		}

		EnumSet<Style> styles = StringUtils.getStyleSet(pageElement.getStyle(), Style.class);
		if ((styles == null) || styles.isEmpty()) {
			fontInfo.fontStyle = parentFontInfo.fontStyle;
		} else {
			fontInfo.fontStyle = EnumSet.noneOf(Style.class);
			fontInfo.fontStyle.addAll(styles);
			// Styles add up down the element tree: a child's styles are combined with its
			// parent's, and the child has no way to remove a style the parent set.
			if ((parentFontInfo.fontStyle != null) && !parentFontInfo.fontStyle.isEmpty())
				fontInfo.fontStyle.addAll(parentFontInfo.fontStyle);
		}

		if (StringUtils.isEmpty(pageElement.getColour()))
			fontInfo.colour = parentFontInfo.colour;
		else
			fontInfo.colour = pageElement.getColour();

		return fontInfo;
	}

	/**
	 * Gets the image alignment.
	 * 
	 * @param align
	 *            align
	 * @return the image alignment
	 */
	private int getImageAlignment(Alignment align) {
		return ((align == null) || (align == Alignment.LEFT) ? Image.ALIGN_LEFT : ((align == Alignment.CENTRE) ? Image.ALIGN_CENTER : Image.ALIGN_RIGHT));

	}

	/**
	 * Builds a description of the element and its parents for logging.
	 * 
	 * @param element
	 *            element
	 * @return the element description
	 */
	protected String elementDescription(IPageElement element) {
		String s = "[";
		if (element.getParent() instanceof IPageElement)
			s = s + elementDescription((IPageElement) element.getParent());

		String id = StringUtils.notEmpty(element.getId()) ? element.getId()
				: (element instanceof IFormatElement) ? ((IFormatElement) element).getFormatId()
				: (element instanceof IColumn) ? ((IColumn) element).getColumnDefId()
				: (element instanceof ITextElement) ? ((ITextElement) element).getMessageId() : "";

		s = s + element.getEntityQName().getLocalPart() + (StringUtils.notEmpty(id) ? ":" + id : "") + "]";
		return s;
	}

	/** FontInfo structure class */
	static class FontInfo {
		String fontName;
		String fontSize;
		Set<Style> fontStyle;
		String colour;
	}

	/**
	 * The Class ColumnComparator.
	 */
	private static final class ColumnComparator implements Comparator<String> {

		/** The column defs. */
		private IColumnDefList columnDefs;

		/**
		 * Instantiates a new column comparator.
		 * 
		 * @param columnDefs
		 *            column definitions
		 */
		public ColumnComparator(IColumnDefList columnDefs) {
			this.columnDefs = columnDefs;
		}

		/**
		 * Compare.
		 * 
		 * @param o1
		 *            o1
		 * @param o2
		 *            o2
		 * @return the int
		 */
		@Override
		public int compare(String o1, String o2) {
			if (o1.compareTo(o2) == 0)
				return 0;

			int comp;
			IColumnDef columnDef1 = columnDefs.getColumnDef(o1);
			IColumnDef columnDef2 = columnDefs.getColumnDef(o2);

			// Columns are ordered by start position and then by end position. Two different ids
			// with the same span compare equal, so the TreeMap would keep only one of their cells.
			comp = columnDef1.getStart() - columnDef2.getStart();
			if (comp == 0) {
				comp = columnDef1.getEnd() - columnDef2.getEnd();
			}
			return comp;
		}
	}

	/**
	 * Inner class to add a background image and page numbers to the page
	 */
	class CustomPdfPageEventHelper extends PdfPageEventHelper {

		IPrintDocument printDocument;

		Rectangle pageSize;

		PdfTemplate totalPages;

		BaseFont baseFont;

		FontInfo fontInfo;

		float footerTextSize;

		public CustomPdfPageEventHelper(IPrintDocument printDocument, Rectangle pageSize, FontInfo fontInfo) {
			this.printDocument = printDocument;
			this.pageSize = pageSize;
			this.fontInfo = fontInfo;
			// The footer uses the default document font size, which must be a parseable number;
			// defaultFontInfo always sets it from a float.
			this.footerTextSize = Float.parseFloat(fontInfo.fontSize);
			this.baseFont = getFont(fontInfo).getBaseFont();
		}

		// we override the onOpenDocument method
		@Override
		public void onOpenDocument(PdfWriter writer, Document document) {
			// The template is created here but never filled in; the total page count comes from
			// totalPageNumber instead.
			totalPages = writer.getDirectContent().createTemplate(100, 100);
			totalPages.setBoundingBox(new Rectangle(-20, -20, 100, 100));
		}

		@Override
		public void onEndPage(PdfWriter writer, Document document) { // add background image at each page in PDF document
			if (StringUtils.notEmpty(printDocument.getBackgroundImageURL()))
				setBackgroundImage(writer);

			if (printDocument.isPaginated())
				setPageNumber(writer, document);
		}

		private void setBackgroundImage(PdfWriter writer) {
			try {
			
				Image image = Image.getInstance(ImageHelper.buildFullPathname(printDocument.getBackgroundImageURL()));
				image.scaleAbsolute(pageSize.getWidth(), pageSize.getHeight());
				image.setAbsolutePosition(0, 0);

				// The background goes on the under-content layer so that it sits behind the page
				// text.
				writer.getDirectContentUnder().addImage(image);
			} catch (DocumentException | IOException e) {
				logger.log(1000, "Error adding backgroung image", e);
			}
		}

		private void setPageNumber(PdfWriter writer, Document document) {
			PdfContentByte cb = writer.getDirectContent();
			cb.saveState();
			String text = CoreApplicationProcessFunctionMapper.resolveMessageWithVariables("Pos/Print/ReceiptMessages", "PAGE_NUMBER", new String[] { Integer.toString(writer.getPageNumber()), Integer.toString(totalPageNumber) });
			float textBase = document.bottom() - 10;
			float textSize = baseFont.getWidthPoint(text, footerTextSize);
			cb.beginText();
			cb.setFontAndSize(baseFont, footerTextSize);
			// The page number is right-aligned 6pt inside the right margin and placed 10pt below
			// the bottom margin.
			cb.setTextMatrix(document.right() - textSize - 6, textBase);
			cb.showText(text);
			cb.endText();
			cb.restoreState();
		}
	}
}
