package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Model to access the business definition server for reports - i.e. it is a UI view of the definition.
 * 
 * 
 */
public interface IUIReportDef extends IKeyedEntity< IUIReportDefKey >
{
    /**
     * Property name which denotes the reportDefinitionIDstring property.
     */
    public static final String REPORT_DEFINITION_ID_PROPERTY="reportDefinitionID";
    
    /**
     * Property name which denotes the name property.
     */
    public static final String NAME_PROPERTY="name";
    
    /**
     * Property name which denotes the comment property.
     */
    public static final String COMMENT_PROPERTY="comment";
    
    /**
     * Gets the report definition ID.
     * 
     * @return the report definition ID.
     */
    String getReportDefinitionId();
    
    /**
     * Sets the report definition ID.
     * 
     * @param reportDefinitionIDString
     *            the report definition ID.
     * @throws PropertyValidationException when the reportDefinitionID is null
     */
    void setReportDefinitionId(
            String reportDefinitionIDString ) throws PropertyValidationException;
    
    /**
     * Sets the name of the report.
     * 
     * @param nameString
     *            the name of the report.
     * @throws PropertyValidationException when the name is null
     */
    void setName(
            String nameString ) throws PropertyValidationException;
    
    /**
     * Gets the name of the report.
     * 
     * @return the name of the report.
     */
    String getName();
    
    /**
     * Returns the comment.
     * 
     * @return comment
     */
    public String getComment();

    /**
     * Sets the information for persistence.
     * 
     * @param commentString
     *            comment string.
     */
    public void setComment(
            String commentString );
}
