package com.lorvemex.coreUI.peripherals.keyboard;

import com.lorvemex.core.events.IEventExecutor;
import com.lorvemex.coreUI.peripherals.HardwareDeviceProxy;
import com.lorvemex.coreUI.peripherals.IDeviceEvent;

/**
 * The default implementation of a keyboard device proxy.
 *
 */
public class KeyboardProxy extends HardwareDeviceProxy implements IKeyboardProxy
{
    public static final String ENTITY_NAME = "KeyboardProxy";

    /**
     * Default constructor of a new KeyboardProxy.
     */
    public KeyboardProxy()
    {
        super();
    }

    /**
     * Construct a new KeyboardProxy with the given device details.
     */
    public KeyboardProxy(String model, String classname, String name, String address,
            IEventExecutor eventExecutor)
    {
        super(model, classname, name, address, eventExecutor);
    }
    
    public String getEntityName()
    {
        return ENTITY_NAME;
    }
    
    /**
     * Key presses are always reported as handled without further work; all other events go to the
     * base proxy.
     */
    @Override
    protected boolean handleEvent(IDeviceEvent event)
    {
        boolean handled = false;

        if (event instanceof IKeyPressedEvent)
        {
            handled = true;
        }
        else
        {
            handled = super.handleEvent(event);
        }

        return handled;
    }
}
