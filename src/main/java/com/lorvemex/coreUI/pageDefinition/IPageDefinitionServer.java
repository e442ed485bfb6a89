package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IServer;

/**
 * Server that loads page definitions, keyed by page definition URL.
 */
public interface IPageDefinitionServer extends IServer<IPageDefinitionKey, IPageDefinition> {
  /**
   * Cache id under which loaded definitions are held.
   */
  String PAGE_DEFINITION_CACHE_ID = "PageDefinitionCache";

  /**
   * Loads page definition from a given url.
   *
   * @param url Url to the page definition.
   *
   * @return IPageDefinition instance.
   *
   * @throws DatabaseException
   */
  IPageDefinition loadPageDefinition(String url) throws DatabaseException;

  /**
   *
   * Loads the page definition at the url, in the version for the theme or parent theme where one
   * is found.
   *
   * @param url Url to the page definition.
   * @param theme Theme.
   * @param parentTheme Parent theme.
   *
   * @return Page definition <code>IPageDefinition</code> instance.
   *
   * @throws DatabaseException
   */
  IPageDefinition loadPageDefinition(String url, String theme, String parentTheme) throws DatabaseException;

}
