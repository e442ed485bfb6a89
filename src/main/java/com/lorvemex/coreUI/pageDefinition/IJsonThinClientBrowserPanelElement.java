package com.lorvemex.coreUI.pageDefinition;

/**
 * Aka a web page within a panel.
 */
public interface IJsonThinClientBrowserPanelElement extends IThinClientBrowserPanelElement
{
}
