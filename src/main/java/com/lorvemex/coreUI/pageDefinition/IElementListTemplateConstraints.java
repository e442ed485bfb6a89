/*
 * Declares the permission flags for a list element template: whether entries may be created,
 * edited, resized, removed or replaced. It also gives the XML attribute name for each flag.
 * Implementations are entities and can be cloned.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;

/**
 * <p/>
 * <p/>
 * Interface class for ElementTemplateConstraint objects.
 * <p/>
 */
public interface IElementListTemplateConstraints extends IEntity, ICloneable
{
  /**
   * Each constant matches one flag pair below by name. For example, allowChangeBounds goes with
   * setAllowChangeBounds. The flags are boxed Booleans, so null is a third state besides true and
   * false.
   */
  public static final String XML_ALLOW_CREATION = "allowCreation";
  public static final String XML_ALLOW_EDIT = "allowEdit";
  public static final String XML_ALLOW_CHANGE_BOUNDS = "allowChangeBounds";
  public static final String XML_ALLOW_REMOVAL = "allowRemoval";
  public static final String XML_ALLOW_REPLACEMENT = "allowReplacement";

  public void setAllowEdit(Boolean allowEdit);

  public Boolean getAllowEdit();

  public void setAllowRemoval(Boolean allowRemoval);

  public Boolean getAllowRemoval();

  public void setAllowReplacement(Boolean allowReplacement);

  public Boolean getAllowReplacement();

  public void setAllowChangeBounds(Boolean allowChangeBounds);

  public Boolean getAllowChangeBounds();

  public void setAllowCreation(Boolean allowCreation);

  public Boolean getAllowCreation();
}
