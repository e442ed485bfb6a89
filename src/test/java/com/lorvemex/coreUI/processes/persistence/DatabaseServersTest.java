/*
 * Runs the database servers against an in-memory H2 database that every test in the class shares.
 * The setup points the core configuration at that database before the tests and clears it
 * afterwards. One test saves one entity of each kind through its server, loads it back by key and
 * compares the two in serialised XML form. The other two tests fill a server, run one of its
 * purges and check which keys survive. Rows one test leaves behind stay visible to the others,
 * because the database is kept alive between connections.
 */
package com.lorvemex.coreUI.processes.persistence;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.applicationUsageStatistics.ApplicationUsageStatistic;
import com.lorvemex.coreUI.navigationLink.NavigationLink;
import com.lorvemex.coreUI.pageDefinition.PageDefinition;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionDBServer;
import com.lorvemex.coreUI.peripherals.HardwarePeripheralType;
import com.lorvemex.coreUI.processPrivilege.ProcessPrivilege;
import com.lorvemex.coreUI.processPrivilege.IProcessPrivilegeServer;
import com.lorvemex.coreUI.processPrivilege.ProcessPrivilegeKey;
import com.lorvemex.coreUI.processes.persistence.session.IUISessionProcessInstanceServer;
import com.lorvemex.coreUI.processes.persistence.session.UISessionProcessInstance;
import com.lorvemex.coreUI.processes.persistence.session.UISessionProcessInstanceKey;
import com.lorvemex.coreUI.theme.Theme;
import com.lorvemex.coreUI.views.promptMappings.ViewPrompts;
import com.lorvemex.coreUI.views.promptMappings.ViewPromptsDBServer;
import com.lorvemex.coreUI.web.css.StyleSheet;
import com.lorvemex.coreUI.web.css.StyleSheetDBServer;
import com.lorvemex.coreUI.web.urlMapping.UrlProcessMapping;

import java.util.Date;

import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Keeps an entity of each kind the database servers serve in H2, through the servers the coreUI
 * package binds (or the database servers of the entities served from files by default), and
 * reads it back; then the purges that run SQL on the mapped tables.
 */
@Test
public class DatabaseServersTest {
	/**
	 * Packages are registered first, then the URL is set, then JNDI is initialised, so the
	 * initialisation runs with the H2 URL already in place; DB_CLOSE_DELAY=-1 keeps the named
	 * in-memory database alive while the JVM runs, so data survives between sessions.
	 */
	@BeforeClass
	public void startDatabase() throws Exception {
		PackageDeployerUtil.registerPackages();
		PropertyRegistry.getCoreConfigs().setProperty("Database.URL", "jdbc:h2:mem:hproc-servers;DB_CLOSE_DELAY=-1");
		InMemoryJNDIInitialiser.init();
	}

	/**
	 * alwaysRun makes this run even when setup or a test fails, so later test classes are not left
	 * on this class's H2 database.
	 */
	@AfterClass(alwaysRun = true)
	public void restoreDatabase() throws Exception {
		PropertyRegistry.getCoreConfigs().setProperty("Database.URL", null);
		InMemoryJNDIInitialiser.init();
	}

	/**
	 * Builds one populated entity of each kind and passes each with its server to keepAndReadBack;
	 * the count check there expects each table to hold just the one row saved here.
	 */
	public void keepsAndReadsBackEachEntity() throws Exception {
		UISessionProcessInstance instance = new UISessionProcessInstance();
		instance.setSessionId("session-1");
		instance.setHistorySeqNo(1);
		instance.setProcessId("Demo/Hello");
		UIPersistentProcessData data = new UIPersistentProcessData();
		data.setProcessId("Demo/Hello");
		data.setUserId("fred");
		data.setPersistentProcessDataId("basket");
		data.setProcessData(new byte[] { 1, 2, 3 });
		Theme theme = new Theme();
		theme.setThemeId("Blue");
		theme.setName("Blue theme");
		theme.getPageDefinitions().add("Blue/Main");
		NavigationLink link = new NavigationLink();
		link.setType("Basket");
		// One minute (60000 ms) after now, so the link has not expired when it is saved and read
		// back.
		link.setExpiryDate(new Date(System.currentTimeMillis() + 60000));
		ApplicationUsageStatistic usage = new ApplicationUsageStatistic();
		usage.setUserID("fred");
		usage.setMenuID("main");
		usage.setMenuSet("pos");
		usage.setApplicationProcessID("Demo/Hello");
		usage.setLaunchCount(3);
		HardwarePeripheralType peripheralType = new HardwarePeripheralType();
		peripheralType.setType("PRINTER");
		peripheralType.setName("Printer");
		peripheralType.setClassName("com.example.Printer");
		ViewPrompts prompts = new ViewPrompts();
		prompts.setProcessId("Demo/Hello");
		prompts.setViewId("Web");
		UrlProcessMapping urlMapping = new UrlProcessMapping();
		urlMapping.setProcessId("Demo/Hello");
		// The URL mapping hangs off the prompts, so it is part of the XML compared after the
		// reload.
		prompts.setUrlMapping(urlMapping);
		PageDefinition page = new PageDefinition();
		page.setPageDefinitionUrl("Blue/Main");
		page.setTitle("Main page");
		StyleSheet styleSheet = new StyleSheet("css/blue.css");
		styleSheet.setName("blue");

		// Every save and load runs inside this one session with its transaction begun;
		// try-with-resources closes the session even when an assertion fails.
		try (IDataAccessSession session = DataAccessContext.openSession()) {
			session.beginTransaction();
			// The server for each of these entities is found through the proxy by the entity's
			// qualified name.
			for (IKeyedEntity<?> entity : new IKeyedEntity<?>[] { instance, data, theme, link, usage, new ProcessPrivilege("Demo/Hello", "Demo.Run"),
					peripheralType })
				keepAndReadBack(EntityServerProxy.getServer(entity.getEntityQName()), entity);
			// Prompts, page definitions and style sheets get their database servers built directly
			// rather than looked up through the proxy.
			keepAndReadBack(new ViewPromptsDBServer(), prompts);
			keepAndReadBack(new PageDefinitionDBServer(), page);
			keepAndReadBack(new StyleSheetDBServer(), styleSheet);
		}
	}

	/**
	 * Saves two privileges of Purge/One and one of Purge/Two, purges Purge/One and checks that
	 * only the other process's privilege remains.
	 */
	public void purgesThePrivilegesOfOneProcess() throws Exception {
		IProcessPrivilegeServer server = (IProcessPrivilegeServer) EntityServerProxy.getServer(ProcessPrivilege.ENTITY_QNAME);
		server.save(new ProcessPrivilege("Purge/One", "A"));
		server.save(new ProcessPrivilege("Purge/One", "B"));
		server.save(new ProcessPrivilege("Purge/Two", "A"));
		try (IDataAccessSession session = DataAccessContext.openSession()) {
			// The purge runs while a data access session is open; the saves before it run without
			// one.
			server.purgePrivilegesForProcess("Purge/One");
		}
		Assert.assertFalse(server.checkExists(new ProcessPrivilegeKey("Purge/One", "B")));
		Assert.assertTrue(server.checkExists(new ProcessPrivilegeKey("Purge/Two", "A")));
	}

	/**
	 * The other test also saves a session instance in the shared database, so deleteAll first
	 * empties the table and the count of 2 covers only the five entries saved here.
	 */
	public void purgesOldSessionEntriesAndThoseBeyondTheMost() throws Exception {
		IUISessionProcessInstanceServer server = (IUISessionProcessInstanceServer) EntityServerProxy.getServer(UISessionProcessInstance.ENTITY_QNAME);
		server.deleteAll();
		Date now = new Date();
		for (int seqNo = 1; seqNo <= 4; seqNo++)
			server.save(sessionEntry("kept", seqNo, now));
		// One hour (3600000 ms) before now, well past the one-minute cut-off passed to the purge
		// below.
		server.save(sessionEntry("old", 1, new Date(now.getTime() - 3600000)));

		// per session the entries more than 2 behind the newest go, and every entry older than the date
		Assert.assertEquals(server.purgeBySession(2, new Date(now.getTime() - 60000)), 2);
		Assert.assertFalse(server.checkExists(new UISessionProcessInstanceKey("kept", 1)));
		Assert.assertTrue(server.checkExists(new UISessionProcessInstanceKey("kept", 2)));
		Assert.assertFalse(server.checkExists(new UISessionProcessInstanceKey("old", 1)));
	}

	/**
	 * Builds a session entry keyed by session id and history sequence number, with the start date
	 * the purge compares against; no process id is set.
	 */
	private static UISessionProcessInstance sessionEntry(String sessionId, int seqNo, Date started) throws Exception {
		UISessionProcessInstance entry = new UISessionProcessInstance();
		entry.setSessionId(sessionId);
		entry.setHistorySeqNo(seqNo);
		entry.setStartDate(started);
		return entry;
	}

	/**
	 * Raw types let one helper take servers and entities of any kind; it saves, loads by the
	 * entity's key under a read lock, and compares unformatted XML, so equality rests on the
	 * serialised form rather than on equals. The server's class name is the failure message, and
	 * the listAll check with empty criteria expects exactly the one saved entity.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void keepAndReadBack(IServer server, IKeyedEntity entity) throws Exception {
		server.save(entity);
		Object loaded = server.load(entity.getKey(), LockType.READ_LOCK);
		Assert.assertEquals(XMLSerializerUtil.getInstance().getUnformattedXML(loaded), XMLSerializerUtil.getInstance().getUnformattedXML(entity),
				server.getClass().getSimpleName());
		Assert.assertEquals(server.listAll(new ListCriteria()).size(), 1, server.getClass().getSimpleName());
	}
}
