package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.EnumSet;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Contract for a printer driver. Text and images are buffered by print, println and printBitmap,
 * and only reach the device on flush.
 */
public interface IPrinter extends IHardwareDevice {

    /**
     * Error codes in the 1000 range for printer failures; other device types must not reuse these
     * numbers.
     */
    public final int ERROR_CODE_GENERAL_PRINTING_ERROR          = 1001;
    public final int ERROR_CODE_DOCUMENT_INSERT_FAILED          = 1002;
    public final int ERROR_CODE_DOCUMENT_REMOVE_FAILED          = 1003;
    public final int ERROR_CODE_DOCUMENT_FLIP_FAILED          	= 1004;

    /**
    * The printer station
    */
    @XmlType(name = "Station")
    @XmlEnum
    public enum Station {
        /**
         * Station choice decides which paper path print calls go to; RECEIPT_AND_AUDIT sends to
         * both.
         */
        RECEIPT,
        AUDIT,
        DOCUMENT,
        RECEIPT_AND_AUDIT
    };

    /**
    * The printer status
    */
    @XmlType(name = "Status")
    @XmlEnum
    public enum Status {
        /**
         * Each status is either an error, which stops printing, or a warning, which allows it; see
         * the two sets below.
         */
        AUDIT_PAPER_OUT,
        LID_OPEN,
        OUT_OF_INK,
        JAMMED,
        PAPER_OUT,
        AUDIT_PAPER_LOW,
        PAPER_LOW;

        /**
         * A constant added to Status must also be added to one of these sets, or callers checking
         * errors and warnings will miss it.
         */
        private static EnumSet<Status> errorSet =  EnumSet.of(AUDIT_PAPER_OUT, LID_OPEN, OUT_OF_INK, JAMMED, PAPER_OUT);
        private static EnumSet<Status> warningSet =  EnumSet.of(AUDIT_PAPER_LOW, PAPER_LOW);

        /**
         * Returns the shared set itself, so callers must not change it.
         */
        public static EnumSet<Status> getErrorSet() {
            return errorSet;
        }
        public static EnumSet<Status> getWarningSet() {
            return warningSet;
        }
    }
    
    /**
     * The supported printer capabilities.
     */
    @XmlType(name = "PrinterCapabilities")
    @XmlEnum
    public enum PrinterCapabilities {
    	/**
    	 * Callers check for HAS_AUTO_CUT before asking for a paper cut.
    	 */
    	HAS_AUTO_CUT
    }
	
    /**
     * Document (slip) features a printer may offer; callers check this set before calling
     * flipDocument or readDocument.
     */
    @XmlType(name = "DocumentSupport")
    @XmlEnum
    public enum DocumentSupport {
    	DOCUMENT_PRINT,
    	DOCUMENT_FLIP,
    	DOCUMENT_READER,
    	DOCUMENT_READER_ON_REVERSE,
    	DOCUMENT_PRINT_FACE_UP,
    	DOCUMENT_PRINT_FACE_DOWN,
    	CHEQUE_PRINT_LANDSCAPE
   }
    
    
    /**
     * Used to describe a normal/double height and normal/double width font.
     */
    @XmlType(name = "FontSize")
    @XmlEnum
    public enum FontSize {
        /**
         * SMALL, NORMAL and LARGE map to the normal/double height and width fonts the printer
         * offers.
         */
        SMALL, NORMAL, LARGE
    }
    
    /**
    * Can be used to print barcodes so they scale with the print
    * in different orientations.
    * The "SMALL" value is the smallest recommended size, any scale
    * below this an become unreliable
    */
    @XmlType(name = "BarcodeStyle")
    @XmlEnum
    public enum BarcodeStyle {
        /**
         * TINY is below the smallest reliable size, so scanning it may fail.
         */
        TINY, SMALL, MEDIUM, LARGE
    };


    /**
     * Pass printer specific configuration.
     * @param config 
     */    
    public void setConfig(String config);
    
    /**
     * Get the width of the printer to enable print data positioning to be performed
     * 
     * @param aStation Station type (Audit or Receipt)     
     * @return The width in mm as stipulated by .ipb file
     */
    public int getPrintWidth(Station aStation); 
    
    /**
     * Empty when the printer has no document station.
     */
    public EnumSet<DocumentSupport> getDocumentSupport();

    /**
     * Empty when the printer reports no extra capabilities.
     */
    public EnumSet<PrinterCapabilities> getPrinterCapabilities();
    
    
    /**
     * @return The list of printer station failure conditions
     */
    public EnumSet<Status> getPrinterStatus();
    
    /**
     * @param aStation The Station to Set
     * @throws DeviceException 
     */
    public void setStation(Station aStation) throws DeviceException;
    
    /**
     * @return The Station that is currently set 
     */
    public Station getStation();
    
    /**
     * Has no XmlType name, so the schema uses the default derived from the enum.
     */
    @XmlEnum
    public enum RotateMode {
        ROTATE_RIGHT,
        ROTATE_LEFT,
        ROTATE_180
    }
    
    /**
     * Set the rotate mode of a printer station.
     * @param aStation
     * @param mode
     * @throws DeviceException 
     */
    public void setRotatedMode(Station aStation, RotateMode mode) throws DeviceException;    

    /**
     * @param aStation
     * @return printer station rotate mode
     */
    public RotateMode getRotatedMode(Station aStation);

    /**
     * Every driver must implement these; they set the style and return the style in force before.
     */
    public EnumSet<Style> setFontStyle(EnumSet<Style> aFontStyle); // MUST BE SUPPORTED !
    public EnumSet<Style> getFontStyle();                          // MUST BE SUPPORTED !
    
    /**
     * Returns the size that was in force before, so callers can restore it.
     */
    public FontSize setFontSize(FontSize aFontSize);
    public FontSize getFontSize();

    
    /**
     * This is used to send colour information to a printer
     * @param colour the colour to set in the printer
     * @return previously set colour
     */
    public String setColour(String colour);
    /**
     * Returns the colour last set with setColour.
     */
    public String getColour();
    
    
    
    /**
     * copyStation = Printer that this printer should request a copy from       
     * @param copyStation = Printer that this printer should request a copy from       
     * @throws DeviceException
     */
    public void setCopyPrinter(IPrinter copyStation) throws DeviceException;

    /**
     * Prints a whole document at once instead of through the print buffer and flush.
     */
    public void print(IPrintDocument aDocument) throws DeviceException;

    
    /**
     * @param aDocument Object to send to printer 
     * @param copies Number of copies to print
     * @throws DeviceException 
     */
    public void print(IPrintDocument aDocument, int copies) throws DeviceException;
    
    /**
     * Insert text into the printer buffer, with the default alignment (left)
     * before sending it to the printer using the flush method.
     * <P>
     * e.g.
     * <ol>
     * <li>Add various regular chunks of data to the printer buffer using this print method</li>
     * <li>Add any extras such as barcodes, scanned or image data</li>
     * <li>Send the entire print object to the printer using the flush call</li>
     * </ol>
     * @param text the text to print. To print bullet points pass in the character 0x95
     * @throws DeviceException
     * @see #flush()
     */
    public void print(String text) throws DeviceException;
    
    /**
     * Insert text into the printer buffer, with Alignment.LEFT = default
     * before sending it to the printer using the flush method.
     * e.g.
     * <ol>
     * <li>Add various regular chunks of data to the printer buffer using this print method</li>
     * <li>Add any extras such as barcodes, scanned or image data</li>
     * <li>Send the entire print object to the printer using the flush call</li>
     * </ol>
     * 
     * @param text the text to print. To print bullet points pass in the character 0x95
     * @param aAlignment  the alignement of the data (left, centre , right)
     * @throws DeviceException
     * @see #flush()
     */
    public void print(String text, Alignment aAlignment) throws DeviceException;
    
    /**
     * Insert text into the printer buffer, with Alignment.LEFT = default
     * before sending it to the printer using the flush method.
     * i.e.
     * <ol>
     * <li>Add various regular chunks of data to the printer buffer using this print method</li>
     * <li>Add any extras such as barcodes, scanned or image data</li>
     * <li>Send the entire print object to the printer using the flush call</li>
     * </ol>
     * <p> 
     * <b>Note:</b> Line remains open until page end signal is sent. This is useful when printing
     * for example barcodes and text on the same line.
     * 
     * @param text the text to print. To print bullet points pass in the character 0x95
     * @throws DeviceException
     * @see #flush() 
     */
    public void println(String text) throws DeviceException;
    
    /** 
     * Insert text into the printer buffer and set the alignment
     * before sending it to the printer using the flush method.
     * <ol>
     * <li>Add various regular chunks of data to the printer buffer using this print method</li>
     * <li>Add any extras such as barcodes, scanned or image data</li>
     * <li>Send the entire print object to the printer using the flush call</li>
     * </ol>
     * <p>
     * <b>Note:</b> Line remains open until page end signal is sent. This is useful when printing
     * for example barcodes and text on the same line.
     * 
     * @param text the text to print. To print bullet points pass in the character 0x95
     * @param aAlignment  the alignement of the data (left, centre , right)
     *
     * @throws DeviceException
     * @see #flush()
     */
    public void println(String text, Alignment aAlignment) throws DeviceException;

    /**
     * Adds a barcode to the buffer; printNumbers adds the human-readable digits, and size picks a
     * BarcodeStyle.
     */
    public void printBarcode(String data, BarcodeType type, BarcodeStyle size, boolean printNumbers, Alignment aAlignment) throws DeviceException;

    
    /**
     * Insert an image buffer into the buffer send to the printer
     * Can be used to add a logo to a receipt, or printing out 
     * any captured or scanned data e.g. Signatures
     * 
     * @param anImage the image
     * @param aAlignment  the alignement of the image (left, centre , right)
     * @throws DeviceException
     * @see #flush() 
     */
    public void printBitmap(IImageElement anImage, Alignment aAlignment) throws DeviceException;

    /**
     * Insert an image buffer into the buffer send to the printer
     * Can be used to add a logo to a receipt, or printing out 
     * any captured or scanned data e.g. Signatures
     * 
     * @param anImage the image
     * @param alignment  the alignement of the image (left, centre , right)
     * @throws DeviceException
     */
    public void printBitmap(byte[] anImage, Alignment alignment) throws DeviceException;
    
    /**
     * Remove the document and then prepare for the next page
     * @throws DeviceException
     */
    public void nextPage() throws DeviceException;
    
    /**
     * Send the print buffer to the printer
     * 
     * @throws DeviceException
     */
    public void flush() throws DeviceException;

    /**
     * Generate a printcomplete event after the device becomes ready. Only generate
     * the event if print was requested
     * 
     * @throws DeviceException 
     */    
    public void sendPrintComplete() throws DeviceException;
    
    /**
     * Generate a printcomplete event after the device becomes ready. Only generate
     * the event if print was requested. User supplied print sequence number to correlate with printcomplete events
     * 
     * @param printSequenceNumber
     * @throws DeviceException 
     */
    public void sendPrintComplete(int printSequenceNumber) throws DeviceException;
    
    /**
     * 
     * @return true if send print complete is enabled
     */
    public boolean getSendPrintComplete(); 
    
    /**
     * @return true if printer has completed printing
     */
    public boolean isPrintComplete();
    
    /**
     * @return true if a print request has been sent to the device
     */
    public boolean getPrintRequested();    
    
    
    /**
     * Lets the caller clear the flag once the print complete event has been handled.
     */
    public void setPrintRequested(boolean printRequested);
    
    /**
     * Reset to a default state, cancel any orders.
     * 
     * @throws DeviceException
     */
    public void reset() throws DeviceException;
    
    /**
     * Grab document and move to print position
     * 
     * @throws DeviceException
     */
    public void grabDocument() throws DeviceException;
    
    /**
     * Release document and move to default position
     * 
     * @throws DeviceException
     */
    public void releaseDocument() throws DeviceException;    

    /**
     * @return true if document is inserted
     * @throws DeviceException
     */
    public boolean isDocumentInserted() throws DeviceException;
        
    /**
     * If supported flip the document 180 degrees.
     * 
     * @throws DeviceException
     */
    public void flipDocument() throws DeviceException;

    /**
     * If supported move the document to magentic reader station 
     * 
     * @throws DeviceException
     */

    public void readDocument() throws DeviceException;

    
    /**
     * Document station state; callers wait for DOCUMENT_INSERTED before printing on a slip.
     */
    @XmlType(name = "DocumentStatus")
    @XmlEnum
    public enum DocumentStatus {
    	/**
    	 * Document station is not in use.
    	 */
    	IDLE,
        AWAITING_DOCUMENT,
    	DOCUMENT_INSERTED,
    	PRINTING,
    	FLIPPING,
    	READING,
    	REMOVING_DOCUMENT
    }

    /**
     * Get the document status
     * @return Document status
     */
    public DocumentStatus getDocumentStatus();
    
    
     /**
     * Cancel the current print operation.
     */
    public void cancel();
}
