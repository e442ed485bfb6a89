// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.utilities;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

import com.lorvemex.core.logging.ApplicationProcessLoggingContext;

/**
 * Named logger handing on to java.util.logging. Levels are the JDK's numbers: 300 debug (FINEST),
 * 400, 500, 700, 800 info, 900 warning, 1000 error (SEVERE). {@link #initialise(String)} sends
 * the lines of a deployment context to {@code <Common.ApplicationHome>/logs/<context>.log} as well
 * as to the console (standard error). While a logging context is set on a thread (the process
 * and state running), its lines start with it.
 */
public class Logger {
	private static final ThreadLocal<ApplicationProcessLoggingContext> LOGGING_CONTEXT = new ThreadLocal<ApplicationProcessLoggingContext>();

	private static FileHandler contextHandler = null;

	private final java.util.logging.Logger logger;

	/** For a logger that restricts its volume: the messages logged freely, and the pause after. */
	private final int initialMax;
	private final long relogDelayMillis;
	private int logged = 0;
	private long lastLogged = 0;

	private Logger(java.util.logging.Logger logger) {
		this(logger, 0, 0);
	}

	private Logger(java.util.logging.Logger logger, int initialMax, int relogDelaySecs) {
		this.logger = logger;
		this.initialMax = initialMax;
		this.relogDelayMillis = relogDelaySecs * 1000L;
	}

	public static Logger getLogger(String name) {
		return new Logger(java.util.logging.Logger.getLogger(name));
	}

	public static Logger getLogger(Class<?> type) {
		return getLogger(type.getName());
	}

	/**
	 * A logger that logs its first initialMax messages, and after that at most one message every
	 * relogDelaySecs seconds.
	 */
	public static Logger getRestrictedVolumeLogger(String name, int initialMax, int relogDelaySecs) {
		// One logger a name and limits, so the count carries over from call to call.
		return RESTRICTED.computeIfAbsent(name + "|" + initialMax + "|" + relogDelaySecs,
				k -> new Logger(java.util.logging.Logger.getLogger(name), initialMax, relogDelaySecs));
	}

	private static final java.util.Map<String, Logger> RESTRICTED = new java.util.concurrent.ConcurrentHashMap<String, Logger>();

	/**
	 * Sets up logging for a deployment context: its lines go to
	 * {@code <Common.ApplicationHome>/logs/<contextName>.log} too. The level of the root logger is
	 * the core config {@code Logging.Level} (a level name or number, default INFO).
	 */
	public static synchronized void initialise(String contextName) {
		java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
		String level = PropertyRegistry.getCoreConfigs().getProperty("Logging.Level", "INFO");
		try {
			root.setLevel(Level.parse(level.trim().toUpperCase()));
		}
		catch (IllegalArgumentException e) {
			root.setLevel(Level.INFO);
		}
		if (contextHandler != null) {
			root.removeHandler(contextHandler);
			contextHandler.close();
			contextHandler = null;
		}
		File dir = new File(PropertyRegistry.getApplicationHome(), "logs");
		String name = (contextName == null || contextName.length() == 0) ? "application" : contextName;
		File file = new File(dir, name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".log");
		try {
			dir.mkdirs();
			contextHandler = new FileHandler(file.getPath(), true);
			contextHandler.setFormatter(new SimpleFormatter());
			root.addHandler(contextHandler);
		}
		catch (IOException e) {
			root.log(Level.WARNING, "Could not open the log file " + file, e);
		}
	}

	/**
	 * The level number of a level name (DEBUG, INFO, WARN, ERROR, FATAL or a JDK level name) or of
	 * a number; 800 (info) when it is neither.
	 */
	public static int getLogLevel(String level) {
		if (level == null)
			return 800;
		String l = level.trim().toUpperCase();
		if (l.equals("DEBUG") || l.equals("TRACE"))
			return 300;
		if (l.equals("WARN"))
			return 900;
		if (l.equals("ERROR") || l.equals("FATAL"))
			return 1000;
		try {
			return Level.parse(l).intValue();
		}
		catch (IllegalArgumentException e) {
			return 800;
		}
	}

	/**
	 * Sets (null clears) what the current thread's lines start with.
	 */
	public void setLoggingContext(ApplicationProcessLoggingContext context) {
		if (context == null)
			LOGGING_CONTEXT.remove();
		else
			LOGGING_CONTEXT.set(context);
	}

	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINEST);
	}

	/**
	 * Logs the message with the stack of the calling thread (to show where it was logged from).
	 */
	public void logWithStackTrace(int level, String message) {
		log(level, message, new Throwable("Logged from here"));
	}

	public void log(int level, String message) {
		log(level, message, null);
	}

	public void log(int level, String message, Throwable t) {
		Level l = toLevel(level);
		if (!logger.isLoggable(l) || !allowedByVolume())
			return;
		ApplicationProcessLoggingContext context = LOGGING_CONTEXT.get();
		if (context != null)
			message = context + " " + message;
		if (t == null)
			logger.log(l, message);
		else
			logger.log(l, message, t);
	}

	private synchronized boolean allowedByVolume() {
		if (initialMax <= 0)
			return true;
		long now = System.currentTimeMillis();
		if (logged < initialMax || now - lastLogged >= relogDelayMillis) {
			logged++;
			lastLogged = now;
			return true;
		}
		return false;
	}

	private static Level toLevel(int level) {
		return Level.parse(String.valueOf(level));
	}
}
