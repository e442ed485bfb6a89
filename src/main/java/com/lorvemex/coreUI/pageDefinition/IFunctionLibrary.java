/*
 * Describes one function library as an entity with a name, a path to the library and a library
 * type. Each setter may reject its value with a PropertyValidationException.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IFunctionLibrary extends IEntity
{
  public String getName();

  public void setName(String name) throws PropertyValidationException;

  public String getLibraryPath();

  public void setLibraryPath(String libraryPath) throws PropertyValidationException;

  public LibraryType getLibraryType();

  public void setLibraryType(LibraryType libraryType) throws PropertyValidationException;
}
