package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;

/**
 * Column within a line. Its position comes from the column definition named by columnDefId, and
 * its own alignment and wrap settings take precedence over that definition.
 */
public interface IColumn extends IPageElement, IPageElementList<IPageElement> {
    
    /**
     * Reference to a defined column position
     * 
     * @param columnDefId
     * @throws PropertyValidationException 
     */
    public void setColumnDefId(String columnDefId) throws PropertyValidationException;
    /**
     * Must match the id of an IColumnDef in the enclosing container.
     */
    public String getColumnDefId();

    /**
     * Horizontal alignment of the element
     * 
     * @param align
     * @throws PropertyValidationException 
     */
    public void setAlign(Alignment align) throws PropertyValidationException;
    /**
     * Only horizontal values (LEFT, CENTRE, RIGHT) are expected here.
     */
    public Alignment getAlign();

    /**
     * Vertical alignment of elements that have no explicit height.
     * @return 
     */
    public Alignment getVerticalAlignment();    
    /**
     * Only vertical values (TOP, CENTRE, BOTTOM) are expected here.
     */
    public void setVerticalAlignment(Alignment verticalAlignment) throws PropertyValidationException;


    /**
     * Wrap line of text (in monitoring/receipt streams)
     * 
     * @param wrap
     * @throws PropertyValidationException 
     */
    public void setWrap(boolean wrap) throws PropertyValidationException;
    /**
     * When false, text that does not fit the column is not wrapped onto more lines.
     */
    public boolean getWrap();

    /**
     *
     * Maximum number of lines to be wrapped
     * 
     * @param maxLines
     * @throws PropertyValidationException 
     */
    public void setMaxLines(int maxLines) throws PropertyValidationException;
    /**
     * Applies only when wrap is on. For example, with maxLines 2 any text after the second wrapped
     * line is not printed.
     */
    public int getMaxLines();
    
    
    /**
     * Raw data or an expression; getText returns the resulting text.
     */
    public void setData(String data) throws PropertyValidationException;    
    /**
     * Returns the value as it was set, before any resolving.
     */
    public String getData();
    
    /**
     * Text data
     * 
     * @return String
     */
    public String getText();

    /**
     * Clone this Column
     *
     * @param deep Whether to perform a recursive deep clone
     * @return The cloned column
     * @throws CloneNotSupportedException
     */
    public IColumn clone(boolean deep) throws CloneNotSupportedException;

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
