package com.lorvemex.coreUI.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A panel of a panel menu: a header that opens (expands) to show its child panels. A panel whose
 * facet is {@link #FACET_ITEM} is a leaf item without a clickable header. The root panel is at
 * level 0; each child is one level below its parent.
 */
public class MenuPanel
    implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** The facet of a menu item (a leaf). */
    public static final String FACET_ITEM = "Item";

    private String id;
    private String facet;
    private int level = 0;
    private boolean expanded = false;
    private List<MenuPanel> children = new ArrayList<MenuPanel>();

    public MenuPanel(String id, String facet) {
        this.id = id;
        this.facet = facet;
    }

    public String getId() {
        return id;
    }

    /**
     * {@link #FACET_ITEM} for an item, another name (such as "Panel") for a panel.
     */
    public String getFacet() {
        return facet;
    }

    public int getLevel() {
        return level;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The child panels, in the order added.
     */
    public List<MenuPanel> getChildren() {
        // A read-only view: later addChild calls show through it, but callers cannot add or remove
        // children.
        return Collections.unmodifiableList(children);
    }

    /**
     * Adds the panel as the last child of this one, one level below it.
     */
    public void addChild(MenuPanel child) {
        child.setLevel(level + 1);
        children.add(child);
    }

    /**
     * Recurses so that a subtree added in one call is renumbered throughout; e.g. adding a panel
     * that has a child to the root makes them levels 1 and 2.
     */
    private void setLevel(int level) {
        this.level = level;
        for (MenuPanel child : children) {
            child.setLevel(level + 1);
        }
    }
}
