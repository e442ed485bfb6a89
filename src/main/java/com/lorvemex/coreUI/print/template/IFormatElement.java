/*
 * Declares a page element that names a format by id and template URL and says where it applies: an
 * applicability expression, an applicable entity name, an applicable class name and a
 * match-multiple flag. The setters declare PropertyValidationException.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.IPageElement;

public interface IFormatElement extends IPageElement
{	
	/**
	 * These constants hold property names that match the setter names below.
	 */
	public static final String PROPERTY_FORMAT_ID = "formatId"; 
	public static final String PROPERTY_TEMPLATE_URL = "templateUrl"; 
	public static final String PROPERTY_APPLICABLE_ENTITY_NAME = "applicableEntityName";
	public static final String PROPERTY_APPLICABLE_CLASS_NAME = "applicableClassName";
	public static final String PROPERTY_APPLICABILITY = "applicability";	

	public abstract void setFormatId(String formatId) throws PropertyValidationException;
	public abstract String getFormatId();
	
	public abstract void setTemplateUrl(String templateUrl) throws PropertyValidationException;
	public abstract String getTemplateUrl();
	
	public abstract void setApplicability(String applicabilityExpression) throws PropertyValidationException;
	public abstract String getApplicability();
	
	// applicability
	public abstract void setApplicableEntityName(String applicableEntityName) throws PropertyValidationException;
	public abstract String getApplicableEntityName();

	public abstract void setApplicableClassName(String applicableClassName) throws PropertyValidationException;
	public abstract String getApplicableClassName();
	
	/**
	 * Unlike the five String properties, the match-multiple flag has no PROPERTY_ name constant.
	 */
	public abstract boolean getMatchMultiple();
	public abstract void setMatchMultiple(boolean matchMultiple) throws PropertyValidationException;	
}
