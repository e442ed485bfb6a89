package com.lorvemex.coreUI.actions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.manifest.ManifestFileServer;
import com.lorvemex.core.utilities.VersionsHelper;
import com.lorvemex.coreUI.console.ConsoleRun;

import java.nio.file.Files;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The console program runs Test/Records, which resolves process connections (context,
 * connection points, a service endpoint and a queue provider), generates ids, sends, receives
 * and reports sequence numbers, encrypts and decrypts, writes and reads the manifest and adds to
 * the library version lists.
 */
public class RecordsProcessTest
{
	@BeforeClass
	public void prepare() throws Exception
	{
		// The console run is prepared before JNDI is set up in memory for the checks below.
		ConsoleRun.prepare();
		InMemoryJNDIInitialiser.init();
	}

	@Test
	public void connectionsIdsSequenceNumbersEncryptionAndManifest() throws Exception
	{
		ConsoleRun run = new ConsoleRun().start("-executeProcessId", "Test/Records");
		// The whole log is each assertion's message, so a failed check shows what was actually
		// logged.
		String log = run.getLogLines().toString();
		assertTrue(run.logged("connection points: [Receipts, Journal]"), log);
		assertTrue(run.logged("prices endpoint: http://localhost/axis2/services/Prices/Till1"), log);
		assertTrue(run.logged("queue provider connection open"), log);
		assertTrue(run.logged("generated ids: 1, 2"), log);
		assertTrue(run.logged("generated key: 1"), log);
		assertTrue(run.logged("duplicate: 1"), log);
		// A missing range is written first-last, so a single missing number 2 appears as 2-2.
		assertTrue(run.logged("office status: received 3, missing 2-2"), log);
		assertTrue(run.logged("latest issued: 3"), log);
		assertTrue(run.logged("encrypted: true"), log);
		assertTrue(run.logged("decrypted: card 4000"), log);
		assertTrue(run.logged("encrypted with the key file: true"), log);
		assertTrue(run.logged("manifest: Test.Installed=yes"), log);
		// Reading the manifest file as UTF-8 confirms the entry reached the disk and was not only
		// logged.
		assertTrue(new String(Files.readAllBytes(ManifestFileServer.getManifestFile().toPath()), "UTF-8").contains("Test.Installed"));
		// The version lists are keyed by library name.
		assertEquals(VersionsHelper.getLibraryVersions().get("H2 Database Engine"), "2.2.224");
		assertTrue(VersionsHelper.getLibraryVersions().containsKey("Mozilla Rhino"));
	}
}
