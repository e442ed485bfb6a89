/*
 * Holds column definitions that can be added one at a time, replaced as a whole, or looked up by
 * id. Both add and replace may throw PropertyValidationException.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Collection;

public interface IColumnDefList {

    public Collection<IColumnDef> getColumnDefCollection();

    public void addColumnDef(IColumnDef columnDef) throws PropertyValidationException;

    public void setColumnDefCollection(Collection<IColumnDef> columnDefs ) throws PropertyValidationException;
    public IColumnDef getColumnDef(String columnDefId);
}
