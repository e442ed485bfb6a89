/*
 * Acts as the expression-language FunctionMapper for page definitions, turning a prefix and a
 * function name into a public static Java method. Libraries are registered under their names,
 * which resolveFunction uses as prefixes, and the library path names the class that
 * resolveClassFunction searches. Each lookup result for a registered prefix, found or not, is
 * cached in a map created on first use. Repeated calls then return the same Method or null without
 * reflection.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.utilities.Logger;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import javax.el.FunctionMapper;

/**
 * Function library manager
 * 
 */
public class FunctionLibraryManager extends FunctionMapper implements IFunctionLibraryManager, Serializable {
    private static final long serialVersionUID = 1L;
    private static final Logger logger = Logger.getLogger(FunctionLibraryManager.class);
    
    /**
     * Keyed by library name; adding a library with an existing name replaces the earlier one.
     */
    private Map<String,IFunctionLibrary> libraryMap = new HashMap<String,IFunctionLibrary>();
    
    /**
     * Resolved methods (cache) are stored by key "[prefix]|[localName]"
     */
    private transient Map<String,Method> methodMap = null;
    
    /**
     * Cnstr
     */
    public FunctionLibraryManager() {
        
    }
    
    /**
     * @see com.lorvemex.coreUI.pageDefinition.IFunctionLibraryManager#addLibrary(com.lorvemex.coreUI.pageDefinition.IFunctionLibrary)
     */
    @Override
    public void addLibrary(IFunctionLibrary library) {
        this.libraryMap.put(library.getName(), library);
    }
    
    /**
     * @see com.lorvemex.coreUI.pageDefinition.IFunctionLibraryManager#getFunctionMapper()
     */
    @Override
    public FunctionMapper getFunctionMapper() {
        // The manager itself is the mapper, so libraries added later are visible through it.
        return this;
    }
    
    /**
     * @see com.lorvemex.coreUI.pageDefinition.IFunctionLibraryManager#hasLibraries()
     */
    @Override
    public boolean hasLibraries() {
        return !this.libraryMap.isEmpty();
    }
    
    /**
     * @see FunctionMapper#resolveFunction(String, String)
     */
    public Method resolveFunction(String prefix, String localName) {
        // For prefix "fn" and name "format" the cache key is "fn|format".
        String key = prefix + "|" + localName;
        
        // Using containsKey rather than a null check lets cached misses return null without
        // searching again.
        if ( this.methodMap != null && this.methodMap.containsKey(key) ) {
            return this.methodMap.get(key);
        }
        
        // Unknown prefixes are not cached, so each call logs again.
        if ( !this.libraryMap.containsKey(prefix) ) {
            logger.log(1000, "Unknown prefix: "+prefix);
            return null;
        }
        
        Method method = null;
        IFunctionLibrary library = this.libraryMap.get(prefix);
        
        String path = library.getLibraryPath();
        
        // An explicit "class:" prefix wins over the library type; "class:com.x.Util" searches
        // com.x.Util.
        if ( path.startsWith("class:") ) {
            method = resolveClassFunction(path.substring("class:".length()), localName);
        }       
        else if ( library.getLibraryType() == LibraryType.CLASS ) {
            method = resolveClassFunction(path, localName);
        }
        else {
            logger.log(1000, "Could not resolve unknown function library path: "+path);
        }
        
        if ( this.methodMap == null ) {
            this.methodMap = new HashMap<String,Method>();
        }
        this.methodMap.put(key, method);
        
        return method;
    }
    
    /**
     * @param className
     * @param methodName
     * @return method or null if not found
     */
    @SuppressWarnings("rawtypes")
    protected Method resolveClassFunction(String className, String methodName) {
        try {
            Class cls = Class.forName(className);
            while ( cls != null ) {
                for ( Method method : cls.getDeclaredMethods() ) {
                    if ( Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()) ) {
                        if ( methodName.equals(method.getName()) ) {
                            return method;
                        }
                    }
                }
                // The declared methods of a class are checked before those of its superclasses, up
                // to Object. Matching is on name alone, so the first public static method with
                // that name wins whatever its parameters.
                cls = cls.getSuperclass();
            }
        }
        catch ( Exception ex ) {
            logger.log(1000, "Failed to resolve class function", ex);
            return null;
        }
        logger.log(1000, "Could not find class function: "+methodName+" in class: "+className);
        return null;
    }
    

}
