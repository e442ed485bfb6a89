/*
 * Contract for an embedded browser component. It covers navigation with optional post data, URL
 * and cookie queries, injected input, key mappings and key listeners, form submission, raised
 * events, element data notifications, a busy state and closing.
 */
package com.lorvemex.coreUI.components;

import com.lorvemex.coreUI.peripherals.IKeyListener;

import java.awt.Canvas;

public interface IWebBrowser
{
    boolean initialise();

    boolean initialise(Canvas inputCanvas);

    void setListener(IWebBrowserListener listener);

    void navigate(String url);

    void navigate(String url, String postData);

    void goBack();

    void refresh();

    String getCurrentURL();

    String getCookie(String name);

    void forceInput(String inputCode);

    void forceInput(int keyCode, int modifiers);

    boolean isBusy();

    void addKeyMapping(int keycode, int modifiers, boolean consume);

    void removeKeyMapping(int keycode, int modifiers);

    void submitForm(String formName);

    void raiseEvent(String eventType, String eventParams, String formId);

    void raiseEvent(String eventType, String eventParams, String formId, boolean async);

    void addElementDataNotification(String id);

    void removeElementDataNotification(String id);

    void addKeyListener(IKeyListener keyboardListener);

    void removeKeyListener(IKeyListener keyboardListener);
    
    void close();
}
