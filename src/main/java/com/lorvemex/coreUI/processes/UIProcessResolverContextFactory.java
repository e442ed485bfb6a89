package com.lorvemex.coreUI.processes;

import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.objectCache.CacheMode;

/**
 * Simple factory for getting new UIProcessResolverContext.
 */
public class UIProcessResolverContextFactory {

    private static final Logger LOGGER = Logger.getLogger(UIProcessResolverContextFactory.class);

    /**
     * Cached instance of the UIProcessResolverContextFactory.
     */
    private static UIProcessResolverContextFactory factoryInstance;

    private static final String CACHE_ID = UIProcessResolverContextFactory.class.getName() + ".CACHE_ID";

    static {
        // This cache holds contexts for 24 hours with a size argument of 100, so repeated calls
        // with the same four values usually return the same context instance.
        CacheManager.prepareCache(CACHE_ID, 86400000, 100, CacheMode.UNSAFE);
    }

    /**
     * Default constructor is protected since the UIProcessResolverContextFactory is a singleton factory obtained via
     * {@link #getInstance()}.
     */
    protected UIProcessResolverContextFactory() {
    }

    /**
     * Gets the default instance of the UIProcessResolverContextFactory.
     *
     * @return the factory instance to use.
     */
    public static UIProcessResolverContextFactory getInstance() {
        // Lazy singleton with no synchronisation. Concurrent first calls may each create and
        // publish their own factory instance.
        if (factoryInstance != null) {
            return factoryInstance;
        }
        String classname = PropertyRegistry.getCoreConfigs().getFactoryClass(
            UIProcessResolverContextFactory.class.getSimpleName(),
            null);

        try {
            // With no factory class configured, this base factory is used; otherwise the
            // configured class is instantiated and must extend this one.
            if (classname == null) {
                factoryInstance = new UIProcessResolverContextFactory();
            } else {
                factoryInstance = (UIProcessResolverContextFactory) ClassFactory.createInstance(classname);
            }
            return factoryInstance;

        } catch (Exception ex) {
            // On failure this returns null and leaves factoryInstance unset, so the next call
            // tries again. Callers that chain getContext onto this result will hit a
            // NullPointerException.
            LOGGER.log(1000, "Failed to instantiate process resolver context factory: " + classname, ex);
        }
        return null;
    }

    public IUIProcessResolverContext getEmptyContext() {
        // With all fields null, every theme and process set step is skipped, so getProcessDef
        // tries only the base definition.
        return getContext(null, null, null, null);
    }

    /**
     * Helper method to get the current context for resolving UIProcess. You'd typically call this method within a
     * client process session. If outside of a client session then it may be more appropriate to use a
     * UIProcessResolverContext which contains process static properties AND then set specific things such as theme
     * in a different manner.
     *
     * @return The context.
     */
    public IUIProcessResolverContext getContext() {
        // Themes are left null, so definitions resolved through this context never use theme
        // variants.
        return getContext(PropertyRegistry.getProcessSet(), PropertyRegistry.getParentProcessSet(), null, null);
    }

    /**
     * Gets the context for the given theme and parent theme.
     *
     * @param theme The theme to use in the context (note: this will use the current process set and parent from
     * the
     *        property registry).
     * @param parentTheme The parent theme.
     * @return The context.
     */
    public IUIProcessResolverContext getContext(String theme, String parentTheme) {
        return getContext(
            PropertyRegistry.getProcessSet(),
            PropertyRegistry.getParentProcessSet(),
            theme,
            parentTheme);
    }

    /**
     * Gets the context for the given process set, parent process set, theme and parent theme.
     *
     * @param processSet The process set to use in the context.
     * @param parentProcessSet The parent process set to use in the context.
     * @param theme The theme to use in the context.
     * @param parentTheme The parent theme.
     * @return The context.
     */
    public IUIProcessResolverContext getContext(
            String processSet,
            String parentProcessSet,
            String theme,
            String parentTheme) {
        // Null values become the text "null" in the key. A field holding the literal string "null"
        // therefore shares a cache entry with an absent field, and a "|" inside a value can make
        // two different combinations produce the same key.
        String key = processSet + "|" + parentProcessSet + "|" + theme + "|" + parentTheme;
        IUIProcessResolverContext context = (IUIProcessResolverContext) CacheManager.getCacheEntity(CACHE_ID, key);
        if (context == null) {
            // The argument order switches here to the constructor's theme-first order.
            context = new UIProcessResolverContext(theme, parentTheme, processSet, parentProcessSet);
            CacheManager.putCacheEntity(CACHE_ID, key, context);
        }
        return context;
    }
}
