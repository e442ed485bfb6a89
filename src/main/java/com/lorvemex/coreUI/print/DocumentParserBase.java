package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.Style;
import com.lorvemex.coreUI.peripherals.DeviceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Document parser implementation which prepares parsing output based the core UI entities.
 * Converts the Print job data instance from the core idiom to native calls which carry the data to print
 * within the proprietary API of each printer device implementation.
 */
public abstract class DocumentParserBase implements IDocumentParser {

    /**
     * Lorvemex application logger for this class.
     */
    protected static final Logger logger = Logger.getLogger(DocumentParserBase.class.getName());

    /**
     * Whether the debug is enabled
     */
    protected static boolean debug = logger.isDebugEnabled();

    /**
     * The document which is currently being parsed.
     */
    protected IPrintDocument document = null;

	/**
	 * If <code>true</code> then data marked as sensitive should be obfuscated.
	 * Default value = <code>false</code>.
	 */
	protected boolean hideSensitiveData = false;

    /**
     * A list storing the styles applied to the instances.
     * As the parser descends through the hierarchy of print instances, each element is pushed onto
     * the stack of styles, and popped off again on leaving it. Styles of ancestor elements thereby
     * will be applied to descendents.
     */
    private List<Set<Style>> styles = new ArrayList<Set<Style>>();

    /**
     * A list storing the colours applied to the instances.
     * As the parser descends through the hierarchy of print instances, each element is pushed onto
     * the stack of colours, and popped off again on leaving it.
     */
    private List<String> colours = new ArrayList<String>();

    /**
     * Comparator for sorting a list of instances of PrintItem into ascending order of starting position.
     */
    private OrderByStartComparator orderByStartComparator = new OrderByStartComparator();

    /**
     * Current printer's output width in characters.
     */
    protected int printWidth = 0;

    /**
     * Whether the printer can perform its own justification/alignment of text.
     */
    protected boolean useNativeAlignment = false;

    /**
     * The current line of text being assembled.
     */
    protected PrintLine currentLine = new PrintLine();

    private static final String SPACES = "                                                                                ";


    /**
     * Retrieve the stack of colours applicable to the current entity being parsed.
     * @return
     */
    protected List<String> getColours() {
        return colours;
    }

    /**
     * Prepare to parse the specified page definition element or entity instance.
     * The styles and colours of this element are pushed onto the stacks of styles and colours
     * to be applied to any elements which are rendered at levels in the document's hierarchy
     * below this element.
     * On completing the processing of this element, {@link #popStyle()} should be called to remove
     * from the stack-lists the styles which were added here.
     *
     * @param element
     */
    protected void pushElementStyle(IPageElement element) {
        // Newest entries go at index 0, so the stacks are read and popped from the front.
        styles.add(0, StringUtils.getStyleSet(element.getStyle(), Style.class));
        colours.add(0, element.getColour());
    }

    /**
     * Remove the most recently pushed styles and colours from the stacks.
     */
    protected void popStyle() {
        // The caller must have pushed first; on an empty stack remove(0) throws.
        colours.remove(0);
        styles.remove(0);
    }

    /**
     * Traverse the given list of elements and output text as required.
     * As each element is processed, it may result in output which is either displayed immediately on the printer,
     * or added to the current assembling line of text to print.
     * @param elementList
     * @throws DeviceException
     */
    protected void parseElementList(List<IPageElement> elementList)
                  throws DeviceException {
          parseElementList(elementList, document);
    }

    /**
     * Traverse the given list of elements and output text as required.
     * As each element is processed, it may result in output which is either displayed immediately on the printer,
     * or added to the current assembling line of text to print.
     * @param elementList The list of elements whose data should be output.
     * @param columnDefs Any list of column definitions inherited from ancestors of these elements.
     * @throws DeviceException
     */
    protected void parseElementList(List<IPageElement> elementList, IColumnDefList columnDefs)
                   throws DeviceException {
        for (IPageElement element : elementList) {
            try {
                if (element.isVisible()) {
                    if (element instanceof ITable) {
                        // Each push must be matched by popStyle on the same path; if an exception
                        // ends this branch early, the stack keeps the extra entry.
                        pushElementStyle(element);
                        for (IRow row : ((ITable) element).getRows()) {
                            // Each row is given the table's column definitions merged with those
                            // inherited from ancestors.
                            parseRow(row, mergeColumnDefs(columnDefs, (ITable)element));
                        }
                        popStyle();
                    } else if (element instanceof IContainer) {
                        // Render styles for the container before rendering the styles of the contained elements.
                        pushElementStyle(element);
                        parseElementList(((IContainer)element).getElementsList(), mergeColumnDefs(columnDefs, (IContainer)element));
                        popStyle();
                    } else if (element instanceof IPage) {
                        // Pending text is flushed before the page break so it prints on the
                        // current page.
                        outputCurrentLine(true);
                        nextPage();
                    } else if (element instanceof IRow) {
                        parseRow((IRow)element, columnDefs);
                    } else if (element instanceof ILine) {
                        parseLine((ILine) element, columnDefs);
                    } else if (element instanceof IColumn) {
                         parseColumn((IColumn) element, columnDefs);
                    } else {
                        outputElement(element);
                    }
                }
            } catch (DeviceException de) {
                // Device failures are rethrown to stop parsing; any other failure is logged and
                // only the offending element is skipped.
                throw de;
            } catch (Exception e) {
                logger.log(1000, "parseElementList() Exception processing '" + element + "' : ", e);
            }
        }
    }

    /**
     * Process a row definition.
     * @param row
     * @param columnDefs
     * @throws DeviceException
     */
    protected void parseRow(IRow row, IColumnDefList columnDefs)
            throws DeviceException {
        if (row.isVisible()) {
            pushElementStyle(row);
            for (ILine line : row.getLines()) {
                parseLine(line, columnDefs);
            }
            popStyle();
        }
    }

    /**
     * Process a line definition.
     * @param line
     * @param columnDefs
     * @throws DeviceException
     */
    protected void parseLine(ILine line, IColumnDefList columnDefs)
            throws DeviceException {
        if (line.isVisible()) {
            pushElementStyle(line);
            parseElementList(line.getElementsList(), columnDefs);
            // Each visible line definition ends by flushing the assembled text and advancing one
            // print line, even when it produced nothing.
            outputCurrentLine(false);
            nextLine();
            popStyle();
        }
    }

    /**
     * Process the data held in the specified Column, and position the data displayed therein at the specified location in the printer's run.
     * @param column
     * @param columnDefs
     * @throws DeviceException
     */
    protected void parseColumn(IColumn column, IColumnDefList columnDefs)
            throws DeviceException {
        if (column.isVisible()) {
            pushElementStyle(column);
            IColumnDef columnDef = null;
            if (StringUtils.notEmpty(column.getColumnDefId()) && columnDefs!=null) {
                columnDef = columnDefs.getColumnDef(column.getColumnDefId());
            }
            // The column's own alignment takes priority over the definition's; wrap is on if
            // either of them sets it.
            Alignment align = column.getAlign()!=null ? column.getAlign() : (columnDef!=null && columnDef.getAlign()!=null ? columnDef.getAlign() : null);
            boolean wrap = column.getWrap() || (columnDef!=null && columnDef.getWrap());
            int start = columnDef!=null ? columnDef.getStartPos() : 0;
            int end = columnDef!=null ? columnDef.getEndPos() : 0;
            if (start < 0) {
                start = 0;
            } else if (start > printWidth) {
                start = printWidth;
            }
            // Same clamping as in outputElement, so start stays within 0..printWidth and end
            // within start..printWidth.
            if ((start == 0 && end == 0) || end < start || end > printWidth) {
                end = printWidth;
            }
            // Elements nested within a container are output directly at the column's position.
            for (IPageElement element : column.getElementsList()) {
                // Only one level of container is flattened; its children are printed at the
                // column's position.
                if (element instanceof IContainer) {
                    for (IPageElement containedElement : ((IContainer)element).getElementsList()) {
                        outputElement(containedElement, start, end, align, wrap, null);
                    }
                } else {
                    outputElement(element, start, end, align, wrap, null);
                }
            }
            popStyle();
        }
    }

    /**
     * Output the text value of the given instance of a text element.
     * Append it to the current line of text awaiting printing.
     * @param element
     * @throws DeviceException
     */
    protected void outputElement(IPageElement element)
    throws DeviceException {
        outputElement(element, 0, 0, null, false, null);
    }

    /**
     * Output the text value of the given instance of a text element.
     * Append it to the current line of text awaiting printing.
     * @param element
     * @param start Position in the print line at which the beginning of the printed text should be placed.
     * @param end The position by which the printed output text should not exceed.
     * @param align Justification to be applied to the text.
     * @param wrap If <code>true</code> then text which is longer than the space allocated should be wrapped onto subsequent lines.
     * @param columnDefId Identifier of the column group to which the text belongs, if any.
     * @throws DeviceException
     */
    protected void outputElement(IPageElement element,
                                 int start,
                                 int end,
                                 Alignment align,
                                 boolean wrap,
                                 String columnDefId)
    throws DeviceException {
        if (element.isVisible()) {
            if (start < 0) {
                start = 0;
            } else if (start > printWidth) {
                start = printWidth;
            }
            // A 0..0 span means no column was given, and an inverted or oversized end also falls
            // back to the full print width.
            if ((start == 0 && end == 0) || end < start || end > printWidth) {
                end = printWidth;
            }
            if (element instanceof ITextElement) {
                EnumSet<Style> fontStyle = getFontStyle(element);
                String colour = getElementColour(element);
                String text = ((ITextElement)element).getValue();
                boolean endsWithNewline = element instanceof ILineElement;
                // A single trailing newline is removed and recorded as a line end so that
                // splitting does not yield an extra empty segment.
                if (text.length()>0 && text.charAt(text.length()-1) == '\n') {
                    text = text.substring(0, text.length()-1);
                    endsWithNewline = true;
                }
				if (hideSensitiveData && ((ITextElement)element).isSensitive()) {
					text = StringUtils.mangleText(text);
				}
                if (debug) System.out.println("outputElement() Text='" + text + "' endsWithNewline=" + endsWithNewline + " start=" + start + " end=" + end + " align=" + align);
                String[] lines;
                if (wrap) {
                    // With double-wide text each character takes two positions, so wrapping uses
                    // half the column width; an odd width such as 9 gives 4 characters.
                    int width = (fontStyle!=null && fontStyle.contains(Style.DOUBLE_WIDE)) ? (end-start)/2 : end-start;
                    lines = StringUtils.separateIntoLines(text, width);
                } else {
                    lines = StringUtils.divideAtNewlines(text);
                }
                for (int line=0; line<lines.length; line++) {
                    // Every wrapped or split segment except the last ends a line; the last one
                    // ends a line only if the source text ended with a newline or the element is a
                    // line element.
                    boolean outputLine = line < lines.length-1 || endsWithNewline;
                    String data = lines[line];
                    // A line can go straight to the printer only when nothing is pending, it spans
                    // the whole print width and it is complete; otherwise it has to be combined
                    // with other items on the assembling line.
                    if (outputLine && currentLine.isEmpty() && start == 0 && end == printWidth) {
                        // Centred or right text is sent straight out only when the printer aligns
                        // natively; otherwise it is queued so the column group can place it.
                        if (align == null || align == Alignment.LEFT || useNativeAlignment) {
                            // If no alignment required or alignment will be done automatically by the printer, then just output the text now.
                            outputImmediateLine(data, align, fontStyle, colour);
                            continue;
                        }
                    }
                    // Empty segments add no item, though a line end still triggers output below,
                    // which gives blank lines.
                    if (data.length() != 0) {
                        int width;
                        // Width is measured in printer positions rather than characters, so
                        // double-wide text counts twice.
                        if ((width = getEffectiveWidth(data, fontStyle)) > end - start) {
                            width = end - start;
                            data = fitToWidth(data, width, fontStyle);
                        }
                        PrintItem printItem = new PrintItem(data, start, width, fontStyle, colour);
                        printItem.styleClass = element.getStyleClass();
                        // Add the item to the line being assembled; it is positioned when the line is prepared.
                        currentLine.addItem(printItem, start, end, align, columnDefId);
                    }
                    if (outputLine) {
                        // The end of lines of source input translate to the end of single lines of output.
                        outputCurrentLine(false);
                        nextLine();
                    }
                }
            } else if (element instanceof IContainer) {
                logger.log(1000, "outputElement() " + documentDescription(document) + " should not encounter a container " + elementDescription(element));
            } else {
                logger.log(800, "outputElement() " + documentDescription(document) + " Ignoring unexpected element type " + elementDescription(element));
            }
        }
    }

    /**
     * Truncate the specified string if required to ensure that it fits within the specified width.
     */
    protected String fitToWidth(String data, int maxWidth, Set<Style> fontStyle) {
        if (fontStyle!=null && fontStyle.contains(Style.DOUBLE_WIDE)) {
            data = StringUtils.truncate(data, maxWidth/2);
        } else {
            data = StringUtils.truncate(data, maxWidth);
        }
        return data;
    }

    /**
     * Truncate the specified item if required to ensure that it fits within the specified width.
     */
    protected void fitToWidth(PrintItem printItem, int maxWidth) {
        if (maxWidth < 0) {
            logger.log(800, "fitToWidth() " + printItem.toString() + " invalid width " + maxWidth);
            maxWidth = 0;
        }
        if (printItem.width > maxWidth) {
            if (printItem.fontStyle!=null && printItem.fontStyle.contains(Style.DOUBLE_WIDE)) {
                // Truncates to half the width in characters but records the full width in
                // positions; for an odd maxWidth such as 7 the item holds 3 characters (6
                // positions) while width says 7.
                printItem.data = StringUtils.truncate(printItem.data, maxWidth/2);
                printItem.width = maxWidth;
            } else {
                printItem.data = StringUtils.truncate(printItem.data, maxWidth);
                printItem.width = maxWidth;
            }
        }
    }

    /**
     * Trim the given number of characters from the specified item.
     * @return The number of character-widths actually trimmed.
     * (Will typically return the value of trim, unless fewer characters are available, in which case will be fewer)
     */
    protected int trimAtLeft(PrintItem printItem, int trim) {
        int trimmed;
        if (printItem.fontStyle!=null && printItem.fontStyle.contains(Style.DOUBLE_WIDE)) {
            // Double-wide characters take two positions, so an odd trim rounds down: a trim of 5
            // drops 2 characters, reports 4 and leaves one position untrimmed.
            int trimWide = trim/2;
            if (printItem.data.length() > trimWide) {
                printItem.data = printItem.data.substring(trimWide);
                trimmed = trimWide * 2;
            } else {
                trimmed = printItem.data.length() * 2;
                printItem.data = "";
            }
            printItem.width = printItem.data.length() * 2;
        } else {
            if (printItem.data.length() > trim) {
                printItem.data = printItem.data.substring(trim);
                trimmed = trim;
            } else {
                trimmed = printItem.data.length();
                printItem.data = "";
            }
            printItem.width = printItem.data.length();
        }
        return trimmed;
    }

    /**
     * Return the length (ie. number of printed column positions) which shall be utilised by this string as it is printed.
     * The width of the string will depend upon whether is is printed using single-width or double-width characters.
     * @return
     */
    protected int getEffectiveWidth(String data, Set<Style> fontStyle) {
        int width = data.length();
        if (fontStyle!=null && fontStyle.contains(Style.DOUBLE_WIDE)) {
            width *= 2;
        }
        return width;
    }

    /**
     * Process the supplied element data and send it to the printer for immediate printing.
     * @throws DeviceException
     */
    protected void outputImmediateLine(String text, Alignment align, EnumSet<Style> fontStyle, String colour)
            throws DeviceException {
        PrintItem printItem = new PrintItem(text, 0, getEffectiveWidth(text, fontStyle), fontStyle, colour);
        // Ensure the content will fit within the width of the page, or clip if not...
        fitToWidth(printItem, printWidth);
        currentLine.addItem(printItem, 0, printWidth, align, null);
        outputCurrentLine(true);
    }

    /**
     * Take the contents of the current line-object and send it immediately to the printer for printing.
     * The current line need not contain any text. Sufficient blank rows to achieve vertical positioning
     * of subsequent text may be included.
     * @throws DeviceException
     */
    protected abstract void outputCurrentLine(boolean immediate)
            throws DeviceException;

    /**
     * Move the printer's run on to the next printing line.
     * Perform any other necessary tasks to set up the current-line object ready to accept the next printing line.
     * This may include setting the styles/fonts as appropriate.
     * @throws DeviceException
     */
    protected abstract void nextLine()
            throws DeviceException;

    /**
     * Move to the next printer page.
     * @throws DeviceException
     */
    protected abstract void nextPage()
            throws DeviceException;

    public static IColumnDefList mergeColumnDefs(IColumnDefList list1, IColumnDefList list2) {
        IColumnDefList outputList;
        // A null side returns the other list unchanged and two nulls give null; only when both
        // exist is a new combined list built.
        if (list1==null) {
            outputList = list2;
        } else if (list2==null) {
            outputList = list1;
        } else {
            outputList = new ColumnDefList(list1, list2);
        }
        return outputList;
    }

    /**
     * Retrieve the styles which will be inherited by an element in the document and any nested children.
     * The styles are those which have already been stored for the current element's ancestors.
     */
    protected Set<Style> getAncestorStyles() {
        // Styles from every ancestor level are unioned, so no descendant can cancel a style set
        // higher up.
        Set<Style> ancestorStyles = EnumSet.noneOf(Style.class);
        for (Set<Style> s : styles) {
            ancestorStyles.addAll(s);
        }
        return ancestorStyles;
    }

    /**
     * Determine whether the specified style will be used for the supplied element's contents.
     * Accounts for the possibility of the style having been specified by the element itself or inherited
     * from any of its ancestors.
     * @param element The element which is to be printed.
     * @param style The printer style for which we are seeking matching.
     * @return <code>true</code> if the specified element will print some of its own (or inherited) contents in the specified style.
     */
    protected boolean hasStyle(IPageElement element, Style style) {
        return StringUtils.hasStyle(element.getStyle(), style) || getAncestorStyles().contains(style);
    }

    /**
     * Determine the font style which applies to the specified element from its own style and those of its ancestor elements.
     * @param element
     * @return
     */
    protected EnumSet<Style> getFontStyle(IPageElement element) {
        EnumSet<Style> compositeStyle = EnumSet.noneOf(Style.class);
        compositeStyle.addAll(StringUtils.getStyleSet(element.getStyle(), Style.class));
        compositeStyle.addAll(getAncestorStyles());
        return compositeStyle;
    }

    /**
     * Return the colour with which the supplied element should be rendered.
     * For printers which do not support colour printing, the implementation of this
     * method can return <code>null</code>.
     * @param element
     * @return
     */
    protected String getElementColour(IPageElement element) {
        return null;
    }

    /**
     * Return the name of the supplied element, prefixed by the names of the elements which contain it.
     * For use in log messages regarding the positioning of a particular element within the document hierarchy.
     * @param element
     * @return
     */
    protected String elementDescription(IPageElement element) {
        String s = "[";
        // Recurses up through page-element parents, so the description runs from the outermost
        // element inward, e.g. "[[table:t1][row]]".
        if (element.getParent() instanceof IPageElement) {
            s += elementDescription((IPageElement)element.getParent());
        }
        s += element.getEntityQName().getLocalPart() + (StringUtils.notEmpty(element.getId())?":"+element.getId():"") + "]";
        return s;
    }

    /**
     * Return a description for the supplied document, for inclusion in messages written to the logs.
     * @param document
     * @return
     */
    protected String documentDescription(IPrintDocument document) {
        String s;
        if (document!=null) {
            s = "'" + document.getTitle() + " (" + document.getPageDefinitionUrl() + ")'";
        } else {
            s = "";
        }
        return s;
    }

    /**
     * Prepare this document parser for re-use.
     * Clear all print data which may have been leftover from a previous document.
     */
    protected void clear() {
    	// Resets the per-document state so that styles, colours and pending items from an earlier
    	// document cannot leak into the next one.
    	printWidth = 0;
        currentLine.clear();
        styles.clear();
        colours.clear();
        useNativeAlignment = false;
        document = null;
    }

    /**
     * Return a string of the given number of spaces.
     * @param width
     * @return
     */
    public static String spaces(int width) {
        // Widths up to the length of the constant reuse it without allocating; a negative width
        // makes substring throw.
        if (width <= SPACES.length()) {
            return SPACES.substring(0,width);
        } else {
            return StringUtils.fill(' ', width);
        }
    }

	//----------------------------------------------------------------------
	// Local utility classes
	//----------------------------------------------------------------------

    /**
     * Class to hold a single line being assembled for printing.
     */
	protected class PrintLine {
	    private List<PrintItem> items = new ArrayList<PrintItem>();
	    private LinkedHashMap<String,ColumnGroup> columns = new LinkedHashMap<String,ColumnGroup>();

	    public boolean isEmpty() {
	        return items.isEmpty();
	    }
	    public void clear() {
	    	columns.clear();
	        items.clear();
	    }

	    /**
	     * Add a data item which is pending printing.
	     * The item is added to the relevant column as its position in the layout. Items belonging
	     * to a column will be assembled before being added to a line and sent to the printer.
	     */
	    public void addItem(PrintItem item, int colStart, int colEnd, Alignment align, String columnDefId) {
	            if (debug) System.out.println("PrintLine.addItem() " + item + " colStart=" + colStart + " colEnd=" + colEnd + " align=" + align + " colId=" + columnDefId);
	            // Items without a column definition id are grouped by their start, end and
	            // alignment, so elements placed in the same span share one alignment pass; a null
	            // alignment maps to the same key as LEFT.
	            String id = StringUtils.notEmpty(columnDefId) ? columnDefId : makeColumnGroupId(colStart, colEnd, align);
	            ColumnGroup columnGroup;
	            if ((columnGroup = columns.get(id)) == null) {
	                columnGroup = new ColumnGroup(id, colStart, colEnd, align);
	                columns.put(id, columnGroup);
	            }
	            columnGroup.addItem(item);
	            // Add a record of the item at the correct sorted position in the collection.
                boolean inserted = false;
            	// Insertion walks from the end and goes after the last item with an equal or lower
            	// start, so items with the same start stay in the order they were added.
            	for (int i = items.size()-1; i >= 0 && !inserted; i--) {
            		if (item.start >= items.get(i).start) {
            			items.add(i+1, item);
            			inserted = true;
            		}
            	}
	            if (!inserted) {
	    			// Reached when the list is empty or every existing item starts later than this
	    			// one.
	    			items.add(0, item);
	            }
	    }

	    public void prepareItems() {
	    	alignItems();
	        fillItems();
	    }

	    /**
	     * Retrieve all of the data elements assembled within this line which are awaiting printing.
	     * <b>Only valid once {@linkplain #prepareItems()} has been called.</b>
	     * @return
	     */
	    public List<PrintItem> getItems() {
	        return items;
	    }

	    /**
	     * Align the data elements assembled within each column grouping
	     */
	    private void alignItems() {
	    	for (ColumnGroup columnGroup : columns.values()) {
	    		columnGroup.alignItems();
	    	}
	    }

	    /**
	     * Fill in all printer character-columns which have no data assigned to them.
	     * Between the data items may be areas in which there is no data to print within this
	     * currentLine (for example between centered items).
	     */
	    private void fillItems() {
	        if (items.size() > 0) {
	            // Collections.sort is stable, so items with equal starts keep their insertion
	            // order after alignment has moved their start positions.
	            Collections.sort(items, orderByStartComparator);
	        	PrintItem current = null;
	        	int currentEnd = 0;
		        for (int index=0; index < items.size(); index++) {
		            PrintItem next = items.get(index);
		            if (next.start > currentEnd) {
		                // There is a gap between the end of the previous element and the start of this element
		                int width = next.start - currentEnd;
		                // The blank filler is inserted before the current item and index is
		                // advanced past it, so the loop resumes at the same item and currentEnd
		                // then moves to that item's end; the list grows while it is walked.
		                items.add(index++, new PrintItem(StringUtils.fill(width), currentEnd, width));
		            } else if (next.start < currentEnd) {
		            	// Overlapping items clip the earlier item so it ends where the later one
		            	// starts. Example: current at 0 width 10, next at 6, current is cut to
		            	// width 6. current is never null here, because currentEnd starts at 0 and
		            	// no start is below 0.
		            	fitToWidth(current, next.start - current.start);
		            }
	                current = next;
		            currentEnd = current.start + current.width;
		        }
	        }
	    }
	}

	/**
	 * Comparator for sorting PrintItem elements into order of increasing starting column position.
	 */
	private class OrderByStartComparator implements Comparator<PrintItem> {
		@Override
		public int compare(PrintItem o1, PrintItem o2) {
			// Subtraction is fine here because starts are clamped column positions, far too small
			// to overflow an int.
			return o1.start - o2.start;
		}
	}

	/**
	 * A single item of data to be printed at a given position in a line.
	 */
	protected class PrintItem {
	    public String data = "";
	    public int start = 0;
	    public int width = 0;
	    public EnumSet<Style> fontStyle = null;
	    String colour = null;
	    public String styleClass = null;

	    public PrintItem() {
	    }
	    public PrintItem(String data, int start, int width) {
	        this.data = data;
	        this.start = start;
	        this.width = width;
	    }
	    public PrintItem(String data, int start, int width, EnumSet<Style> fontStyle, String colour) {
	        this.data = data;
	        this.start = start;
	        this.width = width;
	        this.fontStyle = fontStyle;
	        this.colour = colour;
	    }
	    @Override
	    public String toString() {
	        return "printItem '" + data + "' start=" + start + " width=" + width;
	    }
	}

	/**
	 * Class to group together items which are to be justified at the same start/end positions.
	 */
	private class ColumnGroup {
	    private String id;
	    private int colStart;
	    private int colEnd;
	    private Alignment align;
	    private List<PrintItem> items = new ArrayList<PrintItem>();

		private ColumnGroup(String id, int start, int end, Alignment align) {
			// A null alignment is treated as LEFT so alignItems always has a concrete mode.
			if (align == null) {
				align = Alignment.LEFT;
			}
			this.colStart = start;
			this.colEnd = end;
			this.align = align;
	        this.id = id;
		}

		private void addItem(PrintItem item) {
			items.add(item);
		}

		/**
		 * Align the data elements assembled within this column grouping
		 */
		private void alignItems() {
			Alignment alignment = align;
			int start = colStart, end = colEnd;
			if (alignment == Alignment.CENTRE) {
				// Measure the length of all items in the group.
				// If the total is not wider than the width available between the start and end columns,
				// then split the spare margins into equal left and right widths.
				// If the widths of the items added together is greater than the space available,
				// we trim at the start of the items at the left.
				int width = 0;
				for (PrintItem printItem : items) {
					width += printItem.width;
				}
				if (width < end-start) {
					int fullwidth = end-start;
					// Center the content by distributing any spare space between the left and right.
					start += (fullwidth - width)/2;
					end = start + width;
				} else if (width > end-start) {
					// Trim half of the excess width from the left; the rest is clipped at the right.
					int trim = (width-(end - start)) / 2;
					// Trim as much as necessary from the start of each item (front-to-back)
					for (int i = 0;  i < items.size() && trim > 0; i++) {
						// trimAtLeft reports how much it really removed, so a short item consumes
						// part of the trim and the remainder moves on to the next item.
						trim -= trimAtLeft(items.get(i), trim);
					}
				}
				alignment = Alignment.LEFT; // Now have the required left position.
			}
			if (alignment == Alignment.RIGHT) {
				// Add the items from right to left
				for (int i=items.size()-1; i >= 0; i--) {
					PrintItem printItem = items.get(i);
					fitToWidth(printItem, end - start);
					end -= printItem.width;
					printItem.start = end;
				}
			} else {
				// Add the items from left to right
				for (PrintItem printItem : items) {
					// Each item is clipped to what remains of the column, so once the column is
					// full later items shrink to width 0 at the column end.
					fitToWidth(printItem, end - start);
					printItem.start = start;
					start += printItem.width;
				}
			}
		}

	}

    private String makeColumnGroupId(int start, int end, Alignment align) {
        if (align == null) {
            align = Alignment.LEFT;
        }
        // Example: start 0, end 40, CENTRE gives the key "0:40:CENTRE".
        return String.valueOf(start) + ":" + String.valueOf(end) + ":" + align;
    }

	/**
	 * Data structure for holding an ordered access collection of IColumnDef records or instances.
	 * The column definitions can be retrieved by their id.
	 */
	private static class ColumnDefList implements IColumnDefList {
		private IColumnDefContainer columnDefContainer =  new ColumnDefContainer();

		private ColumnDefList() {
		}

		/**
		 * Create a new list, and add to it all of the column definitions which are in the supplied lists.
		 * @param list1 First list of column definitions
		 * @param list2 Second list of column definitions
		 */
		private ColumnDefList(IColumnDefList list1, IColumnDefList list2) {
			super();
			if (list1!=null) {
				// Definitions from list1 are added first and those from list2 after them, in that
				// order.
				for (IColumnDef columnDef : list1.getColumnDefCollection()) {
					columnDefContainer.addColumnDef(columnDef);
				}
			}
			if (list2!=null) {
				for (IColumnDef columnDef : list2.getColumnDefCollection()) {
					columnDefContainer.addColumnDef(columnDef);
				}
			}
		}

		@Override
		public Collection<IColumnDef> getColumnDefCollection() {
			return columnDefContainer.getColumnDefCollection();
		}

		@Override
		public void addColumnDef(IColumnDef columnDef)
		throws PropertyValidationException {
			columnDefContainer.addColumnDef(columnDef);
		}

		public void setColumnDefCollection(Collection<IColumnDef> columnDefs)
		throws PropertyValidationException {
			columnDefContainer.setColumnDefCollection(columnDefs);
		}

		@Override
		public IColumnDef getColumnDef(String columnDefId) {
			return columnDefContainer.getColumnDef(columnDefId);
		}

	}
}
