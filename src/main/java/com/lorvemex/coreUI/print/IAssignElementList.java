package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.template.IAssign;

import java.util.List;

/**
 * Page elements that carry an ordered list of IAssign entries; the order of the list is the order
 * they are applied in.
 */
public interface IAssignElementList {

    /**
     * Add a list of IAssign elements to this page element.
     * 
     * @param pageElements A Collection of IAssign elements to add.
     * @throws com.lorvemex.core.entities.PropertyValidationException
     */
    public void setAssignElementsList(List<IAssign> pageElements) throws PropertyValidationException;
    
    /**
     * Add an IAssign element to the end of the assign elements list of this page element.
     * 
     * @param assignElement IAssign element to add.
     */
    public void addAssignElement(IAssign assignElement);

    /**
     * Get the list of IAssign elements from this page element.
     * 
     * @return An ordered list of IAssign elements 
     */
    public List<IAssign> getAssignElementsList();
    
    /**
     * Lets callers skip assignment work; should be false whenever the list is empty.
     */
    public boolean hasAssignElements();
}
