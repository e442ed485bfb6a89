package com.lorvemex.coreUI.peripherals.printer;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

/**
 * Interface for a printer proxy. Extends IPrinter so the proxy can be used wherever a printer
 * is expected, and defines the tags and attributes used for proxied printer commands.
 */
public interface IPrinterProxy extends IPrinter, IHardwareDeviceProxy
{

	/** Name to call proxy for retrieval from hardware devices map */
	public static final String PRINTER_PROXY_NAME = "PrinterProxy";

	/** Attribute containing the port name */
	public static final String ATTR_ADDRESS = "address";
	
	/** Tag to indicate the Print() command */
	public static final String TAG_PRINT = "print";
	
	/** Tag to indicate the Println() command */
	public static final String TAG_PRINTLN = "println";
	
	/** Tag to indicate Print Document command */
	public static final String TAG_PRINT_DOCUMENT = "printDocument";
	
	/** Tag used to indicate a config change */
	public static final String TAG_CONFIG = "config";

	/** Tag used to indicate a Station change */
	public static final String TAG_STATION = "station";

	/** Tag used to indicate a FontStyle change */
	public static final String TAG_FONT_STYLE = "fontStyle";

	/** Tag used to indicate a FontSize change */
	public static final String TAG_FONT_SIZE = "fontSize";
	
	/** Tag used to indicate a Colour change */
	public static final String TAG_COLOUR = "colour";
	
	/** Tag used to indicate a printBarcode change */
	public static final String TAG_PRINT_BARCODE = "printBarcode";

	/** Attribute type used to indicate the type of barcode */
	public static final String ATTR_BARCODE_TYPE = "type";

	/** Attribute type used to indicate the style of barcode*/
	public static final String ATTR_BARCODE_STYLE = "style";

	/** Attribute type used to indicate the position of the Human Readable Interpretation */
	public static final String ATTR_BARCODE_HRI = "hri";

	/** Attribute type used to indicate the alignment of the barcode*/
	public static final String ATTR_ALIGN = "align";

	/** Tag used to indicate a printBitmap change */
	public static final String TAG_PRINT_BITMAP = "printBitmap";

	/** Tag used to indicate a printBitmap offset change */
	public static final String TAG_PRINT_POSITION = "position";

	/** Tag used to indicate a NextPage() command */
	public static final String TAG_NEXTPAGE = "nextPage";

	/** Tag used to indicate a Flush() command */
	public static final String TAG_FLUSH = "flush";

	/** Tag used to indicate a SendPrintCompleteEvent command */
	public static final String TAG_SEND_PRINT_COMPLETE = "sendPrintComplete";

	/** Tag used to indicate a reset command */
	public static final String TAG_RESET = "reset";

	/** Tag used to indicate a GrabDocument command */
	public static final String TAG_GRAB_DOCUMENT = "grabDocument";

	/** Tag used to indicate a ReleaseDocument command */
	public static final String TAG_RELEASE_DOCUMENT = "releaseDocument";

	/** Tag used to indicate a FlipDocument command */
	public static final String TAG_FLIP_DOCUMENT = "flipDocument";

	/** Tag used to indicate a ReadDocument command */
	public static final String TAG_READ_DOCUMENT = "readDocument";

	/** Tag used to indicate a Cancel command */
	public static final String TAG_CANCEL = "cancel";

	/** Attribute to indicate the timeout for commands*/
	public static final String ATTR_TIMEOUT = "timeout";

}
