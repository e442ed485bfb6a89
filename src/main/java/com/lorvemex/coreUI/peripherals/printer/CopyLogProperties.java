package com.lorvemex.coreUI.peripherals.printer;

/**
 * Holds the directory name and file prefix to be used for the output file of a printer copy log.
 */
public class CopyLogProperties {

	/**
	 * Both fields are public and mutable, and the constructor does not check them, so either may
	 * be null.
	 */
	public String directoryName;		// Log File Directory
	public String filePrefix;		// File Name Prefix
	
	public CopyLogProperties(String directoryName, String filePrefix) {
		this.directoryName = directoryName;
		this.filePrefix = filePrefix;
	}
	
}
