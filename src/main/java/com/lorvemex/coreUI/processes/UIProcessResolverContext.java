/*
 * Holds the four strings that decide where a UI process definition is looked up: process set,
 * parent process set, theme and parent theme. The no-argument and two-argument constructors read
 * the process sets from the property registry once, at construction. The four-argument constructor
 * takes every value as given. No method here changes a field after construction, and equality and
 * hashing cover all four fields, so equal contexts work as map or cache keys.
 */
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.utilities.PropertyRegistry;

/**
 * Simple class which identifies the context required to resolve a UIProcess.
 *
 */
public class UIProcessResolverContext implements IUIProcessResolverContext {

    private String processSet;
    private String parentProcessSet;
    private String theme;
    private String parentTheme;

    /**
     * Theme and parent theme stay null here.
     */
    public UIProcessResolverContext() {
        this.processSet = PropertyRegistry.getProcessSet();
        this.parentProcessSet = PropertyRegistry.getParentProcessSet();
    }

    /**
     * Simple constructor letting you specific the theme and parent theme but using the current processSet
     * and parent processSet from the property registry.
     *
     * @param theme     The theme.
     * @param parentTheme The parent theme.
     */
    public UIProcessResolverContext(String theme, String parentTheme) {
        this.processSet = PropertyRegistry.getProcessSet();
        this.parentProcessSet = PropertyRegistry.getParentProcessSet();
        this.theme = theme;
        this.parentTheme = parentTheme;
    }

    /**
     * Both themes come first, then the two process sets. All four are strings, so swapping them
     * still compiles.
     */
    public UIProcessResolverContext(String theme, String parentTheme, String processSet, String parentProcessSet) {
        this.processSet = processSet;
        this.parentProcessSet = parentProcessSet;
        this.theme = theme;
        this.parentTheme = parentTheme;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.IUIProcessResolverContext#getProcessSet()
     */
    @Override
    public String getProcessSet() {
        return processSet;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.IUIProcessResolverContext#getParentProcessSet()
     */
    @Override
    public String getParentProcessSet() {
        return parentProcessSet;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.IUIProcessResolverContext#getTheme()
     */
    @Override
    public String getTheme() {
        return theme;
    }

    /* (non-Javadoc)
     * @see com.lorvemex.coreUI.processes.IUIProcessResolverContext#getParentTheme()
     */
    @Override
    public String getParentTheme() {
        return parentTheme;
    }

    /**
     * Uses the usual multiply-by-31 scheme, and a null field adds 0. For example, with all four
     * fields null the result is 1*31*31*31*31 = 923521.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((parentProcessSet == null) ? 0 : parentProcessSet.hashCode());
        result = prime * result + ((parentTheme == null) ? 0 : parentTheme.hashCode());
        result = prime * result + ((processSet == null) ? 0 : processSet.hashCode());
        result = prime * result + ((theme == null) ? 0 : theme.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means a subclass instance never equals a plain instance holding
        // the same four values, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        UIProcessResolverContext other = (UIProcessResolverContext) obj;
        // Each field is compared null-safely: two nulls match, but a null against a non-null does
        // not.
        if (parentProcessSet == null) {
            if (other.parentProcessSet != null)
                return false;
        } else if (!parentProcessSet.equals(other.parentProcessSet))
            return false;
        if (parentTheme == null) {
            if (other.parentTheme != null)
                return false;
        } else if (!parentTheme.equals(other.parentTheme))
            return false;
        if (processSet == null) {
            if (other.processSet != null)
                return false;
        } else if (!processSet.equals(other.processSet))
            return false;
        if (theme == null) {
            if (other.theme != null)
                return false;
        } else if (!theme.equals(other.theme))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Unset fields appear as the text "null". The process manager puts this text into its
        // not-found error messages.
        return "UIProcessResolverContext [processSet=" + processSet
                + ", parentProcessSet=" + parentProcessSet + ", theme=" + theme + ", parentTheme="
                + parentTheme + "]";
    }
}
