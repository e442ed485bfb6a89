/*
 * Loads page definitions from the server registered under PageDefinition.ENTITY_QNAME, looking
 * that server up through EntityServerProxy on every call. A lookup or database failure is logged
 * at level 1000 and gives a null result rather than an exception, so callers must handle null.
 */
package com.lorvemex.coreUI.el;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.el.StaticMethodsFunctionMapper;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.PageDefinition;

public class PageDefinitionFunctionMapper extends StaticMethodsFunctionMapper {


	private final static Logger logger = Logger.getLogger(PageDefinitionFunctionMapper.class.getName());
	public static IPageDefinition getPageDefinition(String url) {
		IPageDefinition pageDef = null;
		try {
			// The cast throws ClassCastException, which is not caught here, if the registered
			// server does not implement IPageDefinitionServer.
			IPageDefinitionServer server = (IPageDefinitionServer)EntityServerProxy.getServer(PageDefinition.ENTITY_QNAME);
			pageDef = server.loadPageDefinition(url);
		} catch (UnknownServerException usex) {
			logger.log(1000, "Failed to find file server for page definitions. ", usex);
		} catch (DatabaseException dbex) {
			// A null url adds nothing after "url:" so the message never contains the text null.
			logger.log(1000, "Failed to load page definition given - url:" + (url==null?"":(url + "; ")), dbex);
		}
		return pageDef;
	}

	/**
	 * Does the same as getPageDefinition, but also passes theme and parentTheme on to the server.
	 */
	public static IPageDefinition resolvePageDefinition(String url, String theme, String parentTheme) {
		IPageDefinition pageDef = null;
		try {
			IPageDefinitionServer server = (IPageDefinitionServer)EntityServerProxy.getServer(PageDefinition.ENTITY_QNAME);
			pageDef = server.loadPageDefinition(url, theme, parentTheme);
		} catch (UnknownServerException usex) {
			logger.log(1000, "Failed to find file server for page definitions. ", usex);
		} catch (DatabaseException dbex) {
			// Each null part is left empty, and each part that is present ends with "; ".
			logger.log(1000, "Failed to load page definition given - url:" + (url==null?"":(url + "; ")) +
					"theme: " + (theme==null?"":(theme + "; ")) +
					"parentTheme:" + (parentTheme==null?"":(parentTheme + "; ")), dbex);
		}
		return pageDef;
	}
}
