package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key identifying a page definition by its URL. Two definitions with the same URL have the same
 * key.
 */
public interface IPageDefinitionKey extends IEntityKey {
  /** Property name <code>PageDefinitionUrl</code>. */
  String PAGE_DEFINITION_URL_PROPERTY = "PageDefinitionUrl";

  /**
   * @param pageDefUrl The url to the page definition - used when looking up all element references (IPageElementReference) within this page, hence this establishes a cross-page reference.
   * @throws PropertyValidationException
   */
  void setPageDefinitionUrl(String pageDefUrl) throws PropertyValidationException;

  /**
   * @return The url to the page definition - used when looking up all element references (IPageElementReference) within this page, hence this establishes a cross-page reference.
   */
  String getPageDefinitionUrl();

}
