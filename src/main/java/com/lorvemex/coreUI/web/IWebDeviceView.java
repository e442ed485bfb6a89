/*
 * Web-view form of the device view contract, adding access to the link for thin-client devices.
 */
package com.lorvemex.coreUI.web;

import com.lorvemex.coreUI.thinClient.IThinClientDevicesLink;
import com.lorvemex.coreUI.views.IDeviceView;

/**
 * Interface that defines the IWebDeviceView.
 * 
 */
public interface IWebDeviceView extends IDeviceView {

    IThinClientDevicesLink getThinClientDevicesLink();

}
