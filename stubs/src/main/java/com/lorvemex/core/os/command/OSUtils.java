// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.os.command;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Runs programs of the operating system.
 */
public class OSUtils {
	/**
	 * The operating systems told apart.
	 */
	public enum OperatingSystem {
		WINDOWS, LINUX, MAC, UNIX, UNKNOWN
	}

	private OSUtils() {
	}

	/**
	 * The operating system the program runs on, from the os.name system property.
	 */
	public static OperatingSystem getOperatingSystem() {
		String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		if (name.startsWith("windows"))
			return OperatingSystem.WINDOWS;
		if (name.startsWith("linux"))
			return OperatingSystem.LINUX;
		if (name.startsWith("mac"))
			return OperatingSystem.MAC;
		if (name.contains("nix") || name.contains("nux") || name.contains("bsd") || name.contains("sunos") || name.contains("aix"))
			return OperatingSystem.UNIX;
		return OperatingSystem.UNKNOWN;
	}

	/**
	 * Runs the program, keeping its output.
	 * @see #executeCommand(String[], boolean, int, String, boolean)
	 */
	public static OSCommandResponse executeCommand(String[] command, boolean wait, int waitTimeSecs, String workingDirectory) throws IOException {
		return executeCommand(command, wait, waitTimeSecs, workingDirectory, true);
	}

	/**
	 * Runs the program (the first string) with its arguments.
	 * @param wait whether to wait for it to end; if not, the response only says it started
	 * @param waitTimeSecs how long to wait at most (0 for no limit); a program still running then is
	 *            ended and the run fails
	 * @param workingDirectory where it runs (null for the program's own)
	 * @param saveOutput whether to keep its output and error lines (else they are thrown away)
	 */
	public static OSCommandResponse executeCommand(String[] command, boolean wait, int waitTimeSecs, String workingDirectory, boolean saveOutput)
			throws IOException {
		ProcessBuilder builder = new ProcessBuilder(command);
		if (workingDirectory != null && workingDirectory.length() > 0)
			builder.directory(new File(workingDirectory));
		boolean keep = wait && saveOutput;
		if (!keep) {
			builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			builder.redirectError(ProcessBuilder.Redirect.DISCARD);
		}
		Process process = builder.start();
		if (!wait)
			return new OSCommandResponse(null, null, null, true);
		List<String> out = Collections.synchronizedList(new ArrayList<String>());
		List<String> error = Collections.synchronizedList(new ArrayList<String>());
		Thread outReader = null;
		Thread errorReader = null;
		if (keep) {
			outReader = readLines(process.getInputStream(), out);
			errorReader = readLines(process.getErrorStream(), error);
		}
		try {
			if (waitTimeSecs > 0) {
				if (!process.waitFor(waitTimeSecs, TimeUnit.SECONDS)) {
					process.destroyForcibly();
					error.add("The command did not end within " + waitTimeSecs + " s and was ended");
					join(outReader);
					join(errorReader);
					return new OSCommandResponse(new ArrayList<String>(out), new ArrayList<String>(error), null, false);
				}
			}
			else {
				process.waitFor();
			}
		}
		catch (InterruptedException e) {
			process.destroyForcibly();
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted while waiting for " + command[0], e);
		}
		join(outReader);
		join(errorReader);
		int exitCode = process.exitValue();
		return new OSCommandResponse(new ArrayList<String>(out), new ArrayList<String>(error), exitCode, exitCode == 0);
	}

	private static Thread readLines(final InputStream in, final List<String> lines) {
		Thread reader = new Thread("OSCommandOutput") {
			public void run() {
				try (BufferedReader r = new BufferedReader(new InputStreamReader(in, Charset.defaultCharset()))) {
					String line;
					while ((line = r.readLine()) != null)
						lines.add(line);
				}
				catch (IOException e) {
					lines.add(e.toString());
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		return reader;
	}

	private static void join(Thread reader) {
		if (reader == null)
			return;
		try {
			reader.join(5000);
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
