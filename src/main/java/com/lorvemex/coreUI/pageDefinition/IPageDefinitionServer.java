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
   * Loads page definition from the url specified by the message base/message id combination.
   *
   * @param processId Process id.
   * @param messageBase Message Base.
   * @param messageId Message key.
   *
   * @return Page definition <code>IPageDefinition</code> instance.
   *
   * @throws DatabaseException
   */
  IPageDefinition loadPageDefinition(String processId, String messageBase, String messageId) throws DatabaseException;

}
