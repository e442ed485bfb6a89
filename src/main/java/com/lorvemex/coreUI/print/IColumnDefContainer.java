package com.lorvemex.coreUI.print;

import java.io.Serializable;
import java.util.Map;

/**
 *
 * This interface is essentially "package" - the methods declared are only
 * intended for use by classes and interfaces in com.lorvemex.coreUI.print.
 */
public interface IColumnDefContainer extends IColumnDefList, Serializable {

    /**
     * True when no column definitions have been added.
     */
    public boolean isEmpty ();
    /**
     * Column definitions keyed by id.
     */
    public Map<String, IColumnDef> asMap();
    /**
     * Returns the column definitions as an array; IColumnDef is Comparable, so they can be sorted.
     */
    public IColumnDef[] toArray();
}
