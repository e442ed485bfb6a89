package com.lorvemex.coreUI.peripherals.dock;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.peripherals.IHardwareDevice;
import com.lorvemex.coreUI.processes.UIProcessContextUtils;
import com.lorvemex.coreUI.views.IDeviceView;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * Utility methods for the dock device
 * 
 *
 */
public class DockUtils
{
    private static Logger logger = Logger.getLogger(DockUtils.class.getName());

    private DockUtils()
    {

    }

    /**
     * This method retrieves the registered dock device
     * 
     * @return  An {@link IDockDevice} containing the registered dock device, 
     *          or null if process view is not an instanceof {@link IDeviceView}
     *          or the registered devices for the view does not contain a dock device or the view is undefined.
     */
    public static IDockDevice getRegisteredDockDevice()
    {
    	// Stays null when no view is found, the view is not a device view, or no dock is
    	// registered.
    	IDockDevice resultDock = null;
    	
        IProcessView view = UIProcessContextUtils.getView();
        if (view instanceof IDeviceView)
        {
            IDeviceView deviceView = (IDeviceView) view;
            // The first registered dock wins; any later docks are ignored.
            for (IHardwareDevice device : deviceView.getRegisteredDevices())
            {
                if (device instanceof IDockDevice)
                {
                	resultDock = (IDockDevice) device;
                	break;
                }
            }
            
            if (resultDock == null)
            {
                // Logs at level 300 and returns null; callers must handle the null.
                logger.log(300, "No dock device configured");
            }
            
        }
        else
        {
            logger.log(300, "Process View is null or not an instance of IDeviceView");
        }
        
        return resultDock;
    }

}
