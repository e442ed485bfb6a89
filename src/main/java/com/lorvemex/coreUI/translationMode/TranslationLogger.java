package com.lorvemex.coreUI.translationMode;

import com.lorvemex.core.utilities.BaseFileUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Class for logging the missing translations found on a prompt. 
 * The logs are stored in {applicationHome}\logs\MissingTranslation\{promptURL}.csv
 * 
 *
 */
public class TranslationLogger {

	/**
	 * Log output is reported under TranslationModeBaseHandler's logger name, not this class.
	 */
	private static final Logger logger = Logger.getLogger(TranslationModeBaseHandler.class.getName());
	private static final String DIRECTORY = PropertyRegistry.getApplicationHome() + File.separator + "logs"
			+ File.separator + "MissingTranslation";
	private static TranslationLogger instance = null;
	// Used to prevent same log being written to the file multiple times
	private final Set<String> loggedMissingTranslations = new HashSet<String>();
	
	/**
	 * Lazy singleton with no synchronisation; calls from several threads at once could create more
	 * than one instance.
	 */
	public static TranslationLogger getInstance() {
		if (instance == null) {
			instance = new TranslationLogger();
		}

		return instance;
	}

	private TranslationLogger() {
	}

	/**
	 * This method write the parameters as a comma seperated line to the file as following
	 * &lt;elementPath&gt;,&lt;elementId&gt;
	 * 
	 * If the file does not exist then it first writes the following information:
	 * /*****{promptURL} *****&#47;,
	 * Element Path, Element Id
	 * 
	 * @param promptURL is the relative path of the View. ex: coreCustomer/views/CustomerView.v
	 * @param elementPath defines path of the element by using the label of the element.
	 * Separator is "->" ex: myCustomer->billingOrganisation->postalAddress. 
	 * If the path has a value which it can not find the label (ex: postalAddress) then the id of the element is used.
	 * @param elementId is the Id value of the missing translation element
	 */
	public void logMissingTranslation(String promptURL, String elementPath, String elementId) {
		
		// prevent the same entry to be logged again
		String missingKey = promptURL + ":" + elementPath + ":" + elementId;
		// The dedup set is in memory only, so after a restart entries already in the file can be
		// appended again.
		if(loggedMissingTranslations.contains(missingKey)) {
			return;
		}
		
		// promptURL may hold path separators, e.g. coreCustomer/views/CustomerView.v gives
		// DIRECTORY/coreCustomer/views/CustomerView.v.csv, which is why parent folders are created
		// below.
		String filename = promptURL + ".csv";
		File file = new File(DIRECTORY, filename);

		StringBuilder builder = new StringBuilder();

		// The header is only written when the file is new, so an existing file gets plain data
		// lines only.
		if (!file.exists()) {
			builder.append("/*****")
						.append(promptURL)
			   			.append(" *****/")
			   			.append(",")
			   			.append("\n")
			   			.append("Element Path")
			   			.append(",")
			   			.append("Element Id")
			   			.append("\n");
		}
		
		builder.append(elementPath)
		.append(",")
		.append(elementId)
		.append("\n");

		// A failed mkdirs is only logged; the write is still attempted and then fails with its own
		// log entry.
		if (!file.getParentFile().exists()) {
			boolean createdDirectories = file.getParentFile().mkdirs();
			if (!createdDirectories) {
				logger.log(1000,
						"Failed to create the necessary folders when logging the missing translations.");
			}
		}
		try {
			BaseFileUtils.writeStringToFile(file, builder.toString(), true, "UTF-8");
		} catch (IOException e) {
			logger.log(1000, "Failed to write to file " + file.getAbsolutePath());
		}
		
		// The key is marked logged even when the write failed, so a failed entry is not retried.
		loggedMissingTranslations.add(missingKey);
	}
}
