package com.lorvemex.coreUI.theme;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.packages.IMessageResourceElement;

import java.util.Date;
import java.util.List;

/**
 * The interface for Themes
 */
public interface ITheme extends IKeyedEntity<IThemeKey>
{
  /**
   * This is the property name used for the theme ID. It is shared with IThemeKey and used as a
   * listed column by ThemeDBServer.
   */
  public static final String PROPERTY_THEME_ID = "themeId";
  
  /**
   * Set the date & time when the theme was last updated.
   * 
   * @param lastUpdated The date/time when the theme was last updated
   */
  public void setLastUpdated(Date lastUpdated) throws PropertyValidationException;

  /**
   * Get the date & time when the theme was last updated.
   * 
   * @return The date/time when the theme was last updated
   */
  public Date getLastUpdated();

  /**
   * Set the theme ID - this identifies the theme.
   * 
   * @param themeId The theme ID
   */
  public void setThemeId(String themeId) throws PropertyValidationException;

  /**
   * Get the theme ID - this identifies the theme.
   * 
   * @return The theme ID
   */
  public String getThemeId();

  /**
   * Set the name of the theme which is a customer readable version of the theme ID.
   * 
   * @param name The name of the theme
   */
  public void setName(String name) throws PropertyValidationException;

  /**
   * Get the name of the theme which is a customer readable version of the theme ID.
   * 
   * @return the name of the theme.
   */
  public String getName();
  
  /**
   * Get the list of definitions of all pages included in the theme.
   * 
   * @return Page definition IDs of the pages in the theme.
   */
  public List<String> getPageDefinitions();
  

  /**
   * Get the list of message resource classes that are included in this theme.
   * 
   * @return List of message resource classes for this theme
   */
  public List<IMessageResourceElement> getMessageResourceClasses();
}
