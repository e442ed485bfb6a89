package com.lorvemex.coreUI.print;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;

import java.util.EnumSet;
import java.util.List;

/**
 * Prints a document to Html (using <pre> tags to preserve spaces in text).
 * This renderer uses <span> tags and CSS classes to add style attributes to the text.
 * 
 */
public class HtmlPrintDocumentRenderer extends DocumentParserBase implements IDocumentParser {
	private StringBuffer outputBuffer = null;
	private boolean addHtmlHeaders = true;
	
	/**
	 * Constructs and HTML format renderer.
	 * @param outputBuffer		StringBuffer where the HTML is written to.
	 */
	public HtmlPrintDocumentRenderer(StringBuffer outputBuffer) {
		super();
		this.outputBuffer = outputBuffer;
	}

	/**
	 * Constructs and HTML format renderer.
	 * 
	 * @param outputBuffer		StringBuffer where the HTML is written to.
	 * @param addHtmlHeaders		set to true to add HTML headers and complete page format (as opposed to just wrapping the document in a <pre> tag)
	 */
	public HtmlPrintDocumentRenderer(StringBuffer outputBuffer, boolean addHtmlHeaders) {
		super();
		this.outputBuffer = outputBuffer;
		this.addHtmlHeaders = addHtmlHeaders;
	}

	/**
	 * Parse and output the provided document
	 * 
	 * @param  document  the parsed printable document.
	 */	
	public void outputDocument(IPrintDocument document) throws DeviceException {
		clear();
		this.document = document;

		printWidth = document.getWidth();
		// A width of 0 falls back to 44 columns so that layout still has a non-zero width.
		if (printWidth == 0) printWidth = 44; // Arbitrary width.
		renderHtmlHeader();

		parseElementList(document.getElementsList());
		// This flushes the last partial line before the trailer and the final clear.
		outputCurrentLine(true);

		renderHtmlTrailer();
		clear();
	}
	
	/**
	 * Feed the renderer a print page element (from the document).
	 * This method is called when parsing a @link IPrintDocument.
	 */
	@Override
	protected void outputElement(IPageElement element, int offsetOverride, int marginOverride, Alignment alignment, boolean addDelimiter, String columnDefID) throws DeviceException {
		if (element.isVisible()) {
			if (element instanceof ITextElement) {
				super.outputElement(element, offsetOverride, marginOverride, alignment, addDelimiter, columnDefID);
			} else if (element instanceof IBarcodeElement) {
				// The pending text line is flushed first, so the barcode text or image starts on
				// its own line.
				outputCurrentLine(true);
				renderBarcode((IBarcodeElement)element, offsetOverride, marginOverride, alignment, columnDefID);
			} else if (element instanceof IImageElement) {
				outputCurrentLine(true);
				renderImage((IImageElement)element, alignment);
			}
		}
	}
	
	/**
	 * As per the super class, but with added support for colour. 
	 */
	protected void outputImmediateLine(String text, Alignment alignment, EnumSet<Style> fontStyle, String colour) throws DeviceException {
		// This override only delegates to the superclass and changes no behaviour.
		super.outputImmediateLine(text, alignment, fontStyle, colour);
	}

	/**
	 * Commit the current line content to the output buffer.
	 * 
	 * @param  addNewline  add a carriage return to the line.
	 */	
	protected void outputCurrentLine(boolean addNewline) throws DeviceException {
		// prepareItems runs before rendering so items are laid out before their text is written.
		if (!currentLine.isEmpty()) {
			currentLine.prepareItems();
			renderCurrentLine(addNewline);
		}
	}
	
	/**
	 * Output current line to the render.
	 * @param addNewLine	adds a new line if set to true
	 * @throws DeviceException
	 */
	protected void renderCurrentLine(boolean addNewLine) throws DeviceException {
		if (!currentLine.isEmpty()) {
			// Output each text item of the line.
			for (PrintItem item : currentLine.getItems()) {
				renderText(item.data, item.fontStyle, item.colour);
			}
			if(addNewLine) {
				renderNewline();
			}
			currentLine.clear();
		}
	}

	/**
	 * Output text to the output buffer with optional font style information.
	 * 
	 * @param text			text to output
	 * @param fontStyles		if non null, encoded font style information.
	 * @param colour		if non null, use the colour value when output the text.
	 */
	protected void renderText(String text, EnumSet<Style> fontStyles, String colour) {
		// Plain unstyled text skips the tag logic and is only escaped.
		if ((fontStyles != null && !fontStyles.isEmpty()) || !StringUtils.isEmpty(colour)) {
			String span = null;
			if (fontStyles != null && fontStyles.contains(Style.DOUBLE_WIDE)) {
				if (span == null)
					span = "<span";
				// recDouble is defined in the style block that renderHtmlHeader writes, so the two
				// must stay in step.
				span += " class=\"recDouble\"";
			}
			// Inverse swaps the colours: the requested colour becomes the background, Black by
			// default, and the text is White.
			if (fontStyles != null && fontStyles.contains(Style.INVERSE)) {
				String bgColour;
				if (StringUtils.notEmpty(colour))
					bgColour = colour;
				else
					bgColour = "Black";

				// Setting colour here also means the else branch below is skipped, so no second
				// style attribute is added.
				colour = "White";
				if (span == null)
					span = "<span";
				// Colours are escaped because they go inside a quoted attribute value.
				span += " style=\"color:" + escapeHtml(colour) + ";background-color:" + escapeHtml(bgColour) + ";\"";

			} else if (StringUtils.notEmpty(colour)) {
				if (span == null)
					span = "<span";
				span += " style=\"color:" + escapeHtml(colour) + ";\"";
			}
			if (span != null) {
				span += ">";
				outputBuffer.append(span);
			}
			if (fontStyles != null) {
				// Tags close in the reverse order they open, which keeps the HTML properly nested.
				if (fontStyles.contains(Style.BOLD))
					outputBuffer.append("<b>");
				if (fontStyles.contains(Style.ITALIC))
					outputBuffer.append("<i>");
				if (fontStyles.contains(Style.UNDERLINE))
					outputBuffer.append("<u>");
				if (fontStyles.contains(Style.STRIKEOUT))
					outputBuffer.append("<s>");
			}
			
			outputBuffer.append(escapeHtml(text));

			if (fontStyles != null) {
				if (fontStyles.contains(Style.STRIKEOUT))
					outputBuffer.append("</s>");
				if (fontStyles.contains(Style.UNDERLINE))
					outputBuffer.append("</u>");
				if (fontStyles.contains(Style.ITALIC))
					outputBuffer.append("</i>");
				if (fontStyles.contains(Style.BOLD))
					outputBuffer.append("</b>");
			}
			if (span != null)
				outputBuffer.append("</span>");
		} else {
			// No styles, just output the text.
			outputBuffer.append(escapeHtml(text));
		}
	}

	/**
	 * Output HTML newline. 
	 */
	protected void renderNewline() {
		// Just use a regular carriage return character.
		outputBuffer.append('\n');
	}

	/**
	 * This escapes the five characters that are special in HTML text and attributes. Null is
	 * returned unchanged.
	 */
	private static String escapeHtml(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Render a barcode to HTML
	 * 
	 * @param element	describes the barcode attributes.
	 * @throws DeviceException
	 */
	private void renderBarcode(IBarcodeElement element, int offsetOverride, int marginOverride, Alignment alignment, String columnDefID) throws DeviceException {
		// Only the human readable text of the barcode is rendered.
		if (element.getHri()) {
			EnumSet<Style> fontStyle = getFontStyle(element);
			String colour = getElementColour(element);
			// The item width comes from the barcode data and its font style, then fitToWidth
			// limits it to the span between offset and margin.
			PrintItem printItem = new PrintItem(element.getData(), offsetOverride, getEffectiveWidth(element.getData(),fontStyle),fontStyle,colour);
			fitToWidth(printItem, marginOverride - offsetOverride);
			
			currentLine.addItem(printItem, offsetOverride, marginOverride, alignment, columnDefID);
			// The barcode text is flushed at once so it stays on a line of its own.
			outputCurrentLine(true);
		}
	}

	/**
	 * Render an image for HTML output
	 * 
	 * @param imageElement	describes the image to be printed.
	 * @param alignment 	specifies the alignment of the image.
	 * @throws DeviceException
	 */
	private void renderImage(IImageElement imageElement, Alignment alignment) throws DeviceException {
		// Images are not rendered.
	}
		
	/**
	 * Generate the HTML document header.
	 */
	protected void renderHtmlHeader() {
		if (addHtmlHeaders) {
			outputBuffer.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n");
			outputBuffer.append("<html lang=\"en-GB\">\n");  
			outputBuffer.append("<head><title>Print Document</title></head>\n");
			outputBuffer.append("<body>\n");
		}
		
		// The style block is written even when full headers are off, so the recText, recDouble and
		// recTable classes always resolve.
		outputBuffer.append("<style type=\"text/css\">\n");
		// pre whitespace with a monospace font keeps the column alignment of the receipt text.
		outputBuffer.append(" .recText {font-family:monospace; font-size:14px; width:360px; margin:0px; border:0px; padding:0px; white-space:pre;}\n");
		outputBuffer.append(" .recDouble {font-size:26px;}");
		outputBuffer.append(" .recTable {background-color:white; border:1px solid blue;}\n");
		outputBuffer.append("</style>\n");

		// The table uses both classes; renderHtmlTrailer closes the pre, td, tr and table opened
		// here.
		outputBuffer.append("<table class=\"recText recTable\"><tr><td><pre>");

	}

	/**
	 * Generate the HTML trailer with the <pre> tag and table tags closed.
	 */
	protected void renderHtmlTrailer() {
		outputBuffer.append("</pre></td></tr></table>\n");
		
		if (addHtmlHeaders) {
			outputBuffer.append("</body>\n");
			outputBuffer.append("</html>\n");
		}
	}
	/**
	 * Start a new line in the output buffer.
	 * 
	 * @throws DeviceException
	 */
	protected void nextLine() throws DeviceException {
		// The line is flushed without a newline because this method adds exactly one newline
		// itself.
		outputCurrentLine(false);
		renderNewline();
	}

	/**
	 * Called when a new page is required in the output (no-op, HTML is infinite in height!)
	 */
	protected void nextPage() throws DeviceException {
		// We don't have a page limits in HTML.
	}
	

	/**
	 * Get the colour for the specified print element.
	 */
	protected String getElementColour(IPageElement element) {
		// The element's own colour takes priority. Otherwise the most recently pushed non-empty
		// colour from the stack is used, and null means no colour.
		if (element.getColour().length() != 0)
			return element.getColour();
		
		List<String> colours = getColours();
		for (int i = colours.size() - 1 ; i >= 0; i--) {
			if (StringUtils.notEmpty(colours.get(i)))
				return colours.get(i);
		}
		
		return null;
	}

}
