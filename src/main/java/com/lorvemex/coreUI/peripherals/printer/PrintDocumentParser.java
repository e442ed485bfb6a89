package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.DocumentParserBase;
import com.lorvemex.coreUI.print.IBarcodeElement;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.EnumSet;

/**
 * This class is used to output a print document to a printer.
 */
public class PrintDocumentParser extends DocumentParserBase {

	private IPrinter printer = null;
	
	public PrintDocumentParser(IPrinter printer) {
		super();
		this.printer = printer;
	}

	/**
	 * Output a print document
	 * @param document Print document to output
	 * @throws DeviceException 
	 */
	public void outputDocument(IPrintDocument document) 
		throws DeviceException
	{
		// Clearing first removes any state left over from an earlier call that failed partway
		// through.
		clear();
			
		this.document = document;
		
		// If the document width matches the printer width, or is unspecified then we use native alignment
		if (document.getWidth() == 0 
				|| document.getWidth() == printer.getPrintWidth(printer.getStation())) {
			useNativeAlignment = true;
		}
		
		this.printWidth = document.getWidth();
		// The fallback order is document width, then printer station width, then 40 columns. For
		// example, widths of 0 and 0 give 40 with native alignment.
		if (printWidth == 0) {
			
			printWidth = printer.getPrintWidth(printer.getStation());
			if (printWidth == 0) {
				printWidth = 40;
				useNativeAlignment = true;
			}
		}
					
		// Text is buffered into currentLine, so the final line only reaches the printer through
		// the outputCurrentLine call below.
		parseElementList(document.getElementsList());
		
		outputCurrentLine(true);		
		// Flushing after the last line makes sure the buffered output is sent before the parser
		// state is cleared.
		printer.flush();

		// Clear state before returning
		clear();
	}	

	public void setPrinter(IPrinter printer) {
		this.printer = printer;
	}
	
	public IPrinter getPrinter() {
		return this.printer;
	}
	
	@Override
	protected void outputElement(IPageElement element, int start, int end, Alignment align
			, boolean wrap, String columnDefId) throws DeviceException 
	{

		// Hidden elements are skipped before dispatch, so no barcode or image is printed for them
		// and no pending line is flushed.
		if (!element.isVisible()) {
			return;		// Don't display invisible elements
		}
		
		if (element instanceof ITextElement) {

			super.outputElement(element, start, end, align, wrap, columnDefId);
		
		} else if (element instanceof IBarcodeElement) {

			// Need to flush any pending data before changing to full width font
			outputCurrentLine(true);
			
			// Now output the barcode
			IBarcodeElement barcodeElement = (IBarcodeElement)element;
			// The barcode goes straight to the printer, so any buffered text must already have
			// been written out.
			printer.printBarcode(barcodeElement.getData(), barcodeElement.getBarcodeType(), 
				barcodeElement.getBarcodeSize(), barcodeElement.getHri(), align);
								
		} else if (element instanceof IImageElement) {
		
			// Need to flush any pending data before changing to bitmap mode
			outputCurrentLine(true);
			
			// Now output the image
			IImageElement imageElement = (IImageElement)element;
			printer.printBitmap(imageElement, align);
			
		}
	}
	
	@Override
	protected void outputImmediateLine(String text, Alignment align, EnumSet<Style> fontStyle, String colour) 
		throws DeviceException {
		
		// A style set here is reset straight after the line, so it does not carry over into later
		// output.
		if ((fontStyle != null) && (!fontStyle.isEmpty())) {
			printer.setFontStyle(fontStyle);
            printer.println(text, align);

            // Now reset the fontStyle (OTHERWISE IT WILL AFFECT ALL SUBSEQUENT OUTPUT!!!)
            printer.setFontStyle(EnumSet.noneOf(Style.class));
			
		} else 	{
            printer.println(text, align);
		}
		
	}
	
	protected void outputCurrentLine(boolean addNewline) 
		throws DeviceException {
	
		// An empty line prints nothing, not even the newline, so repeated calls do not add blank
		// lines.
		if (!currentLine.isEmpty()) {
			
			// Remove any unnecessary spacing chars going from left to right		
			currentLine.prepareItems();	
			
			EnumSet<Style> fontStyle = EnumSet.noneOf(Style.class);
            // The printer is only told about a style change when the style actually differs from
            // the previous item, and a null style counts as plain.
            for (PrintItem item : currentLine.getItems()) {
			
				// Change the fontstyle if necessary
				if ((item.fontStyle != null) && (!item.fontStyle.equals(fontStyle))) {
                    fontStyle = item.fontStyle;
					printer.setFontStyle(fontStyle);
				} else if ((item.fontStyle == null) 
						&& (!fontStyle.equals(EnumSet.noneOf(Style.class)))) {

	                fontStyle = EnumSet.noneOf(Style.class);
					printer.setFontStyle(fontStyle);
				}
				
				// Now output text
				printer.print(item.data);	
			}
			
			// Now reset the fontstyle for the next line
			if (!fontStyle.equals(EnumSet.noneOf(Style.class))) {
				// The style is reset to plain at the end of each line, so the next line always
				// starts unstyled.
				fontStyle = EnumSet.noneOf(Style.class);
				printer.setFontStyle(fontStyle);
			}
			
			if (addNewline) {
				// Passing null to println ends the line without adding any text.
				printer.println(null);				
			} 					
			
			currentLine.clear();
		}
		
	}
	
	protected void nextLine()
		throws DeviceException {
				
		printer.println(null);				
		
		
	}

	protected void nextPage()
		throws DeviceException {
				
		printer.nextPage();
	
	}
	
	@Override
	protected void clear() {
		super.clear();
	}
}
