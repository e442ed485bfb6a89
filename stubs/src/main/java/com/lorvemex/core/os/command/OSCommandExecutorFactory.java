// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.os.command;

/**
 * Gives the command executor of the operating system the program runs on: the command line is
 * run by "cmd.exe /c" on Windows and by "sh -c" elsewhere.
 */
public class OSCommandExecutorFactory {
	private static final IOSCommandExecutor INSTANCE = new IOSCommandExecutor() {
		public String[] getOSCommand(String command) throws UnknownOSException {
			switch (OSUtils.getOperatingSystem()) {
			case WINDOWS:
				return new String[] { "cmd.exe", "/c", command };
			case LINUX:
			case MAC:
			case UNIX:
				return new String[] { "sh", "-c", command };
			default:
				throw new UnknownOSException("No shell is known for the operating system " + System.getProperty("os.name"));
			}
		}

		public String cleanPath(String path) throws UnknownOSException {
			switch (OSUtils.getOperatingSystem()) {
			case WINDOWS:
				return clean(path, '\\');
			case LINUX:
			case MAC:
			case UNIX:
				return clean(path, '/');
			default:
				throw new UnknownOSException("No path form is known for the operating system " + System.getProperty("os.name"));
			}
		}
	};

	/**
	 * The path with the separator given: steps split on either separator, empty and "." steps
	 * dropped, ".." steps resolved against the step before (kept at the start of a relative path).
	 * A leading root (separator, drive letter, or Windows network share) is kept.
	 */
	static String clean(String path, char separator) {
		if (path == null)
			return null;
		String p = path.trim().replace('/', separator).replace('\\', separator);
		String root = "";
		String sep = String.valueOf(separator);
		if (p.startsWith(sep + sep) && separator == '\\') {
			root = sep + sep;
		}
		else if (p.length() >= 2 && Character.isLetter(p.charAt(0)) && p.charAt(1) == ':') {
			root = p.substring(0, 2) + (p.length() > 2 && p.charAt(2) == separator ? sep : "");
		}
		else if (p.startsWith(sep)) {
			root = sep;
		}
		java.util.Deque<String> steps = new java.util.ArrayDeque<String>();
		for (String step : p.substring(root.length()).split(java.util.regex.Pattern.quote(sep))) {
			if (step.isEmpty() || step.equals("."))
				continue;
			if (step.equals("..") && !steps.isEmpty() && !steps.peekLast().equals(".."))
				steps.removeLast();
			else if (!(step.equals("..") && !root.isEmpty()))
				steps.addLast(step);
		}
		return root + String.join(sep, steps);
	}

	private OSCommandExecutorFactory() {
	}

	public static IOSCommandExecutor getInstance() {
		return INSTANCE;
	}
}
