package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.core.utilities.ListUtils;
import com.lorvemex.coreUI.web.urlMapping.IUrlMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlEventMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlPageMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlProcessMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlPromptMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlRedirectMapping;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * This object represents a configuration of URL mappings
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( // define this object as being of xml type SiteMapConfig and within the 'core' xml namespace
		name = "SiteMapConfig",
		namespace = "http://www.lorvemex.com/core",
		propOrder = {
				"configId",
				"urlMappings",
		}
)
@XmlRootElement( // so we can pull this object out of the tree of core xml objects in an xml document (e.g. a batch)
		name = "siteMapConfig",
		namespace = "http://www.lorvemex.com/core"
)
public class SiteMapConfig implements ISiteMapConfig {

	// Needed because ISiteMapConfig is Serializable.
	private static final long serialVersionUID = 1L;

	private String configId;

	@XmlElementWrapper
	@XmlElements({
			@XmlElement(name = "urlPromptMapping", type = UrlPromptMapping.class),
			@XmlElement(name = "urlProcessMapping", type = UrlProcessMapping.class),
			@XmlElement(name = "urlEventMapping", type = UrlEventMapping.class),
			@XmlElement(name = "urlPageMapping", type = UrlPageMapping.class),
			@XmlElement(name = "urlRedirectMapping", type = UrlRedirectMapping.class)
	})
	private List<IUrlMapping> urlMappings = ListUtils.newArrayList();




	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getConfigId() {
		// Never returns null; a missing id reads as "", which matches no configured id unless ""
		// itself is listed.
		return configId == null ? "" : configId;
	}


	/**
	 * Set the identifier used to match this config with a given package
	 * @param configId the new identifier
	 */
	public void setConfigId(String configId) {
		this.configId = configId;
	}
	
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IUrlMapping> getUrlMappings() {
		// Returns the live list, so callers' changes affect this config.
		return urlMappings;
	}
	



	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Includes every mapping and so grows with the configuration.
		return "SiteMapConfig:" + getConfigId() + urlMappings.toString();
	}
	
	
}
