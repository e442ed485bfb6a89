/*
 * Represents one page of a print document, with a page number and a soft flag. Both setters may
 * throw PropertyValidationException.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

/**
 * Represents a page in the Document
 */
public interface IPage extends IPageElement {
    
    public void setNumber(int number) throws PropertyValidationException;
    
    public int getNumber();
    
    public void setSoft(boolean soft) throws PropertyValidationException;
    
    public boolean getSoft();

}
