/*
 * Declares a single lookup that derives one style value from a map of properties.
 */
package com.lorvemex.coreUI.web.css;

import java.util.Map;

public interface IStyleProperty
{
    String getValue(Map<String, String> properties);
}
