/*
 * Identifies a page definition by its url alone. The url is also its primary id and its only key
 * component. The setter carries the validation annotations: required, key, and length from 1 up to
 * the page-definition maximum. Equality ignores a single leading slash on either side. With field
 * access, the @XmlTransient url field is left out of JAXB field binding.
 */
package com.lorvemex.coreUI.pageDefinition;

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
@XmlType(name = PageDefinitionKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = PageDefinitionKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PageDefinitionKey extends BaseEntityKey implements IPageDefinitionKey
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "pageDefinitionKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Starts as "" for the no-argument constructor. The one-argument constructor assigns the field
	 * directly, bypassing the setter and its markDirty call.
	 */
	@XmlTransient
	private String pageDefinitionUrl = "";

	public PageDefinitionKey()
	{
		super();
	}

	public PageDefinitionKey(String pageDefinitionUrl)
	{
		super();
		this.pageDefinitionUrl = pageDefinitionUrl;
	}

	@Required
	@Key
	@ValidateString(maxLength = PageDefinition.MAX_PAGE_DEFINITION_URL_LENGTH, minLength = 1)
	public void setPageDefinitionUrl(String pageDefinitionUrl) throws PropertyValidationException
	{
		this.pageDefinitionUrl = pageDefinitionUrl;
		markDirty();
	}

	@Override
	public String getPageDefinitionUrl()
	{
		return pageDefinitionUrl;
	}

	protected String getPrimaryId()
	{
		return this.getPageDefinitionUrl();
	}

	/**
	 * Goes through the setter, so setting the primary id marks the key dirty.
	 */
	protected void setPrimaryId(String primaryId) throws PropertyValidationException
	{
		this.setPageDefinitionUrl(primaryId);
	}

	@Override
	public QName getKeyedEntityQName()
	{
		return PageDefinition.ENTITY_QNAME;
	}
	
	/**
	 * Returns a single name/value pair, the url.
	 */
	public String[][] getComponents()
	{
		return new String[][] { { "PageDefinitionUrl", pageDefinitionUrl } };
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	@Override
	public boolean equals(Object compare)
	{
		// Handle the case where urls differ by leading /
		if (compare instanceof IPageDefinitionKey)
		{
			String url = ((IPageDefinitionKey)compare).getPageDefinitionUrl();
			
			// A null url on either side makes the keys unequal, so two keys with null urls never
			// compare equal.
			if (url != null && pageDefinitionUrl != null)
			{
				// Only urls longer than one character lose their first slash, so "/" stays "/".
				// For example, "/home" equals "home", but "//home" becomes "/home" and does not
				// equal "home".
				if (url.length() > 1)
				{
					if (url.charAt(0) == '/')
					{
						url = url.substring(1, url.length());
					}
				}
				
				String ownUrl = pageDefinitionUrl;
				if (ownUrl.length() > 1)
				{
					if (ownUrl.charAt(0) == '/')
					{
						// This works on a local copy, so this key's own field keeps its leading
						// slash.
						ownUrl = ownUrl.substring(1, ownUrl.length());
					}
				}
				
				return url.equals(ownUrl);
			}
		}
		
		return false;
	}
}
