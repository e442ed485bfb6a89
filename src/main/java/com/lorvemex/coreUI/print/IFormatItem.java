package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.entities.IEntity;

import java.util.Map;

/**
 * Represents an item to be formatted in a receipt. Holds the incoming
 * event or ApplicationProcessDataItem plus any additional metadata the
 * receiptFormatter might use.
 */
public interface IFormatItem extends IEntity {

    /**
     * The incoming event or process data entity this item wraps.
     */
    public IEntity getItem();
    
    public void setItem(IEntity item);
    
    /**
     * Name the formatter uses to choose which layout applies.
     */
    public String getName();
    
    public void setName(String name);
    
    /**
     * Extra values keyed by name; the single-key getter looks up one entry of this map.
     */
    public Map<String, Object> getData();
    public void addData(String key, Object value);
    public void addData(IApplicationProcessData data);
    public Object getData(String key);
    public void setData(Map<String, Object> data);
}
