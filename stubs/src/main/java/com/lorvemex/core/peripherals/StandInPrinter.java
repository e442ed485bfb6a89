// Stand-in device: a plain printer handed in to coreUI in place of real hardware; it keeps what it prints as text.
package com.lorvemex.core.peripherals;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceBase;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;
import com.lorvemex.coreUI.peripherals.printer.PrintDocumentParser;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A receipt printer of a given width (40 by default) that writes to a text buffer: text as it is,
 * a barcode as "[BARCODE type data]", an image as "[IMAGE]", a page end as "[PAGE]". Each font
 * style set is kept in order. Documents are printed through the coreUI printer parser.
 */
public class StandInPrinter extends DeviceBase implements IPrinter {
	public static final String MODEL = "StandInPrinter";

	private final StringBuilder output = new StringBuilder();
	private final List<EnumSet<Style>> fontStyles = new ArrayList<EnumSet<Style>>();
	private EnumSet<Style> fontStyle = EnumSet.noneOf(Style.class);
	private FontSize fontSize = FontSize.NORMAL;
	private String colour = null;
	private Station station = Station.RECEIPT;
	private int printWidth = 40;
	private int flushes = 0;
	private boolean printRequested = false;

	public StandInPrinter() {
		this(null, null, null, null);
	}

	public StandInPrinter(String name, String address, IEventExecutor eventExecutor, String config) {
		super(name, address, eventExecutor);
		setConfig(config);
	}

	@Override
	public String getModel() {
		return MODEL;
	}

	/**
	 * A config of digits sets the print width.
	 */
	public void setConfig(String config) {
		if (config != null && config.matches("\\d+")) {
			printWidth = Integer.parseInt(config);
		}
	}

	public synchronized String getOutput() {
		return output.toString();
	}

	public synchronized List<EnumSet<Style>> getFontStyles() {
		return new ArrayList<EnumSet<Style>>(fontStyles);
	}

	public int getFlushes() {
		return flushes;
	}

	public int getPrintWidth(Station aStation) {
		return printWidth;
	}

	public EnumSet<DocumentSupport> getDocumentSupport() {
		return EnumSet.noneOf(DocumentSupport.class);
	}

	public EnumSet<PrinterCapabilities> getPrinterCapabilities() {
		return EnumSet.noneOf(PrinterCapabilities.class);
	}

	public EnumSet<Status> getPrinterStatus() {
		return EnumSet.noneOf(Status.class);
	}

	public void setStation(Station aStation) throws DeviceException {
		station = aStation;
	}

	public Station getStation() {
		return station;
	}

	public void setRotatedMode(Station aStation, RotateMode mode) throws DeviceException {
		throw new DeviceException(DeviceException.NOT_SUPPORTED, "Rotated printing is not supported");
	}

	public RotateMode getRotatedMode(Station aStation) {
		return null;
	}

	public synchronized EnumSet<Style> setFontStyle(EnumSet<Style> aFontStyle) {
		EnumSet<Style> old = fontStyle;
		fontStyle = EnumSet.copyOf(aFontStyle);
		fontStyles.add(fontStyle);
		return old;
	}

	public EnumSet<Style> getFontStyle() {
		return fontStyle;
	}

	public FontSize setFontSize(FontSize aFontSize) {
		FontSize old = fontSize;
		fontSize = aFontSize;
		return old;
	}

	public FontSize getFontSize() {
		return fontSize;
	}

	public String setColour(String colour) {
		String old = this.colour;
		this.colour = colour;
		return old;
	}

	public String getColour() {
		return colour;
	}

	public void setCopyPrinter(IPrinter copyStation) throws DeviceException {
		throw new DeviceException(DeviceException.NOT_SUPPORTED, "Copy printing is not supported");
	}

	public void print(IPrintDocument aDocument) throws DeviceException {
		new PrintDocumentParser(this).outputDocument(aDocument);
	}

	public void print(IPrintDocument aDocument, int copies) throws DeviceException {
		for (int i = 0; i < copies; i++) {
			print(aDocument);
		}
	}

	public void print(String text) throws DeviceException {
		print(text, null);
	}

	/**
	 * Centred and right-aligned text is placed within the print width, as a printer aligning
	 * natively does.
	 */
	public synchronized void print(String text, Alignment aAlignment) throws DeviceException {
		if (text != null) {
			int space = printWidth - text.length();
			if (aAlignment == Alignment.CENTRE) {
				space = space / 2;
			}
			for (; space > 0 && (aAlignment == Alignment.CENTRE || aAlignment == Alignment.RIGHT); space--) {
				output.append(' ');
			}
			output.append(text);
		}
	}

	public void println(String text) throws DeviceException {
		println(text, null);
	}

	public synchronized void println(String text, Alignment aAlignment) throws DeviceException {
		print(text, aAlignment);
		output.append('\n');
	}

	public void printBarcode(String data, BarcodeType type, BarcodeStyle size, boolean printNumbers,
			Alignment aAlignment) throws DeviceException {
		println("[BARCODE " + type + " " + data + "]");
	}

	public void printBitmap(IImageElement anImage, Alignment aAlignment) throws DeviceException {
		println("[IMAGE]");
	}

	public void printBitmap(byte[] anImage, Alignment alignment) throws DeviceException {
		println("[IMAGE]");
	}

	public void nextPage() throws DeviceException {
		println("[PAGE]");
	}

	public void flush() throws DeviceException {
		flushes++;
	}

	public void sendPrintComplete() throws DeviceException {
	}

	public void sendPrintComplete(int printSequenceNumber) throws DeviceException {
	}

	public boolean getSendPrintComplete() {
		return false;
	}

	public boolean isPrintComplete() {
		return true;
	}

	public boolean getPrintRequested() {
		return printRequested;
	}

	public void setPrintRequested(boolean printRequested) {
		this.printRequested = printRequested;
	}

	public synchronized void reset() throws DeviceException {
		output.setLength(0);
		fontStyles.clear();
		fontStyle = EnumSet.noneOf(Style.class);
	}

	public void grabDocument() throws DeviceException {
		throw new DeviceException(DeviceException.NOT_SUPPORTED, "Document printing is not supported");
	}

	public void releaseDocument() throws DeviceException {
		throw new DeviceException(DeviceException.NOT_SUPPORTED, "Document printing is not supported");
	}

	public boolean isDocumentInserted() throws DeviceException {
		return false;
	}

	public void flipDocument() throws DeviceException {
		throw new DeviceException(DeviceException.NOT_SUPPORTED, "Document printing is not supported");
	}

	public void readDocument() throws DeviceException {
		throw new DeviceException(DeviceException.NOT_SUPPORTED, "Document printing is not supported");
	}

	public DocumentStatus getDocumentStatus() {
		return DocumentStatus.IDLE;
	}

	public void cancel() {
	}

	@Override
	protected boolean openDevice() throws DeviceException {
		return true;
	}

	@Override
	protected void claimDevice(long timeout) throws DeviceException {
	}

	@Override
	protected void releaseDevice() throws DeviceException {
	}

	@Override
	protected void closeDevice() throws DeviceException {
	}
}
