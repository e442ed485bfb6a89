package com.lorvemex.coreUI.pageDefinition;

/**
 * A browser shown within a panel of a thin client: a web page within a panel.
 */
public interface IThinClientBrowserPanelElement extends IBrowserElement
{
}
