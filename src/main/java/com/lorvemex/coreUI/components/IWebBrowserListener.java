package com.lorvemex.coreUI.components;

/**
 * This interface is used within the ActiveX communication with the web browser
 * and the viewController. If it is used in another hosting environment, it is 
 * expected that the hosting environment is passing the equivalent data.
 * 
 *
 */
public interface IWebBrowserListener
{
    void navigateComplete(String url);

    /**
     * Reports the status value and the URL of a navigation that did not complete.
     */
    void navigateFailed(int status, String url);

    void raiseEventFailed(String eventName);

    /**
     * The repeat count is passed along with the key code, so a held key arrives as a single call.
     */
    void keyPressed(final int keyCode, final int repeatCount);

    void elementDataAvailable(String elementID, String data);

}
