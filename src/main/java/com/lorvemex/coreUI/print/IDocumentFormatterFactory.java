package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.format.IDataFormatter;

/**
 * Creation of formatters from blueprints
 */
public interface IDocumentFormatterFactory {

    /**
     * Get a cached instance of a document formatter.
     * @param formatter the formatter file name
     * @return the formatter instance
     */
    public IDocumentFormatter getFormatter(String formatter);
    
    /**
     * Get a cached instance of a document formatter.
     * 
     * @param formatter the formatter file name
     * @param baseTheme the base application theme
     * @param subTheme the subThemeName 
     * @return the formatter instance
     */
    public IDocumentFormatter getFormatter(String formatter, String baseTheme, String subTheme);

    /**
     * Get a cached instance of a document formatter.
     * With a custom IDataFormatter
     * 
     * 
     * @param formatter the formatter file name
     * @param baseTheme the baseThemeName
     * @param subTheme the subThemeName 
     * @param dataFormatter the data formatter instance
     * @return the formatter instance
     */
    public IDocumentFormatter getFormatter(String formatter, String baseTheme, String subTheme, IDataFormatter dataFormatter);
    
    /**
     * Get an instance of a document formatter.
     * 
     * @param formatter the formatter file name
     * @param baseTheme the base application theme
     * @param subTheme the subThemeName      
     * @param dataFormatter the data formatter instance
     * @param useCache whether to use a cached instance
     * @return the formatter instance
     */
    public IDocumentFormatter getFormatter(String formatter, String baseTheme, String subTheme, IDataFormatter dataFormatter, boolean useCache);

}
