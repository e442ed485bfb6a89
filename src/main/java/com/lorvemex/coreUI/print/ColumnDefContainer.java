/*
 * Keeps column definitions keyed by id in a LinkedHashMap, so iteration and array order follow
 * first insertion. Adding a definition whose id is already present replaces the stored one but
 * keeps its original position. Definitions must be non-null and have a non-empty id.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ColumnDefContainer implements IColumnDefContainer {

	private static final long serialVersionUID = 1L;
	
	private static final IColumnDef[] EMPTY_ARRAY = new IColumnDef[0];

	private Map<String, IColumnDef> columnDefs;
	public ColumnDefContainer() {this.columnDefs = new LinkedHashMap<String, IColumnDef>();}
	
	public boolean isEmpty() {return columnDefs.isEmpty();}
	
	/**
	 * Returns the live map, so changes made through it bypass the null and id checks in
	 * addColumnDef.
	 */
	public Map<String, IColumnDef> asMap() {return columnDefs;}
	
	public IColumnDef[] toArray() {
		if (columnDefs.isEmpty()) {return EMPTY_ARRAY;}
		return columnDefs.values().toArray(new IColumnDef[columnDefs.size()]);
	}
	
    @Override
    public Collection<IColumnDef> getColumnDefCollection() {return new ArrayList<>(columnDefs.values());}

    @Override
    public void addColumnDef(IColumnDef columnDef)
    throws PropertyValidationException {
        if (columnDef == null) {
            throw new PropertyValidationException("columnDef", columnDef, "CannotBeNull", "CANNOT_BE_NULL");
        }
        if (StringUtils.isEmpty(columnDef.getId())) {
            throw new PropertyValidationException("columnDef.Id", columnDef.getId(), "CannotBeNull", "CANNOT_BE_NULL");
        }
        columnDefs.put(columnDef.getId(), columnDef);
    }

    @Override
    public void setColumnDefCollection(Collection<IColumnDef> columnDefs)
    throws PropertyValidationException {
        // Clears first, then adds in order; if one definition is rejected, those before it stay
        // and the rest are not added.
        this.columnDefs.clear();
        if (columnDefs != null) {
            for (IColumnDef def : columnDefs) {
                addColumnDef(def);
            }
        }
    }
    
    public IColumnDef getColumnDef(String columnDefId) {return columnDefs.get(columnDefId);}
}
