/*
 * Static entry points that forward each client-side action (script evaluation, text changes,
 * button clicks, visibility, focus, table row selection, downloads and uploads) to a single shared
 * IClientSideFunctionMapper. The implementation must be installed with
 * setClientSideFunctionMapperImpl before any other method is called; every forwarding method first
 * checks for it and throws IllegalStateException when it is missing, then returns the
 * implementation's string result unchanged.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.el.HiddenMethod;
import com.lorvemex.core.el.StaticMethodsFunctionMapper;

public class ClientSideFunctionMapper
    extends StaticMethodsFunctionMapper
{
    
    /**
     * Static, so one implementation serves every caller of this class in the same class loader; a
     * later call to the setter replaces it for all of them.
     */
    private static IClientSideFunctionMapper impl;
    
    /**
     * Set the implementation for this client side function mapper
     * @param functionMapper
     */
    @HiddenMethod
    public static void setClientSideFunctionMapperImpl(IClientSideFunctionMapper functionMapper)
    {
        // Passing null puts the mapper back into the unset state, after which every forwarding
        // method throws.
        impl = functionMapper;
    }
    
    public static String invoke(String expr)
    {
        // Each method repeats this guard so an unset implementation shows up as
        // IllegalStateException with a clear message rather than a NullPointerException on the
        // delegate call.
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        // The expression is passed through untouched; parsing it is left to the implementation.
        return impl.invoke(expr);
    }
    
    public static String eval(String expr)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.eval(expr);
    }
    
    /**
     * The first parameter is named expr here but is handed on as the interface's element id, with
     * value as the text to add.
     */
    public static String addToText(String expr, String value)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.addToText(expr, value);
    }
    
    public static String clearText(String elementId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.clearText(elementId);
    }
    
    public static String clearTextNR(String elementId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.clearTextNR(elementId);
    }
    
    public static String buttonClick(String elementId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.buttonClick(elementId);
    }
    
    /**
     * Both the dialog id and the prompt id are forwarded in the order received.
     */
    public static String disableOKButton(String targetDialogId, String promptId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.disableOKButton(targetDialogId, promptId);
    }
    
    public static String enableOKButton(String targetDialogId, String promptId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.enableOKButton(targetDialogId, promptId);
    }
    
    public static String setFocus(String elementId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.setFocus(elementId);
    }
    
    public static String setVisible(String elementId, boolean isVisible)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.setVisible(elementId, isVisible);
    }
    
    public static String getVisible(String elementId)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.getVisible(elementId);
    }
    
    /**
     * The row index is passed on unchecked, so range handling, including negative values, is up to
     * the implementation.
     */
    public static String selectTableRow(String elementId, int rowIndex)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.selectTableRow(elementId, rowIndex);
    }

    /**
     * Takes the same element id and method name pair as downloadFile; the two differ only in which
     * implementation method receives them.
     */
    public static String downloadDynamicData(String elementId, String methodToCall)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.downloadDynamicData(elementId, methodToCall);
    }
    
    public static String downloadFile(String elementId, String methodToCall)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.downloadFile(elementId, methodToCall);
    }
    
    /**
     * The two event names are passed through so the implementation can raise the request and
     * receive events around the upload.
     */
    public static String uploadElementData(String elementId,
                                           String methodToCall,
                                           String uploadRequestedEventName,
                                           String uploadReceivedEventName)
    {
        if (impl == null)
        {
            throw new IllegalStateException("The implementation must be set before any method can be invoked");
        }
        return impl.uploadElementData(elementId, methodToCall, uploadRequestedEventName, uploadReceivedEventName);
    }
}
