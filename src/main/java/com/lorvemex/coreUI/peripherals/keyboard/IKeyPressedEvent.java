/*
 * Describes a keyboard key-press device event that carries a key code, a modifier value and a
 * consumed flag. Each setter may reject a value by throwing PropertyValidationException.
 */
package com.lorvemex.coreUI.peripherals.keyboard;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * Interface for the Keyboard Key Event
 */
public interface IKeyPressedEvent extends IDeviceEvent {

    /**
     * These are the property names for the key code and the modifiers; the consumed flag has no
     * matching constant here.
     */
    public static final String PROPERTY_KEY_CODE                                = "keyCode";
    public static final String PROPERTY_MODIFIERS                               = "modifiers";

    public int  getKeyCode();
    public void setKeyCode(int keyCode) throws PropertyValidationException;

    public int  getModifiers();
    public void setModifiers(int modifiers) throws PropertyValidationException;

    public boolean getKeyConsumed();
    public void setKeyConsumed(boolean keyConsumed) throws PropertyValidationException;
}
