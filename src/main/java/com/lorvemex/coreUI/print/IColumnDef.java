package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A column definition is a vertical slice in the page from the page header
 * down to the page footer. This is represented by left and right slices
 * at start and end. As a percentage of the page width at the moment.
 **/
public interface IColumnDef extends IEntity, ICloneable, Comparable<IColumnDef> {

    /**
     * Id that columns use as their columnDefId; it must be unique within a container.
     */
    public void setId(String id) throws PropertyValidationException;
    public String getId();

    /**
     * Default horizontal alignment for columns that use this definition.
     */
    public void setAlign(Alignment align) throws PropertyValidationException;
    public Alignment getAlign();

    /**
     * Default vertical alignment for columns that use this definition.
     */
    public void setVerticalAlignment(Alignment verticalAlignment) throws PropertyValidationException;
    public Alignment getVerticalAlignment();

    /**
     * Default wrap setting for columns that use this definition.
     */
    public void setWrap(boolean wrap) throws PropertyValidationException;
    public boolean getWrap();

    /**
     * Start and end are percentages of the page width. For example, start 50 and end 100 is the
     * right half of the page.
     */
    public void setStart(int start) throws PropertyValidationException;
    public int getStart();

    public void setEnd(int end) throws PropertyValidationException;
    public int getEnd();

    /**
     * Start and end positions worked out from start and end for the actual print width.
     */
    public void setStartPos(int startPos) throws PropertyValidationException;
    public int getStartPos();

    public void setEndPos(int endPos) throws PropertyValidationException;
    public int getEndPos();

}
