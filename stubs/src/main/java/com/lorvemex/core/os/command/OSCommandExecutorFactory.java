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
	};

	private OSCommandExecutorFactory() {
	}

	public static IOSCommandExecutor getInstance() {
		return INSTANCE;
	}
}
