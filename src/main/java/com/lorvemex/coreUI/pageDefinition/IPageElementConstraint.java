package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;

/**
 * Layout constraint on an element. The advanced settings string is passed to the renderer
 * unparsed.
 */
public interface IPageElementConstraint extends IEntity, ICloneable {
  /**
   * @return The advanced settings for the constraint, this needs to be parseable by the renderer.
   */
  String getAdvancedSettings();

  /**
   * Sets the settings string; it must be in a form the renderer can parse.
   */
  void setAdvancedSettings(String advancedSettings);
}
