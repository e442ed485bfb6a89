package com.lorvemex.coreUI.thinClient.resources;

import com.lorvemex.core.entities.IEntity;

/**
 * Defines the core properties of all thin client resources.
 */
public interface IServerResource extends IEntity {

    /**
     * Get URL of resource
     * 
     * @return URL
     */
    public String getUrl();


    /**
     * Set URL of resource
     * 
     * @param url URL to resource
     */
    public void setUrl(String url);


    /**
     * get Client ID
     * 
     * @return client ID
     */
    public String getClientId();


    /**
     * Set Client ID
     * 
     * @param id clientId
     */
    public void setClientId(String id);


    /**
     * Get last modified time
     * 
     * @return last modified
     */
    public long getLastModified();


    /**
     * Set last modified time for this resource
     * 
     * @param modified last modfied time as time in milliseconds since the epoch (Date.getTime()).
     */
    public void setLastModified(long modified);


    /**
     * Is this resource located using a database query.
     * 
     * @return true if database resource.
     */
    public boolean isLocateUsingDatabase();


    /**
     * Set flag to indicate if this resource is located using a database query
     * 
     * @param locate true if database resource.
     */
    public void setLocateUsingDatabase(boolean locate);
}
