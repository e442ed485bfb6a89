package com.lorvemex.coreUI.peripherals.keyboard;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.peripherals.DeviceEvent;

import java.awt.event.KeyEvent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An event to notify the VA Server that there is an update to this device.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "keyPressedEvent", namespace = "http://www.lorvemex.com/core")
public class KeyPressedEvent extends DeviceEvent implements IKeyPressedEvent
{
    /**
     * Entity name and QName must agree with the XmlRootElement name and the core namespace.
     */
    public static final String ENTITY_NAME = "keyPressedEvent";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
            "core");

    private static final long serialVersionUID = 1L;

    public static final String KEY_PRESSED_EVENT_TYPE = "KeyPressedEventType";
    public static final String KEY_PRESSED_EVENT = "KeyPressed";

    /**
     * A key code of 0 means no key was mapped or set.
     */
    private int keyCode = 0;
    private int modifiers = 0;
    private boolean keyConsumed = false;

    /**
     * Construct a new KeyPressedEvent
     */
    public KeyPressedEvent()
    {
        super(KEY_PRESSED_EVENT_TYPE, KEY_PRESSED_EVENT);
    }

    /**
     * Construct a new KeyPressedEvent with keycode char
     * 
     * @param keyCodeChar
     *            The key that was pressed.
     */
    public KeyPressedEvent(char keyCodeChar)
    {
        super(KEY_PRESSED_EVENT_TYPE, KEY_PRESSED_EVENT);
        try
        {
            // Only digit characters map to a key code; any other char leaves the code at 0.
            setKeyCode(getCode(keyCodeChar));
        }
        catch (PropertyValidationException e)
        { // Ignored
        }

    }

    /**
     * Construct with overridable type and name.
     * 
     * @param eventType
     * @param eventName
     */
    protected KeyPressedEvent(String eventType, String eventName)
    {
        super(eventType, eventName);
    }

    /**
     * Construct a new KeyPressedEvent with a key code and modifiers
     * 
     * @param eventSource
     *            The device that triggered the event.
     * @param keyCode
     *            The key that was pressed.
     * @param modifiers
     *            The modifiers that are held down.
     */
    public KeyPressedEvent(String eventSource, int keyCode, int modifiers)
    {
        // Each setter failure is swallowed on its own, so a bad source does not stop the key code
        // from being set.
        this();
        try
        {
            setEventSource(eventSource);
        }
        catch (PropertyValidationException e)
        { // Ignored
        }
        try
        {
            // If setting the key code fails, the modifiers are not set and stay 0.
            setKeyCode(keyCode);
            setModifiers(modifiers);
        }
        catch (PropertyValidationException e)
        { // Ignored
        }
    }

    /**
     * Construct a new KeyPressedEvent with a key code
     * 
     * @param eventSource
     *            The device that triggered the event.
     * @param keyCode
     *            The key that was pressed.
     */
    public KeyPressedEvent(String eventSource, int keyCode)
    {
        this();

        try
        {
            setEventSource(eventSource);
        }
        catch (PropertyValidationException e)
        { // Ignored
        }

        try
        {
            setKeyCode(keyCode);
        }
        catch (PropertyValidationException e)
        { // Ignored
        }
    }

    /**
     * Get the key code for the pressed key
     * 
     * @return The key code.
     */
    public int getKeyCode()
    {
        return keyCode;
    }

    /**
     * Set the key code for the pressed key
     * 
     */
    public void setKeyCode(int keyCode) throws PropertyValidationException
    {
        this.keyCode = keyCode;
    }

    /**
     * Get the key modifiers.
     * 
     * @return the key modifiers
     */
    public int getModifiers()
    {
        return modifiers;
    }

    /**
     * Set the key modifiers.
     */
    public void setModifiers(int modifiers) throws PropertyValidationException
    {
        this.modifiers = modifiers;
    }

    /**
     * Whether the key has been consumed by the controller.
     * 
     * @return True if the key has been consumed by the controller.
     */
    public boolean getKeyConsumed()
    {
        return keyConsumed;
    }

    /**
     * Set that the key has been consumed by the controller.
     * 
     */
    public void setKeyConsumed(boolean keyConsumed) throws PropertyValidationException
    {
        this.keyConsumed = keyConsumed;
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

    /**
     * Maps '0'-'9' to the matching VK_ codes, e.g. '7' gives KeyEvent.VK_7; every other char gives
     * 0.
     */
    private int getCode(char keyCodeChar)
    {
        switch (keyCodeChar)
        {
        case '0':
            return KeyEvent.VK_0;
        case '1':
            return KeyEvent.VK_1;
        case '2':
            return KeyEvent.VK_2;
        case '3':
            return KeyEvent.VK_3;
        case '4':
            return KeyEvent.VK_4;
        case '5':
            return KeyEvent.VK_5;
        case '6':
            return KeyEvent.VK_6;
        case '7':
            return KeyEvent.VK_7;
        case '8':
            return KeyEvent.VK_8;
        case '9':
            return KeyEvent.VK_9;
        default:
            return 0;
        }
    }

    @Override
    public String toString()
    {
    	// Modifier text is empty when no modifiers are held; the separating space is added only
    	// when there is text.
    	String strModifiers = KeyEvent.getKeyModifiersText(this.modifiers);
    	
        if (strModifiers.length() != 0)
        {
        	strModifiers = strModifiers + ' ';
        }

        // For example, with Shift held and key code VK_A this appends " 'Shift A'" to the base
        // text.
        return super.toString() + " '" + strModifiers + KeyEvent.getKeyText(this.keyCode) +  '\'';
    }

}
