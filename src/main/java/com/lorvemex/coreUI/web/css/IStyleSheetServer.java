package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IServer;

/**
 * Provides the ability to load StyleSheets.
 */
public interface IStyleSheetServer
        extends IServer<IStyleSheetKey, IStyleSheet>
{
    /**
     * The identifier of the CacheProvider used for Style Sheets.
     */
    public static final String STYLESHEET_CACHE_ID = "StyleSheetCache";

    /**
     * The file extension to be appended to the StyleSheetID to get the file name
     */
    public static final String STYLESHEET_FILE_EXTENSION = ".css";

    /**
     * Placeholder object used in the style sheet cache.
     */
    public static final Object MISSING_CACHE = new Object();

    /**
     * Loads the specified StyleSheet
     * Will read the StyleSheet from cache if previously loaded.
     *
     * @param aStyleSheetPath ID of the StyleSheet to load
     *
     * @return IStyleSheet matching the specified ID.
     */
    IStyleSheet loadStyleSheet(String aStyleSheetPath) throws DatabaseException;

    /**
     * Loads the specified StyleSheet
     * Will read the StyleSheet from cache if previously loaded.
     *
     * @param aStyleSheetPath ID of the StyleSheet to load
     * @param name name of the StyleSheet
     * @param styleSheetBasePath base path of the StyleSheet
     *
     * @return IStyleSheet matching the specified ID.
     */
    IStyleSheet loadStyleSheet(String aStyleSheetPath, String name, String styleSheetBasePath) throws DatabaseException;

}
