package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key of a style sheet. Its ID is the style sheet path, so two sheets with the same path share one
 * key.
 */
public interface IStyleSheetKey
        extends IEntityKey
{
    /**
     * Sets the value of the ID.
     *
     * @param anID The new value of the ID
     */
    void setStyleSheetPath(String anID) throws PropertyValidationException;

    /**
     * Returns the value of the ID.
     *
     * @return The value of the ID
     */
    String getStyleSheetPath();
}
