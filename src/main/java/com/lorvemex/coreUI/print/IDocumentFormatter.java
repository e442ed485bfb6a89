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
     * Populate the data formatter into the receipt, using the given table template. 
     * 
     * @param data The data to populate with
     * @param tableTemplateId the ID of the table template to use or null to allow any
     * @return The IPrintDocument instance
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IPrintDocument format(Object data, String tableTemplateId) throws DocumentFormatException;
    
    /**
     * Format data only and return the result
     * 
     * @param data The data to populate with
     * @return The formatted rows
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IRow[] formatRows(Object data) throws DocumentFormatException;

    /**
     * Format data only and return the result, using the given table template. 
     * 
     * @param data The data to populate with
     * @param tableTemplateId the ID of the table template to process or null to allow any
     * @return The formatted rows
     * @throws DocumentFormatException when an issue occurs parsing the document.
     */
    public IRow[] formatRows(Object data, String tableTemplateId) throws DocumentFormatException;
    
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
