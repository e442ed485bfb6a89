/*
 * Builds a jar from the deployTest test resources in a temporary folder, and points the core
 * settings at that home and an in-memory H2 database. It then runs the deployer's main method on
 * the jar folder. The main test reads back privileges, the theme and messages through entity
 * servers. The failure test passes a folder that does not exist. AfterClass clears the three
 * settings it or the deployer may have set and calls InMemoryJNDIInitialiser.init.
 */
package com.lorvemex.coreUI.deployment;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.deployment.DeploymentException;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.localisation.LocaleKey;
import com.lorvemex.core.localisation.MessageResource;
import com.lorvemex.core.localisation.MessageResourceKey;
import com.lorvemex.core.persistence.FileEntityPersister;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreUI.processPrivilege.IProcessPrivilege;
import com.lorvemex.coreUI.processPrivilege.IProcessPrivilegeKey;
import com.lorvemex.coreUI.processPrivilege.IProcessPrivilegeServer;
import com.lorvemex.coreUI.processPrivilege.ProcessPrivilege;
import com.lorvemex.coreUI.processPrivilege.ProcessPrivilegeKey;
import com.lorvemex.coreUI.processPrivilege.ProcessType;
import com.lorvemex.coreUI.theme.ITheme;
import com.lorvemex.coreUI.theme.Theme;
import com.lorvemex.coreUI.theme.ThemeKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.testng.Assert;
import org.testng.annotations.AfterClass;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs JarPackageDeployerUtil as a user does, on a folder holding the jar of a package: the
 * privileges of its process, its theme and its messages end up in the database.
 */
@Test
public class JarPackageDeployerUtilTest {
	/**
	 * Used both as the name of the data folder created under DATA_DIR and as the second argument
	 * to the deployer.
	 */
	private static final String CONTEXT = "Deploy Test";

	/**
	 * Folder that holds only the built jar. Its path is what the deployer is given.
	 */
	private File jars;

	@BeforeClass
	public void buildPackageJar() throws Exception {
		File home = Files.createTempDirectory("hproc-deploy").toFile();
		// The context's data folder is created before deployment.
		new File(home, FileEntityPersister.DATA_DIR + File.separator + CONTEXT).mkdirs();
		jars = new File(home, "jars");
		jars.mkdirs();
		// The folder that holds deployTest/Packages.xml. Its whole tree is copied into the jar.
		Path source = Paths.get(getClass().getClassLoader().getResource("deployTest/Packages.xml").toURI()).getParent();
		// try-with-resources closes both the jar stream and the file-walk stream, even if copying
		// fails.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(jars, "deploy-test.jar"))); Stream<Path> files = Files.walk(source)) {
			// Sorting places each folder before its contents, because a path sorts before any
			// longer path that starts with it. Folder entries therefore come before their files.
			for (Path file : (Iterable<Path>) files.sorted()::iterator) {
				// Entry names are relative and use '/' as the separator, as jar entries need. The
				// source folder itself gives an empty name and is skipped.
				String name = source.relativize(file).toString().replace(File.separatorChar, '/');
				if (name.isEmpty())
					continue;
				// A trailing '/' marks the entry as a directory. Only files have their bytes
				// copied.
				jar.putNextEntry(new JarEntry(Files.isDirectory(file) ? name + "/" : name));
				if (!Files.isDirectory(file))
					Files.copy(file, jar);
				jar.closeEntry();
			}
		}
		// Set only after the jar is built. DB_CLOSE_DELAY=-1 keeps H2's in-memory database alive
		// for the JVM's lifetime, even when all connections close.
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationHome", home.getPath());
		PropertyRegistry.getCoreConfigs().setProperty("Database.URL", "jdbc:h2:mem:hproc-deploy;DB_CLOSE_DELAY=-1");
	}

	/**
	 * alwaysRun clears the settings even when a test or the setup failed.
	 */
	@AfterClass(alwaysRun = true)
	public void restoreSettings() throws Exception {
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationHome", null);
		PropertyRegistry.getCoreConfigs().setProperty("Common.ApplicationDataHome", null);
		PropertyRegistry.getCoreConfigs().setProperty("Database.URL", null);
		InMemoryJNDIInitialiser.init();
	}

	public void deploysPrivilegesThemesAndMessages() throws Exception {
		// The arguments are the jar folder, then the context name.
		JarPackageDeployerUtil.main(new String[] { jars.getPath(), CONTEXT });

		IProcessPrivilegeServer privileges = (IProcessPrivilegeServer) EntityServerProxy.getServer(ProcessPrivilege.ENTITY_QNAME);
		Set<String> uploaded = new TreeSet<String>();
		// Each key becomes "processId:privilege" in a TreeSet, so the comparison below ignores
		// listing order.
		for (Object element : privileges.listAll(new ListCriteria())) {
			IProcessPrivilegeKey key = (IProcessPrivilegeKey) ((IKeyedListElement) element).getKey();
			uploaded.add(key.getProcessId() + ":" + key.getPrivilege());
		}
		// Exactly these two privileges were uploaded for the package's process.
		Assert.assertEquals(uploaded, new TreeSet<String>(Set.of("Deploy/Privileged:Deploy.Run", "Deploy/Privileged:Deploy.Approve")));
		IProcessPrivilege privilege = privileges.load(new ProcessPrivilegeKey("Deploy/Privileged", "Deploy.Approve"), LockType.READ_LOCK);
		// The Approve privilege was stored with process type AP.
		Assert.assertEquals(privilege.getProcessType(), ProcessType.AP);

		ITheme theme = (ITheme) EntityServerProxy.getServer(Theme.ENTITY_QNAME).load(new ThemeKey("DeployTheme"), LockType.READ_LOCK);
		Assert.assertEquals(theme.getName(), "Deploy theme");
		// the theme keeps its page definitions without the folder before the first '/'
		Assert.assertEquals(theme.getPageDefinitions().toString(), "[DeployTheme/Main]");
		Assert.assertEquals(theme.getMessageResourceClasses().get(0).getClassName(), "com.example.deploy.DeployMessages");

		// Reads through a database server directly, which shows the messages were stored in the
		// database.
		MessageResource messages = new BaseDBServer<MessageResourceKey, MessageResource>(MessageResource.ENTITY_QNAME)
				.load(new MessageResourceKey("com.example.deploy.DeployMessages", new LocaleKey(Locale.UK)), LockType.READ_LOCK);
		Assert.assertEquals(messages.getMessages().get("GREETING"), "Hello from the deployed package");
	}

	public void aJarFolderThatCannotBeReadFailsTheDeployment() {
		// A path under jars that does not exist must make deployment throw DeploymentException.
		Assert.expectThrows(DeploymentException.class, () -> JarPackageDeployerUtil.deployResourcesForMaintenance(CONTEXT, new File(jars, "missing").getPath()));
	}
}
