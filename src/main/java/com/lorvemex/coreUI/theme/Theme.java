/*
 * Theme entity bound to XML through its fields: ID, name, last-updated time, and lists of page
 * definition IDs and message resource elements. The theme ID also serves as the key: getKey builds
 * a new ThemeKey from it, and setKeyProperties copies one back. Validation rules sit as
 * annotations on the setters, which themselves only assign. The ID and name getters turn null into
 * an empty string, while getKey and getId hand back the raw fields.
 */
package com.lorvemex.coreUI.theme;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.packages.IMessageResourceElement;
import com.lorvemex.core.packages.MessageResourceElement;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementation of a theme.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Theme", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=Theme.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class Theme
    implements ITheme, ITimestampedEntity
{
  private static final Logger logger = Logger.getLogger(Theme.class);

  private static final long serialVersionUID = 1L;
  
  public static final String ENTITY_NAME = "theme";
  /**
   * Qualified name of the theme entity; ThemeKey and ThemeDBServer also return it to identify the
   * entity type.
   */
  public static final QName  ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); 
  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.Theme";
  /**
   * Process data type whose value class is given by the interface name, so data items of this type
   * are declared as ITheme rather than Theme.
   */
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, ITheme.class.getName());
  
  public static final int    MAX_THEME_ID_LENGTH = 250;
  public static final int    MAX_NAME_LENGTH = 250;
  
  /**
   * With field access, JAXB reads and writes these fields directly and does not go through the
   * setters when unmarshalling.
   */
  private Date               lastUpdated = null;
  private String             themeId = null;
  private String             name = null;
  
  /**
   * Starts as an empty list, so a new theme gives an empty list rather than null.
   */
  @XmlElement(name="pageDefinition")
  private List<String>       pageDefinitions = new ArrayList<String>();
  
  /**
   * Bound as MessageResourceElement, because JAXB cannot create instances of the interface type.
   */
  @XmlElement(name="messageResourceClass", type=MessageResourceElement.class)
  private List<IMessageResourceElement>  messageResourceClasses = new ArrayList<IMessageResourceElement>();
  
  /**
   * Not marshalled, and kept separate from the theme ID, which is the key.
   */
  @XmlTransient
  private String             id = null;

  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.ITimestampedEntity#setLastUpdated(java.util.Date)
   */
  public void setLastUpdated(Date lastUpdated)
      throws PropertyValidationException
  {
    this.lastUpdated = lastUpdated;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.ITimestampedEntity#getLastUpdated()
   */
  public Date getLastUpdated()
  {
    return this.lastUpdated;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.ITheme#setThemeId(java.lang.String)
   */
  @Required
  @Key
  @ValidateString(maxLength=Theme.MAX_THEME_ID_LENGTH, minLength=1)
  public void setThemeId(String themeId)
      throws PropertyValidationException
  {
    this.themeId = themeId;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.ITheme#getThemeId()
   */
  public String getThemeId()
  {
    // Null becomes "", so a freshly built theme reports "" here.
    return this.themeId == null ? "" : this.themeId;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.ITheme#setName(java.lang.String)
   */
  @Required
  @ValidateString(maxLength=Theme.MAX_NAME_LENGTH, minLength=1)
  public void setName(String name) throws PropertyValidationException
  {
    this.name = name;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.ITheme#getName()
   */
  public String getName()
  {
    return this.name == null ? "" : this.name;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.ITheme#getPageDefinitions()
   */
  public List<String> getPageDefinitions()
  {
    // Returns the live list, so callers add page definitions to it directly; the same holds for
    // the message resource list.
    return this.pageDefinitions;
  }

  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.ITheme#getMessageResourceClasses()
   */
  public List<IMessageResourceElement> getMessageResourceClasses()
  {
    return this.messageResourceClasses;
  }

  
  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IEntity#getKey()
   */
  public IThemeKey getKey()
  {
    // Reads the field rather than getThemeId, so an unset ID gives a key holding null rather than
    // "". Each call builds a new key, so changing that key does not change this theme.
    return new ThemeKey(this.themeId);
  }

  
  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IEntity#setKeyProperties(com.lorvemex.core.entities.IEntityKey)
   */
  public void setKeyProperties(IThemeKey key)
  {
    // Assigns directly rather than through setThemeId; the key must be non-null.
    this.themeId = key.getThemeId();
  }

  
  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IEntity#getId()
   */
  public String getId()
  {
    return this.id;
  }

  
  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IEntity#setId(java.lang.String)
   */
  public void setId(String id)
  {
    this.id = id;
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IDataTypeEntity#getEntityDataType()
   */
  public IApplicationProcessDataType getEntityDataType()
  {
    // The same shared constant is returned for every theme.
    return ENTITY_DATA_TYPE;
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IQualifiedEntity#getEntityQName()
   */
  public QName getEntityQName()
  {
    return ENTITY_QNAME;
  }
}
