package com.lorvemex.coreUI.theme;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * A Theme specific entity key.
 */
public interface IThemeKey extends IEntityKey
{
  /**
   * This matches ITheme.PROPERTY_THEME_ID, so the key component and the entity property carry the
   * same name.
   */
  public static final String PROPERTY_THEME_ID = "themeId";
  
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
}
