package com.lorvemex.coreUI.actions;

/**
 * Simple class to handle SessionView data level manipulation
 * 
 */
public class UISessionViewDataHelper
{
    /** name of the prefix for view data*/ 
    public static final String SESSION_VIEW_DATA_NAME_PREFIX = "lorvemex.core.";
    
    /** name of the postfix for view data*/ 
    public static final String SESSION_VIEW_DATA_NAME_POSTFIX = "SessionViewData";
    
    /**
     * Get the view data name for a session
     * @param sessionName
     * @return a view data name
     */
    public static String getSessionViewDataName( String sessionName )
    {
        // The session name is inserted between the prefix and postfix with no separator. For
        // example, "Till" gives "lorvemex.core.TillSessionViewData", and a null session name gives
        // "lorvemex.core.nullSessionViewData".
        return SESSION_VIEW_DATA_NAME_PREFIX + sessionName + SESSION_VIEW_DATA_NAME_POSTFIX;
        
    }
    
    
}
