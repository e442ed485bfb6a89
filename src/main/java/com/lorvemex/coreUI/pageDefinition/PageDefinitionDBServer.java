/*
 * Loads page definitions stored in the database and lists their urls. Each single-url load runs
 * inside a data-access session. The themed load tries three urls in order, stopping at the first
 * that gives a non-null result: the url prefixed with the theme, then with the parent theme, then
 * the plain url. The prefixes are built by PageDefinitionFileServer.getThemedUrl.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IExportServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServerContentInfoSupport;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.util.List;

public class PageDefinitionDBServer extends BaseDBServer<IPageDefinitionKey, IPageDefinition> implements IPageDefinitionServer, IExportServer, IServerContentInfoSupport
{
	public static final String LIST_ALL_METHOD = "listAll";

	private static Logger logger = Logger.getLogger(PageDefinitionDBServer.class.getName());

	@Override
	public IPageDefinition loadPageDefinition(String url) throws DatabaseException
	{
		IDataAccessSession session = null;
		boolean newSession = false;
		try
		{
			// An open session is reused, and the finally block closes only a session opened here.
			// This way a caller's session and its work stay open after the load.
			if (DataAccessContext.isSessionOpen())
			{
				session = DataAccessContext.getCurrentSession();
			}
			else
			{
				session = DataAccessContext.openSession();
				newSession = true;
			}

			return load(new PageDefinitionKey(url), LockType.READ_LOCK);
		}
		finally
		{
			if (newSession && (session != null))
			{
				DatabaseUtils.safeClose(session);
			}
		}
	}

	/**
	 * Returns checkExists for the url's key exactly as it comes back, without negating it.
	 */
	public boolean testMissing(String url) throws DatabaseException
	{
		return checkExists(new PageDefinitionKey(url));
	}

	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
	{
		// Unlike loadPageDefinition, this needs a session to be open already, since it never opens
		// one. The transaction is committed in the finally block even when the list call throws.
		IDataAccessSession session = DataAccessContext.getCurrentSession();
		IDataAccessTransaction transaction = session.beginTransaction();
		try
		{
			IInMemoryPagedListDAO list = session.createListDAO();

			list.setListMetaData(getListMetaData(LIST_ALL_METHOD));
			// Only the url column is fetched for each listed element.
			String[] columns = { "pageDefinitionUrl" };
			list.setDataColumns(columns);
			list.setEntityQName(PageDefinition.ENTITY_QNAME);

			return list.list(criteria);
		}
		finally
		{
			transaction.commit();
		}
	}

	@Override
	public IPageDefinition loadPageDefinition(String url, String theme, String parentTheme) throws DatabaseException
	{
		IPageDefinition pageDefinition = null;

		if (StringUtils.notEmpty(theme))
		{
			// For example, theme "dark" with url "/home" gives "dark/home", and with "site:home"
			// it gives "site:/dark/home".
			String themedUrl = PageDefinitionFileServer.getThemedUrl(theme, url);

			try
			{
				// A DatabaseException here is swallowed so the next candidate url is tried. A null
				// result also falls through.
				pageDefinition = loadPageDefinition(themedUrl);
			}
			catch (DatabaseException ignore)
			{
				// Fall back to the parent theme or unthemed url
			}
		}

		if ((pageDefinition == null) && StringUtils.notEmpty(parentTheme))
		{
			String themedUrl = PageDefinitionFileServer.getThemedUrl(parentTheme, url);

			try
			{
				pageDefinition = loadPageDefinition(themedUrl);
			}
			catch (DatabaseException ignore)
			{
				// Fall back to the unthemed url
			}
		}

		if (pageDefinition == null)
		{
			// This final plain-url attempt is not guarded, so its DatabaseException reaches the
			// caller.
			pageDefinition = loadPageDefinition(url);
		}

		return pageDefinition;
	}
}
