/*
 * Contract for a hierarchical panel menu that tracks per-panel expansion by id and the current
 * panel.
 */
package com.lorvemex.coreUI.components;

import java.util.Iterator;

public interface IPanelMenuModel
{
    MenuPanel getRootMenu();

    boolean isMenuExpanded(String panelId);

    void toggleExpanded(String panelId);

    String[] extractPath(String path);

    Iterator<MenuPanel> getPanelsIterator();

    String getCurrentPanelId();

    void setCurrentPanelId(String currentPanelId);
}
