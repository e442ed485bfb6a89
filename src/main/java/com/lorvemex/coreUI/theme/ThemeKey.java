/*
 * Key for a theme, holding only the theme ID, which is bound to XML as an attribute. It reports
 * two qualified names: Theme's for the entity it keys, and its own for the key element. The base
 * key class reaches the ID through getPrimaryId and setPrimaryId, and getComponents gives it as a
 * single name and value pair under the themeId property. Setting the ID through the setter marks
 * the key dirty, but the constructor does not.
 */
package com.lorvemex.coreUI.theme;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementation of a {@link ITheme} specific entity key. 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ThemeKey", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="themeKey", namespace="http://www.lorvemex.com/core")
public class ThemeKey
    extends BaseEntityKey
    implements IThemeKey
{
  private static final long serialVersionUID = 1L;
  public static final String     ENTITY_NAME = "themeKey";
  public static final QName      ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); 
  public static final String     ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.ThemeKey";

  @XmlAttribute
  private String themeId = null;
  
  
  /**
   * No-arguments constructor for Theme key.
   */
  public ThemeKey()
  {
  }

  
  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.BaseEntityKey#getKeyedEntityQName()
   */
  public QName getKeyedEntityQName()
  {
    // Names the theme entity this key identifies, while getEntityQName names the key itself.
    return Theme.ENTITY_QNAME;
  }

  
  /**
   * Constructor for theme key.
   *  
   * @param themeId The theme ID.
   */
  public ThemeKey(String themeId)
  {
    // Assigns without calling markDirty, unlike setThemeId.
    this.themeId = themeId;
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.IThemeKey#setThemeId(java.lang.String)
   */
  @Required
  @Key
  @ValidateString(maxLength=Theme.MAX_THEME_ID_LENGTH, minLength=1)
  public void setThemeId(String themeId)
      throws PropertyValidationException
  {
    this.themeId = themeId;
    
    // Marks the key changed on every call, even when the value is the same.
    this.markDirty();
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.coreUI.theme.IThemeKey#getThemeId()
   */
  public String getThemeId()
  {
    // Unlike Theme.getThemeId, this returns null when the ID is unset.
    return this.themeId;
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IEntityKey#getComponents()
   */
  public String[][] getComponents()
  {
    // One row for each key part, each as {property name, value}; key "dark" gives
    // {{"themeId","dark"}}.
    String[][] components = new String[][]
    {
      { Theme.PROPERTY_THEME_ID, this.themeId },
    };
    
    return components;
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.BaseEntityKey#getPrimaryId()
   */
  protected String getPrimaryId()
  {
    return this.getThemeId();
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.BaseEntityKey#setPrimaryId(java.lang.String)
   */
  protected void setPrimaryId(String primaryId) throws PropertyValidationException
  {
    // Goes through setThemeId, so a primary ID set by the base class also marks the key dirty.
    this.setThemeId(primaryId);
  }


  /*
   * (non-Javadoc)
   * @see com.lorvemex.core.entities.IEntity#getEntityQName()
   */
  public QName getEntityQName()
  {
    return ThemeKey.ENTITY_QNAME;
  }
}
