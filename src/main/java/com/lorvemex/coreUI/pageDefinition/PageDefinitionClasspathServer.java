/*
 * Serves page definitions from the classpath. The single-url load reads by key under a read lock.
 * The themed load looks up "url.xml" in the "PageDefinition" search roots with the theme and
 * parent theme set on a fresh resource context, then loads whatever url it resolves to.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.resources.CachingClasspathResourceResolver;
import com.lorvemex.core.resources.IResourceContext;
import com.lorvemex.core.resources.IResourceResolver;
import com.lorvemex.core.resources.ResourceContext;
import com.lorvemex.core.servers.BaseClasspathServer;
import com.lorvemex.core.servers.LockType;

import javax.xml.namespace.QName;

public class PageDefinitionClasspathServer extends BaseClasspathServer<IPageDefinitionKey, IPageDefinition> implements IPageDefinitionServer
{
	@Override
	public QName getServerQName() throws DatabaseException
	{
		return PageDefinition.ENTITY_QNAME;
	}

	@Override
	public IPageDefinition loadPageDefinition(String url) throws DatabaseException
	{
		return load(new PageDefinitionKey(url), LockType.READ_LOCK);
	}

	@Override
	public IPageDefinition loadPageDefinition(String url, String theme, String parentTheme) throws DatabaseException
	{
		IPageDefinition pageDefinition = null;

		IResourceResolver resourceResolver = new CachingClasspathResourceResolver();
		IResourceContext context = new ResourceContext();

		String pageDefUrl = null;
		String resourceName = url + ".xml";

		context.setTheme(theme);
		context.setParentTheme(parentTheme);
		context.setSearchRoots(resourceResolver.getDefaultSearchRoots("PageDefinition"));

		pageDefUrl = resourceResolver.resolveResouceURL(context, resourceName, null);

		// When the resolver finds no themed or plain resource, the caller's url is loaded
		// unchanged.
		if (pageDefUrl == null)
		{
			pageDefinition = loadPageDefinition(url);
		}
		else
		{
			// The extension is stripped before the keyed load, matching the fallback path, which
			// passes the url without ".xml"; for example, a resolved "x/home.xml" is loaded as
			// "x/home".
			if (pageDefUrl.endsWith(".xml"))
			{
				pageDefUrl = pageDefUrl.substring(0, pageDefUrl.length() - ".xml".length());
			}
			pageDefinition = loadPageDefinition(pageDefUrl);
		}

		return pageDefinition;
	}
}
