package com.lorvemex.coreUI.peripherals.display;

import com.lorvemex.coreUI.peripherals.IHardwareDeviceProxy;

/**
 * The controller side representation of the
 * line display device {@link ILineDisplay}.
 *
 *
 */
public interface ILineDisplayProxy extends ILineDisplay,
        IHardwareDeviceProxy

{
    /**
     * Name under which this proxy is known; the other constants name the display tag and its line
     * and loop attributes.
     */
    public static final String LINEDISPLAY_PROXY_NAME = "LineDisplayProxy";
    public final static String TAG_DISPLAY = "display";
    public final static String ATTR_LINE = "line";
    public final static String ATTR_LOOP = "loop";

}
