package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.entities.IXMLSerializable;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

/**
 * Interface that defines the Builder Design Pattern used to generate CSS Declaration Blocks.
 */
public interface IStyleBuilder extends IXMLSerializable, Serializable
{
    /**
     * The returned map holds one CSS declaration block, keyed by property name.
     */
    Map<String, String> getPropertyMap();

    void setPropertyMap(TreeMap<String, String> propertyMap);

    /**
     * Copies the declarations of another builder into this one.
     */
    void importStyles(IStyleBuilder styleBuilder);

    String get(IStyleProperty property);
}
