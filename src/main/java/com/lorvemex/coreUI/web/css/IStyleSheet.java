/*
 * Declares a keyed, cloneable stylesheet entity identified by an IStyleSheetKey. It carries a
 * path, base path and name, a set of paths, a map from selector strings to style builders, nested
 * child stylesheets and at-rule strings. Content is read through loadStyleSheet from a character
 * Reader given together with its path.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IStyleSheet
        extends IKeyedEntity<IStyleSheetKey>,
                ICloneable
{
    /**
     * Property name for the stylesheet path, kept beside the setter that can reject a path with a
     * PropertyValidationException.
     */
    public static final String PROPERTY_STYLESHEET_PATH = "styleSheetPath";
    public static final String PROPERTY_STYLESHEET_NAME = "name";

    void setStyleSheetPath(String path) throws PropertyValidationException;

    String getStyleSheetPath();

    void setStyleSheetBasePath(String path) throws PropertyValidationException;

    String getStyleSheetBasePath();

    void setName(String name) throws PropertyValidationException;

    String getName();

    Set<String> getPaths();

    void addPath(String name);

    void addPaths(Collection<String> paths);

    void setPaths(Set<String> paths);

    IStyleBuilder getStyle(String key);

    void setSelectorMap(Map<String, IStyleBuilder> selectorMap);

    Map<String, IStyleBuilder> getSelectorMap();

    void addRule(String name, String value);

    List<IStyleSheet> getChildStyles();

    void setChildStyles(List<IStyleSheet> childStyles);

    List<String> getAtRules();

    void setAtRules(List<String> rules);

    /**
     * Despite its name, inputStream is a character Reader; reading it can throw IOException.
     */
    void loadStyleSheet(Reader inputStream, String styleSheetPath) throws IOException;

    String getRawFile();
}
