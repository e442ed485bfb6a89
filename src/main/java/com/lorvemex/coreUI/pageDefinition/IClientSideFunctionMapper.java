package com.lorvemex.coreUI.pageDefinition;

/**
 * IClientSideFunctionMapper is used by Page Definition Expressions to interact with client-side components.
 * This mapping allows expressions to be formed as follows.
 * 
 * <pre>
 *     client:addToText div1 "This text will be added to div1's existing value"
 *     client:eval "alert('Hello World')"
 * </pre>
 * 
 * The actual implementation of the client side function mapper should be per presentation layer.
 */
public interface IClientSideFunctionMapper
{
    /**
     * Expression prefix for these functions, for example "client:eval".
     */
    public static final String FUNCTION_PREFIX = "client";

    /**
     * Call a method (no arguments) on an object in the client context (usually a popup window)
     * 
     * @param expr a string of the form Kernal.function1.function2...
     * @return The response object from the method call or null;
     */
    String invoke(String expr);
    
    /**
     * Sends javascript to the client for evaluation
     * 
     * @param expr a string containing valid Javascript
     */
    String eval(String expr);

    /**
     * Adds text to an existing element. In some cases this involves adding an event handler to process text input.
     * 
     * @param elementId The ID of the element which will have text added
     * @param textToAdd The text to add
     * @return null or an empty string
     */
    String addToText(String elementId, String textToAdd);

    /**
     * Clear the content of elementId on the client side.
     * 
     * @param elementId The ID of an (HTML) element
     * @return null or an empty string
     */
    String clearText(String elementId);
    
    /**
     * Clear the content of elementId on the client side.
     * 
     * @param elementId The ID of an (HTML) element
     * @return null or an empty string
     */
    String clearTextNR(String elementId);

    /**
     * Causes a button to be clicked on the client side
     * 
     * @param elementId The ID of the button to click
     * @return null or an empty string
     */
    String buttonClick(String elementId);

    /**
     * Disables an OK button on the client side
     * 
     * @param targetDialogId The ID of the dialog that has the OK button
     * @return null or an empty string
     */
    String disableOKButton(String targetDialogId, String promptId);
    
    /**
     * Enables an OK button on the client side
     * 
     * @param targetDialogId The ID of the dialog that has the OK button
     * @return null or an empty string
     */
    String enableOKButton(String targetDialogId, String promptId);

    /**
     * Set the focus to the element identified by elementId.
     * 
     * @param elementId the ID of an element
     * @return null or an empty string
     */
    String setFocus(String elementId);

    /**
     * Set visibility for elementId.
     * 
     * @param elementId the ID of an element
     * @param isVisible the desired visible state
     * @return null or an empty string
     */
    String setVisible(String elementId, boolean isVisible);

    /**
     * getVisible for elementId.
     * 
     * @param elementId the ID of an element
     * @return null or an empty string
     */
    String getVisible(String elementId);

    /**
     * Programmatically selects a row in a table
     * 
     * @param elementId The element id of the table
     * @param rowIndex The index of the row to select
     * @return null or an empty string
     */
    String selectTableRow(String elementId, int rowIndex);
        
    /**
     * Triggers the opening of a data download window for the given element and method.
     * @param elementId The element to use
     * @param methodToCall The method to call
     * @return The download result
     */
    String downloadDynamicData(String elementId, String methodToCall);
    
    /**
     * Typically used for downloading files, this triggers the opening of a data download window for the given
     * element and method.
     * @param elementId The element to use
     * @param methodToCall The method to call
     * @return The download result
     */
    String downloadFile(String elementId, String methodToCall);
    
    /**
     * Used to upload data associated with the given element.
     * 
     * @param elementId - the element corresponding to the element to upload
     * @param methodToCall - the method to call
     * @param uploadRequestedEventName - The event name which will be raised to request user supplied upload parameters.
     * @param uploadReceivedEventName - The event name which will be raised to receive user supplied parameters from the client to be used during the upload.
     * @return a javascript fragment 
     */
    public String uploadElementData(String elementId, 
                                    String methodToCall,
                                    String uploadRequestedEventName,
                                    String uploadReceivedEventName);
}
