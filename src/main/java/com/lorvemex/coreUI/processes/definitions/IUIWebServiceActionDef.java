package com.lorvemex.coreUI.processes.definitions;

/**
 * The definition for a specialized type of {@link IUIActionDef} that invokes a
 * web service at the specified URL.
 */
public interface IUIWebServiceActionDef extends IUIActionDef {
    /** Property for the service location url in UI Process actions */
    String SERVICE_LOCATION_URL_PROPERTY = "serviceLocationUrl";
    /** Property for the service definition url in UI Process actions */
    String SERVICE_DEFINITION_URL_PROPERTY = "serviceDefinitionUrl";
    /** Property for the fallback option in UI Process actions */
    String FALLBACK_OPTION_PROPERTY = "fallbackOption";

    /**
     * Set the URL of the service location.
     * 
     * @param url
     *            the service location URL.
     */
    void setServiceLocationUrl(String url);

    /**
     * Get the URL of the service location.
     * 
     * @return the service location URL.
     */
    String getServiceLocationUrl();

    /**
     * Set the URL to use for the service definition
     * 
     * @param url
     *            the service definition URL.
     */
    void setServiceDefinitionUrl(String url);

    /**
     * Get the URL to use for the service definition.
     * 
     * @return the service definition URL.
     */
    String getServiceDefinitionUrl();

    /**
     * Sets the option to use if the action fails.
     * 
     * @param fallbackOption
     *            the fallback option to use.
     */
    void setFallbackOption(FallbackOptions fallbackOption);

    /**
     * Retrieves the option to use if the action fails.
     * 
     * @return the fallback option.
     */
    FallbackOptions getFallbackOption();

    /**
     * Describes the possible fallback options.
     */
    public enum FallbackOptions {
        /**
         * Denotes the case where no fallback option is available.
         */
        NONE,
        /**
         * Denotes the case where no endpoint was found.
         */
        NO_ENDPOINT_FOUND,
        /**
         * Denotes the case where a connection could not be made.
         */
        CANNOT_CONNECT,
    }
}
