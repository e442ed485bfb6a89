package com.lorvemex.coreUI.print;

import com.lorvemex.core.image.ImageHelper;
import com.lorvemex.core.utilities.ColourUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeInter25;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.output.NullOutputStream;

/**
 * This class supports rendering of IPageElement types using a PDF Document.<br/>
 * <br/>
 * <b>Note: text is rendered using a fixed-width font, however output of type BARCODE or IMAGE
 * could of course result in non-fixed-width output.</b>
 */
public class PdfFixedFontPrintDocumentRenderer extends DocumentParserBase {
	private static final Logger logger = Logger.getLogger(PdfFixedFontPrintDocumentRenderer.class.getName());
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit page width in pixels
	 */
	public static final String STYLE_PAGE_WIDTH = "pageWidth";
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit page height in pixels
	 */
	public static final String STYLE_PAGE_HEIGHT = "pageHeight";
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit margin in pixels
	 */
	public static final String STYLE_MARGIN = "margin";
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit left margin in pixels
	 */
	public static final String STYLE_MARGIN_LEFT = "marginLeft";
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit right margin in pixels
	 */
	public static final String STYLE_MARGIN_RIGHT = "marginRight";
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit top margin in pixels
	 */
	public static final String STYLE_MARGIN_TOP = "marginTop";
	
	/**
	 * Style used when an entire document is supplied, to indicate an explicit bottom margin in pixels
	 */
	public static final String STYLE_MARGIN_BOTTOM = "marginBottom";
	
	private OutputStream outputStream;
	private Document pdfDocument = null;
	private PdfWriter pdfWriter;
	private float currentYPos = 0f;
	private int pageLines = 0;
	
	private int documentHeight = 0;
	
	private static String defaultFontName = null;
	private float defaultFontSize = 11f;
	private Font standardFont;
	
	private static float defaultMargin = 36;
	
	private static float standardFontLineLeadingFactor = 1.5f;
	private static float largeFontLineLeadingFactor = 1.2f;
	
	private static float defaultHeight = 1000f;
	
	private boolean prematureNewline = false;
	private static int BARCODE_PARAGRAPH_SPACING_BEFORE = 30;
	
	/**
	 * Constructor
	 * 
	 * @param outputStream	OutputStream to which PDF output is written
	 */
	public PdfFixedFontPrintDocumentRenderer(OutputStream outputStream) {
		this.outputStream = outputStream;
		PrintFontRegistrationHandler.registerFonts();
		defaultFontName = "Lucida Console";
		setDefaultFontSize();
		logger.log(300, "Using font "+defaultFontName+" to render PDF");
	}
	
	/**
	 * Resolves the standard font for the current default font name and size,
	 * falling back to Courier if the named font is not available
	 */
	private void setDefaultFontSize() {
		if(defaultFontName != null) {
			standardFont = FontFactory.getFont(defaultFontName, defaultFontSize);
			try {
				if(standardFont == null || !standardFont.getBaseFont().getFamilyFontName()[0][3].equals(defaultFontName)) {
					defaultFontName = null;
				}
			} catch(Exception e) {
				// bit slack, but effectively if anything goes wrong, use the standard font
				defaultFontName = null;
			}
		}
		if(defaultFontName == null) {
			defaultFontName = FontFactory.COURIER; // supposedly, this is included by default in itextPDF
			standardFont = FontFactory.getFont(defaultFontName, defaultFontSize);
		}
	}
	
	/**
	 * Renders the document twice: first to determine its height, then to the output stream
	 * using that height
	 * 
	 * @param document		IPrintDocument to render
	 * @throws DeviceException 
	 */
	public void outputDocument(IPrintDocument document) throws DeviceException {
		// The first pass writes to a discarding stream with height zero, so the page height is
		// derived and documentHeight is accumulated without producing output.
		renderDocument(document, new NullOutputStream(), 0);
		logger.log(400, "Document height determined to be "+documentHeight);
		// The second pass reuses the height measured by the first, so everything fits on one page
		// sized to the content.
		renderDocument(document, this.outputStream, documentHeight);
	}
	
	/**
	 * Internal method called to actually render supplied document using a fixed height, determined 
	 * in the first of two passes
	 * 
	 * @param document			IPrintDocument to render
	 * @param stream			OutputStream to which the PDF is written
	 * @param overrideHeight	page height to use, or zero to derive it from the document
	 * @throws DeviceException 
	 */
	public void renderDocument(IPrintDocument document, OutputStream stream, int overrideHeight) throws DeviceException {
		// Clearing first drops any state left by the previous pass, because both passes render the
		// same document through this one instance.
		clear();
		this.document = document;
		this.printWidth = document.getWidth();
		if(this.printWidth == 0) {
			// A width of zero falls back to 44 characters, so a page width can still be derived
			// from the font.
			this.printWidth = 44;
		}
		
		try {
			float margin = defaultMargin; // page margin in "pixels"
			float marginLeft = margin;
			float marginRight = margin;
			float marginTop = margin;
			float marginBottom = margin;
			
			int pageWidth = 0;
			int pageHeight = overrideHeight;
			
			String styles = document.getStyle();
			if(StringUtils.notEmpty(styles)) {
				pageWidth = getIntStyleValue(styles, STYLE_PAGE_WIDTH, pageWidth);
				pageHeight = getIntStyleValue(styles, STYLE_PAGE_HEIGHT, pageHeight);
				
				// The general margin is read first, because each side margin defaults to it when
				// its own style is absent.
				margin = getIntStyleValue(styles, STYLE_MARGIN, (int)margin);
				marginLeft = getIntStyleValue(styles, STYLE_MARGIN_LEFT, (int)margin);
				marginRight = getIntStyleValue(styles, STYLE_MARGIN_RIGHT, (int)margin);
				marginTop = getIntStyleValue(styles, STYLE_MARGIN_TOP, (int)margin);
				marginBottom = getIntStyleValue(styles, STYLE_MARGIN_BOTTOM, (int)margin);
				
				// The font size is applied only when a style string exists; without one, any font
				// size set on the document is ignored.
				if(document.getFontSize() != null) {
					this.defaultFontSize = new Float(document.getFontSize());
					setDefaultFontSize();
				}
			}
			
			if(pageWidth == 0) {
				// The page width is measured from a run of 'W' characters in the standard font, so
				// it only matches text width when that font really is fixed width.
				String test = StringUtils.fill('W', this.printWidth);
				Phrase p = new Phrase(test, standardFont);
				// even with a fixed font, there is not likely to be 1 to 1 mapping with chars and pixels, so add a small allowance per character
				pageWidth = (int)(Math.ceil(ColumnText.getWidth(p)+(0.001f*this.printWidth)) + marginLeft + marginRight);
			}
			if(pageHeight == 0) {
				// The derived height allows two extra lines, e.g. 40 lines at 11pt with factor 1.5
				// gives 42*11*1.5 = 693 before margins; a page length of zero uses 1000 instead.
				pageHeight = (int)Math.ceil(document.getPageLength() != 0 ? (double) ((document.getPageLength()+2)*defaultFontSize*standardFontLineLeadingFactor) : defaultHeight);
				pageHeight = (int)(pageHeight + (marginTop + marginBottom));
			}
			Rectangle pageSize = new Rectangle((float)pageWidth, (float)pageHeight);
			
			// step 1: creation of a document-object
			this.pdfDocument = new Document(pageSize, marginLeft, marginRight, marginTop, marginBottom);
			logger.log(300,"Creating PDF Document for '"+document.getTitle()+"' width="+pageWidth +" height="+pageHeight +" margins="+marginLeft +","+marginTop+","+marginRight+","+marginBottom+" font="+defaultFontName+" size="+defaultFontSize +".");
			
			// step 2: create the writer
	        pdfWriter = PdfWriter.getInstance(this.pdfDocument, stream);
	        pdfWriter.setPageEvent(new PageEvents());
	        // A very large space-to-character ratio pushes justification into word spacing rather
	        // than character spacing, so characters keep their fixed positions.
	        pdfWriter.setSpaceCharRatio((float)(1E7)); // gives absolute 'per-character' positioning
	        pdfWriter.setStrictImageSequence(true);
	        
	        // step 3: open the document
	        this.pdfDocument.open();
	        this.pdfDocument.addTitle("Print Document");
	        this.pdfDocument.addSubject(document.getTitle());
	        
			// parse document
			parseElementList(document.getElementsList());
			// output any remaining line
			outputCurrentLine(true);
			// add the margins to the accumulated height
			this.documentHeight = (int)(this.documentHeight + (marginTop+marginBottom));
		} catch (DocumentException de) {
			throw new DeviceException(de, "DataError", "Error writing PDF document for '"+document.getTitle()+"'");
		} catch(Throwable t) {
			throw new DeviceException(t, "DeviceError", "outputDocument() Exception processing '"+document.getTitle()+"' "+StringUtils.expandExceptionMsg(t));
		} finally {
			// Closing is skipped when nothing moved the writer off the top of the first page,
			// because closing a document with no content fails in iText.
			if(this.pdfDocument != null && (this.pdfWriter.getVerticalPosition(true) != this.pdfDocument.top() || this.pdfWriter.getPageNumber() > 1)) {
				this.pdfDocument.close();
			}
			clear();
		}
	}
	
	/**
	 * Convenience method to extract an int style value from a list of styles, supplying
	 * a default if not specified in the styles
	 * 
	 * @param styles			String containing style details
	 * @param styleName			String style name part to extract
	 * @param defaultValue		int value to assign if not supplied or invalid 
	 * @return	Integer
	 */
	protected Integer getIntStyleValue(String styles, String styleName, int defaultValue) {
		String styleValue = StringUtils.getStyleValue(styles, styleName);
		// An empty or missing style, or a non-integer value, yields the default; a parse failure
		// is logged, not thrown.
		if(StringUtils.notEmpty(styleValue)) {
			try {
				return Integer.parseInt(styleValue);
			} catch(NumberFormatException nfe) {
				logger.log(800, "Invalid integer value for style '"+styleName+"' in styles '"+styles+"', "+nfe);
			}
		}
		return defaultValue;
	}
	
	@Override
	protected void outputElement(IPageElement element, int start, int end, Alignment align, boolean wrap, String columnDefId) throws DeviceException {
		if(element.isVisible()) {
			if(element instanceof ITextElement) {
				super.outputElement(element, start, end, align, wrap, columnDefId);
			} else if(element instanceof IBarcodeElement) {
				// Any pending text line is flushed first so the barcode or image starts on its own
				// line after that text.
				outputCurrentLine(true);
				renderBarcode((IBarcodeElement)element, start, end, align, columnDefId);
			} else if(element instanceof IImageElement) {
				outputCurrentLine(true);
				renderImage((IImageElement)element, align);
			}
		}
	}
	
	/**
	 * Delegates to the superclass implementation
	 */
	@Override
	protected void outputImmediateLine(String text, Alignment align, EnumSet<Style> fontStyle, String colour) throws DeviceException {
		super.outputImmediateLine(text, align, fontStyle, colour);
	}
	
	/**
	 * Outputs current 'line'
	 * 
	 * @param addNewline	boolean indicating whether or not a newline character should also be output
	 * @throws DeviceException
	 */
	protected void outputCurrentLine(boolean addNewline) throws DeviceException {
		if(this.currentLine.isEmpty() == false) {
			this.currentLine.prepareItems();
			renderCurrentLine(addNewline);
		} else {
			// An empty line still counts one standard line height toward documentHeight, though
			// nothing is added to the PDF.
			this.documentHeight = (int)(this.documentHeight + (defaultFontSize*standardFontLineLeadingFactor));
		}
	}
	
	/**
	 * Renders the current line as a paragraph, with a leading based on the largest font on the line
	 * @param addNewLine		boolean indicating whether or not the line ends with a newline
	 * @throws DeviceException	in the event of a filing error
	 */
	private void renderCurrentLine(boolean addNewLine) throws DeviceException {
		if(this.currentLine.isEmpty() == false) {
			Paragraph p = new Paragraph();
			int dataLen = 0;
			float maxFontSize = defaultFontSize;
			for (DocumentParserBase.PrintItem item : this.currentLine.getItems()) {
				Chunk c = getChunk(item.data, item.fontStyle, item.colour);
				float fontSize = c.getFont().getCalculatedSize();
				if(fontSize > maxFontSize) {
					maxFontSize = fontSize;
				}
				p.add(c);
				dataLen += item.data.length();
			}
			
			// A line whose items are all empty strings gets an explicit newline, otherwise the
			// paragraph would take no vertical space.
			if(addNewLine && dataLen == 0) {
				// only here if blank line
				p.add(Chunk.NEWLINE);
			}
			
			// Lines containing a larger font use the tighter 1.2 leading factor; e.g. a 22pt
			// double-size font gives floor(26.4) = 26 instead of 33.
			float h = (maxFontSize > defaultFontSize ? ((float)Math.floor(maxFontSize*largeFontLineLeadingFactor)) : ((float)Math.floor(maxFontSize*standardFontLineLeadingFactor)));
			p.setLeading(h);
			// A line ended without a newline marks the next nextLine() call to be swallowed, since
			// the paragraph itself already ends the line.
			this.prematureNewline = !addNewLine;
			
			// reset the line processor
			this.currentLine.clear();
			
			try {
				// The height is counted before the add, so the measuring pass accumulates the same
				// total even though its output is discarded.
				this.documentHeight = (int)(this.documentHeight + h);
				this.pageLines++;
				this.pdfDocument.add(p);
			} catch (DocumentException de) {
				throw new DeviceException(de, "DataError", "Error writing PDF document ");
			}
		}
	}
	
	private Chunk getChunk(String text, Set<Style> fontStyle, String colour) {
		Chunk chunk = new Chunk(text);
		Color color = StringUtils.notEmpty(colour) ? ColourUtils.createColor(colour) : null;
		if(fontStyle != null && !fontStyle.isEmpty()) {
			float fontSize = defaultFontSize;
			// Double-wide and double-high both just double the font size, so the proportions
			// change uniformly, not in one direction only.
			if(fontStyle.contains(Style.DOUBLE_WIDE) || fontStyle.contains(Style.DOUBLE_HIGH)) {
				fontSize = defaultFontSize*2;
			}
			if(fontStyle.contains(Style.BOLD)) {
				if(fontStyle.contains(Style.ITALIC)) {
					chunk.setFont(FontFactory.getFont(defaultFontName, fontSize, Font.BOLDITALIC, color));
				} else {
					chunk.setFont(FontFactory.getFont(defaultFontName, fontSize, Font.BOLD, color));	
				}
			} else {
				if(fontStyle.contains(Style.ITALIC)) {
					chunk.setFont(FontFactory.getFont(defaultFontName, fontSize, Font.ITALIC, color));
				} else {
					chunk.setFont(FontFactory.getFont(defaultFontName, fontSize, Font.NORMAL, color));
				}
			}
			if(fontStyle.contains(Style.UNDERLINE)) {
				// setStyle here adds to the style already set, so underline and strikeout combine
				// with bold or italic.
				chunk.getFont().setStyle(Font.UNDERLINE);
			}
			if(fontStyle.contains(Style.STRIKEOUT)) {
				chunk.getFont().setStyle(Font.STRIKETHRU);
			}
		} else if(color != null) {
			chunk.setFont(FontFactory.getFont(defaultFontName, defaultFontSize, Font.NORMAL, color));
		} else {
			chunk.setFont(standardFont);
		}
		
		return chunk;
	}
	
	/**
	 * Method to output a Barcode to the document
	 * @param element			IBarcodeElement defining properties of the barcode (type, height, data, HRI etc)
	 * @param start				start position (in chars)
	 * @param end				end position (in chars)
	 * @param align				Alignment
	 * @param columnDefId		String containing optional column definition id, if the element is actually a chunk of a wider element
	 * @throws DeviceException	if anything goes wrong
	 */
	private void renderBarcode(IBarcodeElement element, int start, int end, Alignment align, String columnDefId) throws DeviceException {
		try {
			Barcode barcode = null;
			String data = element.getData();
			
			// Empty data fails here and is then caught below, so the barcode is skipped with a log
			// entry rather than an exception.
			if(StringUtils.isEmpty(data)) {
				throw new IllegalArgumentException("No Data");
			}
			
			switch(element.getBarcodeType()) {
				case EAN_8:
					barcode = new BarcodeEAN();
					barcode.setCodeType(Barcode.EAN8);
					break;
				case EAN_128:
					barcode = new Barcode128();
					break;

				case UPC_A:
					barcode = new BarcodeEAN();
					barcode.setCodeType(Barcode.UPCA);
					break;
				
				case ITF_2of5:
					barcode = new BarcodeInter25();
					((BarcodeInter25)barcode).setGenerateChecksum(false);
					break;
				case CODE_39:
					barcode = new Barcode39();
					((Barcode39)barcode).setStartStopText(false);
					break;
				case UNKNOWN:
				case EAN_13:
				default:
					barcode = new BarcodeEAN();
					barcode.setCodeType(Barcode.EAN13);
					
					// For EAN-13, twelve digits get a check digit appended; shorter data is
					// right-padded with zeros to twelve first, e.g. "123" becomes "123000000000"
					// plus a check digit. Thirteen or more digits are used unchanged.
					if(data.length() == 12) {
						data = data+StringUtils.calculateEANCheckDigit(data);
					} else if(data.length() < 13) {
						data = StringUtils.padRightZeros(data, 12);
						data = data+StringUtils.calculateEANCheckDigit(data);
					}
					
					break;
			}
			
			if(barcode != null) {
				barcode.setCode(data);
				barcode.setTextAlignment(Element.ALIGN_CENTER);
				
				if(element.getHri()) {
					barcode.setFont(standardFont.getBaseFont());
				} else {
					// A null font suppresses the human-readable text under the bars.
					barcode.setFont(null);
				}
				
				switch(element.getBarcodeSize()) {
					case LARGE:
						barcode.setX(barcode.getX()*2f);
						barcode.setBarHeight(barcode.getBarHeight()*1.75f);
						barcode.setSize(defaultFontSize);
						barcode.setBaseline(defaultFontSize);
						break;
					case MEDIUM:
						barcode.setX(barcode.getX()*1.75f);
						barcode.setBarHeight(barcode.getBarHeight()*1.5f);
						barcode.setSize(defaultFontSize);
						barcode.setBaseline(defaultFontSize);
						break;
					case TINY:
						// TINY keeps the default bar width and height; only the text size and
						// baseline follow the font size.
						barcode.setSize(defaultFontSize);
						barcode.setBaseline(defaultFontSize);
						break;
					case SMALL:
					default:
						barcode.setX(barcode.getX()*1.5f);
						barcode.setBarHeight(barcode.getBarHeight()*1.25f);
						barcode.setSize(defaultFontSize);
						barcode.setBaseline(defaultFontSize);
						break;
				}
				
				PdfContentByte cb = pdfWriter.getDirectContent();
				
				Image image = barcode.createImageWithBarcode(cb, null, null);
                
                Chunk chunk = new Chunk(image, 0, 0);
                chunk.setFont(standardFont);
                
                logger.log(400, "image.getWidth()="+image.getWidth()+" image.getHeight()="+image.getHeight());
                
                // Only the bar height and the spacing are counted toward documentHeight, not the
                // height of the human-readable text.
                this.documentHeight = (int)(this.documentHeight + barcode.getBarHeight());
                
                Paragraph p = new Paragraph(chunk);
                p.setSpacingBefore(BARCODE_PARAGRAPH_SPACING_BEFORE); // arbitrary
                p.setFont(standardFont);
                p.setAlignment(getElementAlignment(align));
				
                pdfDocument.add(p);
                this.documentHeight = this.documentHeight + BARCODE_PARAGRAPH_SPACING_BEFORE;
			}
		} catch (DocumentException de) {
			throw new DeviceException(de, "DataError", "Error writing barcode barcode '"+element.getBarcodeType()+"' to PDF document ");
		} catch(Throwable t) {
			logger.log(1000, "Error rendering barcode type '"+element.getBarcodeType()+"', data '"+element.getData()+"', "+StringUtils.expandExceptionMsg(t));
		}
	}
	
	/**
	 * Method to output an image to the document
	 * @param imageElement		IImageElement defining properties of the image to render
	 * @param align				Alignment
	 * @throws DeviceException	if anything goes wrong
	 */
	private void renderImage(IImageElement imageElement, Alignment align) throws DeviceException {
		try {
			Image image = resolveImage(imageElement, align);
			if(image != null) {
				image.setAlignment(getImageAlignment(align));
				
				Rectangle pageSize = this.pdfDocument.getPageSize();
				String styles = document.getStyle();
				// Margins are re-read from the styles here; a null style string must be accepted
				// by StringUtils.getStyleValue for this to work.
				int margin = getIntStyleValue(styles, STYLE_MARGIN, (int)defaultMargin);
				int marginLeft = getIntStyleValue(styles, STYLE_MARGIN_LEFT, margin);
				int marginRight = getIntStyleValue(styles, STYLE_MARGIN_RIGHT, margin);
				
				float netPageWidth = pageSize.getWidth()-(marginLeft+marginRight);
				
				// Images wider than the space between the margins are scaled down keeping their
				// aspect ratio.
				if(image.getPlainWidth() > netPageWidth) {
					float desiredScaleRatio = netPageWidth/image.getPlainWidth();
					image.scaleAbsolute(image.getPlainWidth()*desiredScaleRatio, image.getPlainHeight()*desiredScaleRatio);
				}
				if(image.getPlainHeight() > pageSize.getHeight()) {
					// The height clamp is applied after width scaling and does not keep the aspect
					// ratio.
					image.scaleAbsoluteHeight(pageSize.getHeight());
	            }
				this.documentHeight = (int)(this.documentHeight + image.getPlainHeight());
				this.pdfDocument.add(image);
			}
		} catch (DocumentException de) {
			throw new DeviceException(de, "DataError", "Error writing image '"+imageElement.getDescription()+"' to PDF document ");
		} catch(Exception e) {
			throw new DeviceException(e, "DeviceError", "Error reading image '"+imageElement.getDescription()+"'");
		}
	}
	
	/**
	 * Used by renderImage()
	 * @param imageElement		IImageElement
	 * @param align				Alignment
	 * @return					Image read in, or null if no filename or data
	 * @throws BadElementException
	 * @throws MalformedURLException
	 * @throws IOException
	 * @throws DocumentException
	 */
	private Image resolveImage(IImageElement imageElement, Alignment align) throws BadElementException, MalformedURLException, IOException, DocumentException {
		Image image = null;
		// Inline image data takes precedence over an image key, which takes precedence over a
		// filename.
		if(imageElement.getData() != null && imageElement.getData().length != 0) {
			image = Image.getInstance(imageElement.getData());
		} else {
			File f = null;
			String imageFilename;
			if(imageElement.getImageKey() != null && StringUtils.notEmpty(imageElement.getImageKey().getImageId())) {
				imageFilename = ImageHelper.resolveImageFilename(imageElement.getImageKey());
				f = new File(imageFilename);
			} else if(StringUtils.notEmpty(imageElement.getOriginalFilename())) {
				imageFilename = imageElement.getOriginalFilename();
				f = new File(imageFilename);
				// Relative filenames are resolved against the image directory of ImageHelper
				// rather than the working directory.
				if (!f.isAbsolute()) {
					imageFilename = ImageHelper.buildFullPathname(imageFilename);
					f = new File(imageFilename);
				}
			}
			if(f != null) {
				if(f.exists()) {
					image = Image.getInstance(f.getAbsolutePath());
				} else {
					logger.log(800, "renderImage() Can't find image file '"+f.getAbsolutePath()+"'");
				}
			} else {
				logger.log(800, "renderImage() No data or filename supplied for image");
			}
		}
		return image;
	}
	
	private int getElementAlignment(Alignment align) {
    	return (align == null || align == Alignment.LEFT ? Element.ALIGN_LEFT : (align == Alignment.CENTRE ? Element.ALIGN_CENTER : Element.ALIGN_RIGHT));
    }
	
	private int getImageAlignment(Alignment align) {
		return (align == null || align == Alignment.LEFT ? Image.ALIGN_LEFT : (align == Alignment.CENTRE ? Image.ALIGN_CENTER : Image.ALIGN_RIGHT));
	}
	
	/**
	 * Starts a newline in the output sequence
	 * 
	 * @throws DeviceException	in the event of a filing error
	 */
	protected void nextLine() throws DeviceException {
		// This skips the newline already implied by a line that was rendered without one, and
		// always resets the flag for the next line.
		if(this.prematureNewline == false) {
			try {
				this.documentHeight = (int)(this.documentHeight + (defaultFontSize*standardFontLineLeadingFactor));
				this.pageLines++;
				this.pdfDocument.add(new Paragraph(Chunk.NEWLINE));
			} catch (DocumentException de) {
				throw new DeviceException(de, "DataError", "Error writing PDF document ");
			}
		}
		this.prematureNewline = false;
	}
	
	/**
	 * Adds a page break to the output 
	 * 
	 * @throws DeviceException	in the event of a filing error
	 */
	protected void nextPage() throws DeviceException {
		logger.log(400, "PdfFixedFontPrintDocumentRenderer.nextPage() called with pageLines="+this.pageLines);
		this.pdfDocument.newPage();
		this.pageLines = 0;
	}
	
	protected String getElementColour(IPageElement element) {
		// An empty element colour falls back to the most recently pushed non-empty colour from
		// getColours(), searching from the end of the list.
		if(element.getColour().length() != 0) {
			return element.getColour();
		} else {
			List<String> colours = getColours();
			for(int i=colours.size()-1; i>=0; i--) {
				if(StringUtils.notEmpty(colours.get(i))) {
					return colours.get(i);
				}
			}
			return null;
		}
	}
	
	@Override
	protected void clear() {
		super.clear();
		// The writer is dropped along with the document, so nothing may use either after a render
		// until renderDocument sets them again.
		this.pdfDocument = null;
		this.pdfWriter = null;
		this.currentYPos = 0;
		this.prematureNewline = false;
		this.pageLines = 0;
	}
	
	/**
	 * Page events are only logged, apart from the paragraph and section positions, which are
	 * stored in currentYPos.
	 */
	public class PageEvents extends PdfPageEventHelper {
		@Override
		public void onChapter(PdfWriter writer, Document document, float paragraphPosition, Paragraph title) {
			super.onChapter(writer, document, paragraphPosition, title);
            logger.log(400, "PageEvents.onChapter()");
		}
		@Override
		public void onChapterEnd(PdfWriter writer, Document document, float position) {
			super.onChapterEnd(writer, document, position);
			logger.log(400, "PageEvents.onChapterEnd()");
		}
		@Override
		public void onCloseDocument(PdfWriter writer, Document document) {
			super.onCloseDocument(writer, document);
			logger.log(400, "PageEvents.onCloseDocument()");
		}
		@Override
		public void onEndPage(PdfWriter writer, Document document) {
			super.onEndPage(writer, document);
			logger.log(400, "PageEvents.onEndPage()");
		}
		@Override
		public void onGenericTag(PdfWriter writer, Document document, Rectangle rect, String text) {
			super.onGenericTag(writer, document, rect, text);
			logger.log(400, "PageEvents.onGenericTag() rect="+rect+" text="+text);
		}
		@Override
		public void onOpenDocument(PdfWriter writer, Document document) {
			super.onOpenDocument(writer, document);
			logger.log(400, "PageEvents.onOpenDocument()");
		}
		@Override
		public void onParagraph(PdfWriter writer, Document document, float paragraphPosition) {
			super.onParagraph(writer, document, paragraphPosition);
			logger.log(400, "PageEvents.onParagraph() paragraphPosition="+paragraphPosition);
			currentYPos = paragraphPosition;
		}
		@Override
		public void onParagraphEnd(PdfWriter writer, Document document, float paragraphPosition) {
			super.onParagraphEnd(writer, document, paragraphPosition);
			logger.log(400, "PageEvents.onParagraphEnd() paragraphPosition="+paragraphPosition);
			currentYPos = paragraphPosition;
		}
		@Override
		public void onSection(PdfWriter writer, Document document, float paragraphPosition, int depth, Paragraph title) {
			super.onSection(writer, document, paragraphPosition, depth, title);
			logger.log(400, "PageEvents.onSection() paragraphPosition="+paragraphPosition+" depth="+depth);
			currentYPos = paragraphPosition;
		}
		@Override
		public void onSectionEnd(PdfWriter writer, Document document, float position) {
			super.onSectionEnd(writer, document, position);
			logger.log(400, "PageEvents.onSectionEnd() position="+position);
			currentYPos = position;
		}
		@Override
		public void onStartPage(PdfWriter writer, Document document) {
			super.onStartPage(writer, document);
			logger.log(400, "PageEvents.onStartPage()");
		}
	}
}
