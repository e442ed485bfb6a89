// Stand-in device: a plain line display handed in to coreUI in place of real hardware; it keeps the lines it shows.
package com.lorvemex.core.peripherals;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.peripherals.DeviceBase;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.display.ILineDisplay;
import com.lorvemex.coreUI.peripherals.display.LineDisplayDocumentParser;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A display of 2 rows of 20 columns keeping the lines last shown; documents are shown through the
 * coreUI line display parser.
 */
public class StandInLineDisplay extends DeviceBase implements ILineDisplay {
	public static final String MODEL = "StandInLineDisplay";

	private final int rows = 2;
	private final int columns = 20;
	private List<String> lines = new ArrayList<String>();

	public StandInLineDisplay() {
		this(null, null, null);
	}

	public StandInLineDisplay(String name, String address, IEventExecutor eventExecutor) {
		super(name, address, eventExecutor);
	}

	@Override
	public String getModel() {
		return MODEL;
	}

	public synchronized List<String> getLines() {
		return new ArrayList<String>(lines);
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

	public void display(String line) throws DeviceException {
		display(new String[] { line });
	}

	public void display(String lineText, int align) throws DeviceException {
		display(lineText);
	}

	public synchronized void display(String[] lines) throws DeviceException {
		this.lines = new ArrayList<String>(Arrays.asList(lines));
	}

	public synchronized void display(String[] lines, boolean app) throws DeviceException {
		if (!app) {
			this.lines.clear();
		}
		this.lines.addAll(Arrays.asList(lines));
	}

	public synchronized void clear() throws DeviceException {
		lines.clear();
	}

	public void display(IPrintDocument doc) throws DeviceException {
		new LineDisplayDocumentParser(this).outputDocument(doc);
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
