/*
 * Keys a prompt mapping entity by a single URL, the context the mappings apply to. That URL is
 * both the only component and the primary id. Changes made through setUrl or setPrimaryId mark the
 * key dirty.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PromptMappingKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = PromptMappingKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PromptMappingKey extends BaseEntityKey implements IPromptMappingKey
{

	private static final long serialVersionUID = 1L;
	/**
     * The name of the entity.
     */
    public static final String ENTITY_NAME = "promptMappingKey";
    /**
     * The qualified name of the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Defaults to the empty string rather than null, so a key from the no-argument constructor
     * gives "" from getUrl and getComponents. XmlTransient keeps the URL out of the XML form.
     */
    @XmlTransient
    private String url = "";

    /**
     * Constructor.
     */
    public PromptMappingKey()
    {
    }

    /**
     * Constructor.
     *
     * @param newUrl the URL that provides the context of the prompt mappings.
     */
    public PromptMappingKey(String newUrl)
    {
        // Stored without passing through setUrl, so the required and length annotations on the
        // setter do not apply here and the key is not marked dirty.
        url = newUrl;
    }

    @Override
    public QName getKeyedEntityQName()
    {
        return IPromptMapping.ENTITY_QNAME;
    }

    /**
     * Sets the URL that provides the context of the prompt mappings.
     *
     * @param newUrl the URL.
     * @throws PropertyValidationException when validation fails.
     */
    @Required
    @Key
    @ValidateString(maxLength = IPromptMapping.MAX_URL_LENGTH, minLength = 1)
    public void setUrl(final String newUrl) throws PropertyValidationException
    {
        url = newUrl;
        // Marks the key changed on every call, even when the URL is unchanged.
        markDirty();
    }

    @Override
    public String getUrl()
    {
        return url;
    }

    public String[][] getComponents()
    {
        // For url "/orders" this gives {{"url", "/orders"}}.
        String[][] components = {{"url", url}};

        return components;
    }

    protected String getPrimaryId()
    {
        return getUrl();
    }

    protected void setPrimaryId(String newId) throws PropertyValidationException
    {
        // Goes through setUrl so generic key code gets the same annotated setter and dirty marking
        // as direct callers.
        setUrl(newId);
    }

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
