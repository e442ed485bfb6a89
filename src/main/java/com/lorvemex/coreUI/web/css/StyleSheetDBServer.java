package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IExportServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Server for style sheet.
 *
 */
public class StyleSheetDBServer
	extends BaseDBServer<IStyleSheetKey, IStyleSheet>
	implements IStyleSheetServer, IExportServer
{
	/** Logger for this class */
	private static Logger logger = Logger.getLogger(StyleSheetDBServer.class.getName());

	/** List styles query */
	public static final String LIST_ALL_METHOD = "listAll";

	/**
	 * List of non nullable columns to read from the database.
	 */
	private static final List<String> ALL_COLUMNS =
		Arrays.asList(new String [] { "styleSheetPath",
								      "name" });

	/**
	 * @see com.lorvemex.coreUI.web.css.IStyleSheetServer#listAll(com.lorvemex.core.servers.IListCriteria)
	 * @param criteria
	 */
	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria)
		throws DatabaseException
	{
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}

	/**
	 * Return whether a style sheet exists for the given url.
	 *
	 * @param url
	 * @return
	 * @throws DatabaseException
	 */
	public boolean testMissing(String url)
		throws DatabaseException
	{
		// Returns the result of checkExists unchanged for the key built from url.
		return checkExists(new StyleSheetKey(url));
	}

	/**
	 * Retrieves a style sheet from the style sheet server.
	 *
	 * @param path
	 */
	@Override
	public IStyleSheet loadStyleSheet(String path)
		throws DatabaseException
	{
		// Start a session or get the existing
		IStyleSheet styleSheet = null;
		IDataAccessSession session = null;
		boolean newSession = false;
		try {
			// Reuses a session already open on this thread and closes only a session opened here.
			if (DataAccessContext.isSessionOpen()) {
				session = DataAccessContext.getCurrentSession();
			} else {
				session = DataAccessContext.openSession();
				newSession = true;
			}
			styleSheet =
				load(new StyleSheetKey(path), LockType.READ_LOCK);

			if (styleSheet == null) {
				// A miss under the full path is retried without ".css", so "x.css" is also looked
				// up as "x".
				if (path.endsWith(".css")) {
					path = path.substring(0, path.length() - ".css".length());
				}
				styleSheet =
					load(new StyleSheetKey(path), LockType.READ_LOCK);
			}
		} finally {
			if (newSession && session != null) {
				DatabaseUtils.safeClose(session);
			}
		}

		return styleSheet;
	}

	/**
	 * Load a stylesheet from the given path. If a theme is given, the themed
	 * stylesheet is retrieved; if that is not found and a parent theme is given,
	 * the stylesheet for the parent theme is retrieved. Only if neither theme
	 * is given is the stylesheet for <code>path</code> itself retrieved.
	 *
	 * @param path
	 * @param theme - the theme path of the stylesheet to load.
	 * @param parentTheme - the path of the parent theme, if any.
	 */
	@Override
	public IStyleSheet loadStyleSheet(String path, String theme, String parentTheme)
		throws DatabaseException
	{
		IStyleSheet styleSheet = null;

		// First generate the themed paths.
		if (StringUtils.notEmpty(theme)) {
			String themedPath = StyleSheetServer.getThemedUrl(theme, path);
			// A themed lookup that throws counts as not found, so the parent theme is tried next.
			try {
				styleSheet = loadStyleSheet(themedPath);
			} catch (DatabaseException e) {
				// Ignored, try the next option
			}
		}

		if (styleSheet == null && StringUtils.notEmpty(parentTheme)) {
			String themedPath = StyleSheetServer.getThemedUrl(parentTheme, path);
			try {
				styleSheet = loadStyleSheet(themedPath);
			} catch (DatabaseException e) {
				// Ignored, try the next option
			}
		}

		// If either theme is set and nothing is found, the plain path is not tried and null is
		// returned.
		if (styleSheet == null && StringUtils.isEmpty(theme) && StringUtils.isEmpty(parentTheme)) {
			styleSheet = loadStyleSheet(path);
		}

		return styleSheet;
	}
}
