package com.lorvemex.coreUI.theme;

import com.lorvemex.core.servers.IServer;

/**
 * Interface for Theme servers - the base server interface with Theme
 * specificity.
 */
public interface IThemeServer extends IServer<IThemeKey, ITheme>
{
}
