/*
 * Carries the array of IServerResource entries for a resources-available notice.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.coreUI.thinClient.resources.IServerResource;

public interface IThinClientResourcesAvailableResponse
{
    IServerResource[] getResources();
}
