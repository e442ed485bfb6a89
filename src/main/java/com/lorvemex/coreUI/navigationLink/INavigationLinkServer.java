package com.lorvemex.coreUI.navigationLink;

import com.lorvemex.core.servers.IServer;

/**
 * INavigationLinkServer is the server interface for NavigationLink entities.
 */
public interface INavigationLinkServer extends IServer<INavigationLinkKey, INavigationLink>
{
}
