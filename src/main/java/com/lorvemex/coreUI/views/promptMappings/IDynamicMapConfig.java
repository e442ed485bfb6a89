package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.IEntity;

/**
 * IDynamicMapConfig
 * This interface defines the required attributes to be needed by a XML element of the prompts.xml dynamicMaps config.
 */
public interface IDynamicMapConfig extends IEntity {
    /**
     * Name under which the built map is stored; other fields describe how its entries are
     * produced.
     */
    public String getMapName();
    public void setMapName(String mapName);

    /**
     * Data name used as each entry's key, while the value expression supplies the value.
     */
    public String getKeyDataName();
    public void setKeyDataName(String keyDataName);

    public String getListName();
    public void setListName(String listName);

    public String getValueExpression();
    public void setValueExpression(String valueExpression);

    /**
     * Target and source map names are separate, so a map can be read from one name and written to
     * another.
     */
    public String getTargetMapName();
    public void setTargetMapName(String mapName);

    public String getCollectionType();
    public void setCollectionType(String collectionType);

    public String getSourceMapName();
    public void setSourceMapName(String sourceMapName);
}
