package com.lorvemex.coreUI.processes.definitions;

/**
 * Extension of an IUIMessageState which represents a state that will display a message to the user as a message with an OK button.
 * 
 * 
 */
public interface IUIMessageStateDef extends IUIPromptStateDef
{
    /**
     * Property name which denotes the message text property.
     */
    public static final String MESSAGE_TEXT_PROPERTY
            = "messageText";

    /**
     * Property name which denotes the message base property.
     */
    public static final String MESSAGE_BASE_PROPERTY
            = "messageBase";

    /**
     * Property name which denotes the message Id property.
     */
    public static final String MESSAGE_ID_PROPERTY
            = "messageId";
    
    /**
     * The default getter. 
     * @return The Message value.
     */
    String getMessageText();
    
    /**
     * The default setter (serializable bean). 
     * @param messageText The message to display.
     */
    void setMessageText(
            String messageText );
    

    /**
     * The default getter. 
     * @return The Message baseName.
     */
    String getMessageBase();
    
    /**
     * The default setter (serializable bean). 
     * @param messageBase The message to display.
     */
    void setMessageBase(
            String messageBase );
    
    /**
     * The default getter.
     * 
     * @return The Message id.
     */
    String getMessageId();
    
    /**
     * The default setter (serializable bean).
     * 
     * @param messageId
     *            The message to display.
     */
    void setMessageId(
            String messageId );


}
