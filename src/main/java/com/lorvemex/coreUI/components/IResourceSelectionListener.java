package com.lorvemex.coreUI.components;

import java.util.List;

/**
 * The event listener interface for IResourceSelectionEvents.
 * 
 * 
 */
public interface IResourceSelectionListener
{
    
    /**
     * Invoked when the URL(s) for the resource selected are available.
     * 
     * @param webUrls list of URLs.
     */
    void resourcesSelected(final List<String> webUrls);
    
    /**
     * Invoked when the resource selection fails.
     * 
     * @param error description of the problem.
     */
    void errorOccured(final String error);
}
