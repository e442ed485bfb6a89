package com.lorvemex.coreUI.views.promptMappings;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.BaseClasspathServer;

import javax.xml.namespace.QName;

/**
 * View prompts server that loads view prompts from the
 * class path.
 */
public class ViewPromptsClasspathServer extends BaseClasspathServer<IViewPromptsKey, IViewPrompts>  implements IViewPromptsServer
{
	/**
	 * Reports the view prompts entity name, the same QName the file and resource reader servers
	 * return.
	 */
	@Override
	public QName getServerQName() throws DatabaseException
	{
		return IViewPrompts.ENTITY_QNAME;
	}
}
