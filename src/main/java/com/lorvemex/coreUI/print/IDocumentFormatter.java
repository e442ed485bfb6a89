package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.format.IDataFormatter;

/**
 * Turns data into a print document using receipt list layouts read from the themes.
 */
public interface IDocumentFormatter {
    
    /**
     * Ids of the receipt list and event table layouts that are read from a theme.
     */
    public static final String RECEIPT_LIST_ID = "ReceiptList";
    public static final String EVENT_TABLE_ID = "EventTable";

    /**
     * Populate the data formatter into the receipt, reading in all the receipt lists, using the current themes.
     * 
     * @param data The data to populate with
     * @return The IPrintDocument instance
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IPrintDocument format(Object data) throws DocumentFormatException;

    /**
     * Populate the data formatter into the receipt, reading in all the receipt lists using the provided theme. 
     * 
     * @param data The data to populate with
     * @param theme the theme to read the receiptlists in from
     * @return The IPrintDocument instance
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IPrintDocument format(Object data, String theme) throws DocumentFormatException;
    
    /**
     * Format data only and return the result
     * 
     * @param data The data to populate with
     * @return The formatted rows
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IRow[] formatRows(Object data) throws DocumentFormatException;

    /**
     * Format data only and return the result using the provided theme to read in the 
     * ReceiptList/EventTable format from. 
     * 
     * @param data The data to populate with
     * @param theme the theme to read the data in from
     * @return The formatted rows
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IRow[] formatRows(Object data, String theme) throws DocumentFormatException;
    
    /**
     * Formatter used for the values inside columns.
     */
    public void setDataFormatter(IDataFormatter dataFormatter);

    /**
     * Returns the formatter set above.
     */
    public IDataFormatter getDataFormatter();
    
    /**
     * Parent theme to read all the themes from
     */
    public void setParentTheme(String parentTheme);
    
    /**
     * Returns the theme set with setParentTheme.
     */
    public String  getParentTheme();
    
    /**
     * This may be the base theme name or a named theme
     */
    public void setTheme(String theme);
    
    /**
     * Returns the theme set with setTheme.
     */
    public String getTheme();
}
