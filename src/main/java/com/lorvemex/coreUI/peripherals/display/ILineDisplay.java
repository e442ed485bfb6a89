package com.lorvemex.coreUI.peripherals.display;

import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.print.IPrintDocument;

/**
 * This interface describes the most simple character
 * oriented display device where some text is simply emitted to
 * the display device in the form of an array of strings, each string representing
 * one line of text or a single string with embedded line breaks.
 * <p>
 * If the number of elements in the text array exceeds the number of lines in the display, then the
 * text is scrolled bottom-to-top, i.e. the top line is discarded and replaced with the second line etc.
 * The final line to be output will be placed at the bottom-most line.
 * </p>
 * <p>
 * If the number of columns in the line exceeds the number on the display, then the text on the line is left
 * aligned and the end of the line is clipped.
 * </p>
 *
 */
public interface ILineDisplay extends IHardwareDevice {

    /**
     * This method returns the number of lines
     * that this line display device has.
     * 
     * @return The number of output lines.
     * 
     */
    public int getRows();

    /**
     * This method returns the number of columns in each line
     * that this line display device has.
     * 
     * @return The number of columns.
     * 
     */
    public int getColumns();

    /**
     * Emits a single line of text to the line display.
     * 
     * @param line
     *            String to be output
     * @throws DeviceException
     *             if a problem occurs interrogating the device
     */
    public void display(String line) throws DeviceException;

    /**
     * Emits a string of text to the line display.
     * The <code>align</code> parameter determines the alignment of the line of text to be emitted.
     * The string can consist of lines of text terminated by <code>NewLine</code> characters.
     * The text is split at each newline and each line is then treated as if it were a line of text
     * in a string array.
     * Scrolling is applied for any line split out from the <code>\n</code> forced newlines.
     * 
     * <p>
     * If the number of elements in the text array exceeds the number of lines in the display, then the
     * text is scrolled bottom-to-top, i.e. the top line is discarded and replaced with the second line etc.
     * The final line to be output will be placed at the bottom-most line.
     * </p>
     * <p>
     * If the number of columns in the line exceeds the number on the display, then the text on the line is left
     * aligned and the end of the line is clipped.
     * </p>
     * 
     * @param lineText
     *            String to be output
     * @param align
     *            The alignment of the text
     * @throws DeviceException
     *             if a problem occurs interrogating the device
     */
    public void display(String lineText, int align) throws DeviceException;

    /**
     * This method places each string from the array of text lines
     * to be printed in the display device.
     * Each string is either placed on the left or right edge of the
     * display and padded with spaces if necessary or simply
     * truncated.
     * 
     * <p>
     * If the number of elements in the text array exceeds the number of lines in the display, then the
     * text is scrolled bottom-to-top, i.e. the top line is discarded and replaced with the second line etc.
     * The final line to be output will be placed at the bottom-most line.
     * </p>
     * <p>
     * If the number of columns in the line exceeds the number on the display, then the text on the line is left
     * aligned and the end of the line is clipped.
     * </p>
     * 
     * @param lines
     *            Array of line strings to be output
     * @throws DeviceException
     *             if a problem occurs interrogating the device
     */
    public void display(String[] lines) throws DeviceException;

    /**
     * This method places each string from the array of text lines
     * to be printed in the display device at the bottom of the
     * display.
     * The <code>app</code> parameter determines whether or not the text lines are scrolled upwards and existing lines on the
     * display are carried upwards off the top of the display device.
     * If the
     * "app" is false, then the display device is fully cleared
     * and the new lines are placed at the device from the top.
     * 
     * These lines of text
     * are placed at the bottom of the display
     * and the existing lines are carried upwards
     * off the top of the display, thus scrolling the display.
     * 
     * <p>
     * If the number of elements in the text array exceeds the number of lines in the display, then the
     * text is scrolled bottom-to-top, i.e. the top line is discarded and replaced with the second line etc.
     * The final line to be output will be placed at the bottom-most line.
     * </p>
     * <p>
     * If the number of columns in the line exceeds the number on the display, then the text on the line is left
     * aligned and the end of the line is clipped.
     * </p>
     * 
     * @param lines
     *            Array of line strings to be output
     * @param app
     *            Set to true if new text is to be appended to the existing text
     * @throws DeviceException
     *             if a problem occurs interrogating the device
     */
    public void display(String[] lines, boolean app) throws DeviceException;

    /**
     * Clears the entire display.
     * 
     * @throws DeviceException
     *             if a problem occurs interrogating the device
     */
    public void clear() throws DeviceException;

    /**
     * Print the supplied document to this line display device.
     * The supplied <code>IPrintDocument</code> is placed into the device in a formatted
     * manner.
     * 
     * @param doc 
     *            The <code>IPrintDocument</code> to be printed.
     */
    public void display(IPrintDocument doc) throws DeviceException; 
    }
