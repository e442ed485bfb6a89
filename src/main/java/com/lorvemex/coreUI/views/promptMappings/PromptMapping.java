/*
 * Base prompt mapping entity, keyed by its url, that holds extension mappings grouped by their
 * keys in a map. Programmatic callers use setExtensions and getExtensions. JAXB instead goes
 * through the private getJAXBExtensionMappings and setJAXBExtensionMappings pair, which convert
 * between that map and a flat array under an extensions wrapper. The id and the map itself are
 * transient to JAXB, so only the url and the flattened extensions reach the XML.
 */
package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementation of IPromptMapping interface
 *
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "PromptMapping", namespace = "http://www.lorvemex.com/core", propOrder = { "url", "JAXBExtensionMappings" })
@XmlRootElement (name = "promptMapping",
                 namespace = "http://www.lorvemex.com/core")
public class PromptMapping implements IPromptMapping
  {
  /** Serial Version UID. */
  private static final long    serialVersionUID  = 1L;

  // Not written to XML, so an unmarshalled mapping has a null id until setId is called.
  @XmlTransient
  private String               id                = null;

  // Starts as an empty string, so getUrl and getKey never see null unless null is set explicitly.
  private String               url               = "";

  @XmlTransient
  private Map<IExtensionMappingKey, List<IExtensionMapping>>   
                               extensions        = null; 

  /**
   * Constuctor.
   */
  public PromptMapping()
    {
    }

  /**
   * Constuctor.
   *
   * @param url the URLs
   */
  public PromptMapping(final String url)
    {
    this.url = url;
    }

  /* ---------------------------------------------------------------------------------
   * Start: 'IPromptMapping' contract set
   * ---------------------------------------------------------------------------------
   */

  /**
   * Set the url.
   *
   * @param url the url
   * @throws PropertyValidationException if not valid.
   */
  @Required
  @Key
  @ValidateString (maxLength = MAX_URL_LENGTH, minLength = 1)
  public void setUrl(final String url) throws PropertyValidationException
    {
    this.url = url;
    }

  /**
   * Get the url.
   *
   * @return the url
   */
  public String getUrl()
    {
    return url;
    }

  public List<IExtensionMapping> getExtensionsForPoint(final IExtensionPointKey extensionPoint) 
    {
    if (extensions != null)
      {
      // Returns the live list for that key, or null when the map is unset or holds nothing for it;
      // callers must check for null.
      return extensions.get(extensionPoint);
      }
    return null;
    }

  public List<IExtensionMapping> getExtensions()
    {
    // Always a new list, so changing it does not touch the stored groups; entries follow the
    // HashMap's iteration over keys, so their order across keys is not guaranteed.
    List<IExtensionMapping> allExtensions = new ArrayList<>();
    
    if (extensions != null)
      {
      for(List<IExtensionMapping> extensionList : extensions.values())
        {
        allExtensions.addAll(extensionList);
        }
      }

    return allExtensions;
    }

  public void setExtensions(List<IExtensionMapping> mappings)
    {
    // A null or empty input drops the map entirely, so later reads see no extensions rather than
    // an empty map.
    if (mappings != null && !mappings.isEmpty())
      {
      if (extensions != null)
        {
        extensions.clear();
        }
      else
        {
        extensions = new HashMap<IExtensionMappingKey, List<IExtensionMapping>>();
        }
      for(final IExtensionMapping mapping : mappings)
        {
        // Grouping relies on the keys' equals and hashCode. Example: mappings m1, m2 and m3 with
        // keys A, B and A give A mapped to [m1, m3] and B mapped to [m2], with duplicates kept.
        List<IExtensionMapping> list = extensions.get(mapping.getKey());
        if (list == null)
          {
          list = new ArrayList<>();
          extensions.put(mapping.getKey(), list);
          }
        list.add(mapping);
        }
      }
    else
      {
      this.extensions = null;
      }
    }

  @Override
  public IPromptMappingKey getKey()
    {
    // Builds a new key object from the current url on each call.
    return new PromptMappingKey(url);
    }

  @Override
  public void setKeyProperties(final IPromptMappingKey key)
    {
    // Copies only the url out of the key; a null key throws NullPointerException.
    this.url = key.getUrl();
    }

  public String getId()
    {
    return id;
    }

  public void setId(final String id)
    {
    this.id = id;
    }

 /*-------------------------------------------------------------------------- 
  * Begin 'IEntity' contract 
  *-------------------------------------------------------------------------- 
  */ 
  public QName getEntityQName() 
    { 
    return ENTITY_QNAME; 
    } 


 /**
  * Set the JAXB Extension Mappings. Only used by JAXB. For programmatic use, use setExtensions instead.
  *
  * @param jaxbMappings the extension mappings
  */
  private void setJAXBExtensionMappings(final IExtensionMapping[] jaxbMappings) 
    {
    if (jaxbMappings != null)
      {
      setExtensions(Arrays.asList(jaxbMappings));
      }
    else
      {
      extensions = null;
      }
    }

  /**
   * The JAXB Extension Mappings. Only used by JAXB. For programmatic use, use getExtensions instead.
   *
   * @return the extension mappings
   */
  @XmlElementWrapper(name = "extensions")
  @XmlElements({ @XmlElement(name="JSFExtensionMapping", type = JSFExtensionMapping.class),
                 @XmlElement(name="PageDefExtensionMapping", type = PageDefExtensionMapping.class),
                 @XmlElement(name="PageDefWebExtensionMapping", type = PageDefWebExtensionMapping.class),
                 })
  private IExtensionMapping[] getJAXBExtensionMappings()
    {
    List<IExtensionMapping> allExtensions = getExtensions();

    // getExtensions never returns null, so an unset map yields an empty array here rather than
    // null.
    return (allExtensions != null) ?
           allExtensions.toArray(new IExtensionMapping[0]) : null;
    }
  
  }
