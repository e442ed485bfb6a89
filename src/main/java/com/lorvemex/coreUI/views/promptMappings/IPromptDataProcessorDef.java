package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.IEntity;

import java.util.List;

/**
 * Represents a data processor definition.
 * A data processor definition is a combination of the required data processor name (eg. AddObjectDataProcessor) and its required parameters
 * (eg's. "VL" with value "POINT_VL").
 * Note: classes that implement this interface should not assume that data processors defined by this interface will have parameters defined for them.
 */
public interface IPromptDataProcessorDef extends IEntity {

    /**
     * Processor name, for example a data processor class name, resolved when the prompt is
     * processed.
     */
    public void setName(String name);
    public String getName();

    /**
     * Parameters may be null or empty; callers must handle processors defined without any.
     */
    public void setParameters(List<IParameterDef> parameters);
    public List<IParameterDef> getParameters();
}
