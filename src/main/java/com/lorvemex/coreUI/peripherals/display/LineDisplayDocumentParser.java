package com.lorvemex.coreUI.peripherals.display;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;
import com.lorvemex.coreUI.print.Alignment;
import com.lorvemex.coreUI.print.DocumentParserBase;
import com.lorvemex.coreUI.print.IBarcodeElement;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.coreUI.print.IPrintDocument;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Set;

/**
 * The document parser for a line display device.
 *
 */
public class LineDisplayDocumentParser extends DocumentParserBase
{
    private ILineDisplay display = null;
    private ArrayList<String> buffer = new ArrayList<String>();

    /**
     * A line display output parser
     *
     * @param display
     *            The line display device that is being outputted to
     */
    public LineDisplayDocumentParser(ILineDisplay display)
    {
        this.display = display;
    }

    /**
     * Parse the supplied document and print it to the line display device.
     *
     * @param document
     *            The document to print.
     */
    public void outputDocument(IPrintDocument document) throws DeviceException
    {
        // Starts from an empty buffer and line state so output from an earlier document never
        // leaks into this one.
        clear();
        this.document = document;
        this.printWidth = this.document.getWidth();

        // If it's not defined, get from the display.
        if (printWidth == 0)
        {
            printWidth = display.getColumns();

            // Still 0 ?
            if (printWidth == 0)
            {
                // Then assume 20.
                printWidth = 20;
            }
        }

        parseElementList(document.getElementsList());

        // Flushes whatever text is still pending on the last line before the buffer is sent.
        outputCurrentLine(true);

        // An empty document clears the display instead of sending an empty array.
        if (buffer.size() == 0)
            display.clear();
        else
            display.display(buffer.toArray(new String[buffer.size()]));

        // Drops the buffered lines once they are sent so the parser holds no document state
        // between calls.
        clear();
    }

    /**
     * Set the line display device for this parser
     *
     */
    public void setDisplay(ILineDisplay display)
    {
        this.display = display;
    }

    /**
     * Get the current line display device for this parser
     *
     */
    public ILineDisplay getDisplay()
    {
        return display;
    }

    @Override
    protected void outputElement(IPageElement element, int width, int justifyWidth,
            Alignment align, boolean appendLine, String columnDefinitionId) throws DeviceException
    {
        // Invisible elements produce no output and do not break the current line.
        if (element.isVisible())
        {
            if (element instanceof ITextElement)
            {
                super.outputElement(element, width, justifyWidth, align, appendLine,
                        columnDefinitionId);
            }
            else if (element instanceof IBarcodeElement)
            {
                // A line display cannot print barcodes
                outputCurrentLine(true);
            }
            else if (element instanceof IImageElement)
            {
                // A line display cannot print images
                outputCurrentLine(true);
            }
        }
    }

    @Override
    protected void outputImmediateLine(String text, Alignment alignment, EnumSet<Style> fontStyle,
            String fontColour) throws DeviceException
    {
        // Only plain left-aligned text with no style is padded here; anything else goes to the
        // base parser formatting.
        boolean requiresLineDisplayFormatting = true;

        if ((alignment != null) && (alignment != Alignment.LEFT))
            requiresLineDisplayFormatting = false;

        if ((fontStyle != null) && (fontStyle.isEmpty() == false))
            requiresLineDisplayFormatting = false;

        if (requiresLineDisplayFormatting)
        {
            // Pads to the print width so each buffered line fully overwrites the row on the
            // display.
            buffer.add(StringUtils.padRight(text, printWidth));
        }
        else
        {
            super.outputImmediateLine(text, alignment, fontStyle, fontColour);
        }
    }

    /**
     * Output the current line.
     *
     * @param appendLine
     *            Should the current line definition be cleared and a new line started.
     */
    protected void outputCurrentLine(boolean appendLine) throws DeviceException
    {

        if (currentLine.isEmpty() == false)
        {
            currentLine.prepareItems();

            // Display line.
            StringBuffer textLine = new StringBuffer(spaces(printWidth));
            for (DocumentParserBase.PrintItem item : currentLine.getItems())
            {
                // Replace the data.
                textLine.replace(item.start, item.start + item.width, item.data);
            }

            // With appendLine false the line is built but neither buffered nor cleared.
            if (appendLine)
            {
                this.buffer.add(textLine.toString());
                currentLine.clear();
            }
        }
    }

    protected void nextPage() throws DeviceException
    {
        // Line display has no pages so do nothing
    }

    protected void nextLine() throws DeviceException
    {
        if (!currentLine.isEmpty())
        {
            outputCurrentLine(true);
        }
        else
        {
            // A line break on an empty line still adds a blank row, so vertical spacing in the
            // document is kept.
            buffer.add("");
        }
    }

    /**
     * The width is the character count alone; on this device styles such as double width never
     * take extra columns.
     */
    @Override
    protected int getEffectiveWidth(String output, Set<Style> style)
    {
        // For the text length on the display, the style is always ignored and the default display-width chosen.
        int res = output.length();

        return res;
    }

    @Override
    protected void clear()
    {
        // Also empties the line buffer, which the base clear does not know about.
        super.clear();
        buffer.clear();
    }
}
