package com.lorvemex.coreUI.processes.definitions;

/**
 * Extension of an IUIPromptState which represents a state that will display a prompt to the user.
 * 
 * 
 */
public interface IUIPromptStateDef extends IUIStateDef
{
    /**
     * Property name which denotes the keep prompt open property.
     */
    public static final String KEEP_PROMPT_OPEN_PROPERTY
            = "keepPromptOpen";
    
    /**
     * Property name which denotes the close on next prompt.
     */
    public static final String CLOSE_ON_NEXTPROMPT
            = "CloseOnNextPrompt";
    
    /**
     * Property name which denotes the keep previous prompt open property.
     */
    public static final String KEEP_PREVIOUS_PROMPT_OPEN_PROPERTY
            = "keepPreviousPromptOpen";
    
    /**
     * Property name which denotes the prompt timeout property.
     */
    public static final String PROMPT_TIMEOUT_PROPERTY
            = "promptTimeout";
    
    /**
     * Property name which denotes the hide open prompt property.
     */
    public static final String HIDE_OPEN_PROMPT_PROPERTY
            = "hideOpenPrompt";
    
    /**
     * The default getter, using <code>is</code> for boolean values to ensure reflective function.
     * 
     * @return The is keep Prompt open value.
     */
    boolean getKeepPromptOpen();
    
    /**
     * The default setter (serializable bean).
     * 
     * @param keepPromptOpen
     *            Flag value to specify if the prompt should be kept open.
     */
    void setKeepPromptOpen(
            boolean keepPromptOpen );

    /**
     *(close on next prompt) The default getter, using <code>is</code> for boolean values to ensure reflective function.
     * 
     * @return The is CloseOnNextPrompt value.
     */
    boolean getCloseOnNextPrompt();

    /**
     * The default setter (serializable bean)(close on next prompt).
     * 
     * @param closeOnNextPrompt
     *            Flag value to specify if the prompt should be closed on the next prompt.
     */
    void setCloseOnNextPrompt(
            boolean closeOnNextPrompt );
    
    /**
     * The default getter, using <code>is</code> for boolean values to ensure reflective function.
     * 
     * @return The is keep previous Prompt open value.
     */
    boolean getKeepPreviousPromptOpen();
    
    /**
     * The default setter (serializable bean).
     * 
     * @param keepPreviousPromptOpen
     *            Flag value to specify if the previous prompt should be kept open.
     */
    void setKeepPreviousPromptOpen(
            boolean keepPreviousPromptOpen );
    

    /**
     * The default getter, using <code>is</code> for boolean values to ensure reflective function.
     * 
     * @return The hide open Prompt value.
     */
    boolean getHideOpenPrompt();
    
    /**
     * The default setter (serializable bean).
     * 
     * @param hideOpenPrompt
     *            Flag value to specify if the prompt should be hidden.
     */
    void setHideOpenPrompt(
            boolean hideOpenPrompt );
    
    /**
     * The default getter. 
     * @return prompt Timeout value.
     */
    int getPromptTimeout();
    
    /**
     * The default setter (serializable bean). 
     * @param promptTimeout The prompt timeout value.
     */
    void setPromptTimeout(
            int promptTimeout );
    
    /**
     * The getter of the flag to check whether prompt lookup against database is allowed.
     * @return Flag if prompt lookup against database is allowed
     */
    Boolean getAllowDatabasePromptLookup();
    
    /**
     * The setter of the flag to enable prompt lookup against database.
     * @param allowDatabasePromptLookup Flag if prompt lookup against database is allowed 
     */
    void setAllowDatabasePromptLookup(
            Boolean allowDatabasePromptLookup );
}
