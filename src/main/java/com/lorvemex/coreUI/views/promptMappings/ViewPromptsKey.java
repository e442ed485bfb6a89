package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * The key of the View Prompts, by view id and process id
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ViewPromptsKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ViewPromptsKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ViewPromptsKey extends BaseEntityKey implements IViewPromptsKey
{

	private static final long serialVersionUID = 1L;
	/**
     * The name of the entity.
     */
    public static final String ENTITY_NAME = "viewPromptsKey";
    /**
     * The qualified name of the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * The ids are written as XML attributes and default to the empty string, which falls below the
     * minimum length of 1.
     */
    @XmlAttribute
    private String processId = "";
    
    @XmlAttribute
    private String viewId = "";

    /**
     * Constructor.
     */
    public ViewPromptsKey()
    {
    }

    /**
     * Constructor.
     *
     * @param newViewId the identifier of the view
     * @param newProcessId the identifier of the process
     */
    public ViewPromptsKey(String newViewId, String newProcessId)
    {
        // Note the order: the constructor takes the view id first and the process id second, but
        // assigns processId first. No validation runs and the key is not marked dirty.
        processId = newProcessId;
        viewId = newViewId;
    }

    @Override
    public QName getKeyedEntityQName()
    {
        return IViewPrompts.ENTITY_QNAME;
    }

    /**
     * Sets the identifer of the process details.
     *
     * @param newProcessId the identifer of the process details.
     * @throws PropertyValidationException when validation fails.
     */
    @Key
    @ValidateString(maxLength = IViewPrompts.MAX_PROCESS_ID_LENGTH, minLength = 1)
    public void setProcessId(final String newProcessId) throws PropertyValidationException
    {
        processId = newProcessId;
        markDirty();
    }

    public String getProcessId()
    {
        return processId;
    }

    /**
     * Sets The identifier of the view
     *
     * @param newViewId The identifier of the view
     * @throws PropertyValidationException when validation fails.
     */
    @Key
    @ValidateString(maxLength = IViewPrompts.MAX_VIEW_ID_LENGTH, minLength = 1)
    public void setViewId(final String newViewId) throws PropertyValidationException
    {
        viewId = newViewId;
        markDirty();
    }

    public String getViewId()
    {
        return viewId;
    }

    /**
     * Components are ordered with viewId first and processId second, matching the constructor's
     * argument order.
     */
    public String[][] getComponents()
    {
        String[][] components = {{"viewId", viewId}, {"processId", processId}};

        return components;
    }

    /**
     * This key has no single primary identifier.
     */
    protected String getPrimaryId()
    {
        return null;
    }

    /**
     * Deliberately does nothing, so a value set through the primary-id path is dropped.
     */
    protected void setPrimaryId(String newId) throws PropertyValidationException
    {
        
    }

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
