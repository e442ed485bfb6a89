package com.lorvemex.coreUI;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.testng.Assert;
import org.testng.annotations.Test;

/**
 * Runs GetPackageEntityList from its main, as a user does, in a program of its own (it exits when
 * done), with logging of every level: it lists the entities of the package filter.
 */
@Test
public class GetPackageEntityListTest {
	/**
	 * Runs in a separate JVM because the program exits when it is done, which would end the test
	 * run.
	 */
	public void listsTheEntitiesOfThePackage() throws Exception {
		File logging = File.createTempFile("logging", ".properties");
		Files.write(logging.toPath(), Arrays.asList("handlers=java.util.logging.ConsoleHandler", ".level=ALL",
				"java.util.logging.ConsoleHandler.level=ALL"), StandardCharsets.ISO_8859_1);
		// under surefire the class path of this program is a launcher jar naming the test class path
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// Uses the java binary of the running JVM, with stderr merged into the output that is
		// checked.
		Process run = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath,
				"-Djava.util.logging.config.file=" + logging.getPath(), GetPackageEntityList.class.getName(), "com.lorvemex.coreUI.theme")
				.redirectErrorStream(true).start();
		String output = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

		// The whole output is passed as the message, so a failure shows everything that was
		// logged.
		Assert.assertEquals(run.waitFor(), 0, output);
		Assert.assertTrue(output.contains("<packageEntityDef name=\"theme\" class=\"com.lorvemex.coreUI.theme.Theme\" />"), output);
		Assert.assertFalse(output.contains("navigationLink"), output);
	}
}
