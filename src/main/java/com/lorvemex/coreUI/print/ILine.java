package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;

/**
 * Holds one or more IColumn items in a list
 */
public interface ILine extends IPageElementList<IPageElement>, IPageElement {

    /**
     * Columns print in the order they are added.
     */
    public void addColumn(IColumn receiptColumn) throws PropertyValidationException;

    /**
     * Returns the columns in the order they were added.
     */
    public IColumn[] getColumnArray();

    /**
     * Clone this line
     *
     * @param deep Whether to perform a recursive deep clone
     * @return The cloned line
     * @throws CloneNotSupportedException
     */
    public ILine clone(boolean deep) throws CloneNotSupportedException;

    /**
     * Get declarations for any inline process data variables
     *
     * @return The array of variable declarations
     */
    public IApplicationProcessDataType[] getVariableDeclarations();

    /**
     * Set the declarations for any inline process data variables
     *
     * @param variableDeclarations The array of variable declarations
     */
    public void setVariableDeclarations(IApplicationProcessDataType[] variableDeclarations);
}
