// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.util.logging.Level;

/**
 * Named logger handing on to java.util.logging. Levels are the JDK's numbers: 300 debug (FINEST),
 * 400, 500, 700, 800 info, 900 warning, 1000 error (SEVERE).
 */
public class Logger {
	private final java.util.logging.Logger logger;

	private Logger(java.util.logging.Logger logger) {
		this.logger = logger;
	}

	public static Logger getLogger(String name) {
		return new Logger(java.util.logging.Logger.getLogger(name));
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINEST);
	}

	public void log(int level, String message) {
		logger.log(Level.parse(String.valueOf(level)), message);
	}

	public void log(int level, String message, Throwable t) {
		logger.log(Level.parse(String.valueOf(level)), message, t);
	}
}
