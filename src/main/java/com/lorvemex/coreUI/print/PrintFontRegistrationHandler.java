package com.lorvemex.coreUI.print;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lowagie.text.FontFactory;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

/**
 * Helper that scans the application and system settings to locate and register
 * any 'Truetype' and 'OpenType' fonts installed. These fonts are then available
 * to be used by any rich text fields for example.
 *
 */
public class PrintFontRegistrationHandler
{
	private static final Logger	LOG						= Logger.getLogger(PrintFontRegistrationHandler.class.getName());

	private static final String DEFAULT_FONT_DIR		= "Font";

	/** Current extension used to recognize font files. */
	private static final String[] FONT_EXTENSIONS		= { "ttf", "otf" };

	/** Singleton instance. */
	private static PrintFontRegistrationHandler	instance	= null;

	/**
	 * Ctor.
	 */
	private PrintFontRegistrationHandler()
	{
	}

	/**
	 * Register available fonts with the FontFactory. If the fontDir is empty the default font directory is used.
	 *
	 * @param fontDir
	 *            Directory to look for the font files in. If this is empty the
	 *            default, 'Font', is used.
	 */
	private void registerFonts(String fontDir)
	{
		if (StringUtils.isEmpty(fontDir))
		{
			fontDir = DEFAULT_FONT_DIR;
		}

		// Now register any additional common version fonts....
		File commonRoot = new File(PropertyRegistry.getApplicationCommonDataHome(), fontDir);
		LOG.log(300, "Registering fonts under the directory: " + commonRoot);
		// listFiles returns null when the directory is missing, and processFonts ignores that
		// case.
		processFonts(commonRoot.listFiles());

		// Now register any additional application version fonts....
		File applicationRoot = new File(PropertyRegistry.getApplicationDataHome(), fontDir);
		LOG.log(300, "Registering fonts under the directory: " + applicationRoot);
		// Application fonts are registered after the common ones, so if FontFactory keeps the last
		// registration for a name, application fonts take precedence.
		processFonts(applicationRoot.listFiles());

		// If not Windows we are done, just return
		
		if (SystemUtils.IS_OS_WINDOWS)
		{
			// Register any additinal fonts installed in the OS
			registerWindowsFonts();
		}
	}

	/**
	 * Register the fonts installed in the Windows font directory.
	 */
	private void registerWindowsFonts()
	{
		// OK, lets create the actual font directory
		File fontDir = new File(System.getenv().get("SystemRoot"), "fonts");
		LOG.log(300, "Registering fonts under the Windows font directory: " + fontDir);
		processFonts(fontDir.listFiles());
	}

	/**
	 * Process a set of files looking for and registering the font files. These
	 * font files are registered with the PDF FontFactory for later use when
	 * embedding into files etc.
	 *
	 * @param files
	 */
	private void processFonts(File[] files)
	{
		// listFiles returns null for a missing or unreadable directory, so null means nothing to
		// register.
		if (files == null) // The set can be null
		{
			return;
		}

		for (File file : files)
		{
			// If this file is a directory then recursively process the files in it
			if (file.isDirectory())
			{
				// Recurse
				processFonts(file.listFiles());
			}
			else
			{
				// Does this file rate as one that needs to be scanned?
				// Get the file extension...
				boolean accept = false;
				String ext = file.getName();
				int i = ext.lastIndexOf('.');
				if (i != -1)
				{
					// Extension matching ignores case, so "ARIAL.TTF" is accepted; a name ending
					// in '.' gives an empty extension and is skipped.
					ext = ext.substring((i + 1)).toLowerCase();
					for (String test : FONT_EXTENSIONS)
					{
						if (test.equals(ext))
						{
							accept = true;
							break;
						}
					}
					// If acceptable then handle it....
					if (accept)
					{
						registerFont(file);
					}
				}
			}
		}
	}

	/**
	 * Register a font file.
	 *
	 * @param file
	 */
	private void registerFont(File file)
	{
		try
		{
			LOG.log(300, "Registering font file: " + file);
			FontFactory.register(file.getAbsolutePath());
		}
		catch (Exception ex)
		{
			// A bad font file is only logged, so one corrupt file does not stop the rest from
			// registering.
			LOG.log(1000, "Exception while registering font file: "+file, ex);
		}
	}

	/**
	 * Locate any available fonts and register them with the font factory for
	 * later use with RTF fields and so on. We ensure that this is only ever reun
	 * once... each registration costs and there should be no need to run it
	 * again...
	 */
	public static void registerFonts()
	{
		// The check is not synchronized, so two threads calling at the same time could both run
		// the registration.
		if (null == instance)
		{
			instance = new PrintFontRegistrationHandler();
			instance.registerFonts(DEFAULT_FONT_DIR);
		}
	}
}
