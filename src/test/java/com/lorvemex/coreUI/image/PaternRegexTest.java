/*
 * Checks that the pattern built from a character class of forward slash, backslash and colon, with
 * a trailing +, replaces each unbroken run of those characters with one underscore. Cases join
 * TEST_STRING segments with a single backslash, a forward slash, a double backslash or a mix,
 * first bare and then behind a "c:" drive prefix followed by two backslashes. testPattern runs
 * every case in order, asserting the result and then printing the input and output through
 * printResaults.
 */
package com.lorvemex.coreUI.image;

import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.testng.annotations.Test;

public class PaternRegexTest extends TestCase {
	
	/**
	 * The Java literal yields the regex [/\\:]+ so one match can span mixed characters; for
	 * example the three characters colon, backslash, backslash form one run and become one
	 * underscore.
	 */
	private static final Pattern PATTERN = Pattern.compile("[/\\\\:]+");
	/**
	 * The Java literal holds one backslash character.
	 */
	public static final String SINGLE_BACKSLASH = "\\";
	/**
	 * Two backslash characters.
	 */
	public static final String DOUBLE_BACKSLASH = "\\\\";
	public static final String FOWARD_SLASH = "/";
	public static final String TEST_STRING = "Examplecorp";
	public static final String UNDERSCORE = "_";
	/**
	 * The letter c, a colon and two backslashes, so three separator characters in a row follow the
	 * letter.
	 */
	public static final String DRIVE = "c:\\\\";
	/**
	 * The part of DRIVE left after its separator run becomes one underscore.
	 */
	public static final String DRIVE_2 = "c";
	
	@Test(groups = { "com.lorvemex.core.test.categories.Continuous" })
	public void testExpression() {
		testPattern(PATTERN);
	}

	/**
	 * Each case rebuilds string, applies replaceAll, asserts before printing, so a failing case
	 * prints nothing for itself.
	 */
	private void testPattern(Pattern pattern) {
		String parsedString = "";
		String string = TEST_STRING ;
		// With no separator present nothing matches and the text comes back equal.
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING, parsedString);
		
		printResaults(string, parsedString);
		
		// A trailing separator still becomes an underscore; nothing strips it.
		string = TEST_STRING + SINGLE_BACKSLASH;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE, parsedString);
		
		printResaults(string, parsedString);
		
		string = TEST_STRING + SINGLE_BACKSLASH + "Examplecorp";
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE + TEST_STRING, parsedString);
		
		printResaults(string, parsedString);
		
		// Separators split by text are separate runs: two backslashes apart give two underscores.
		string = TEST_STRING + SINGLE_BACKSLASH + TEST_STRING + SINGLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE + TEST_STRING + UNDERSCORE + TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = TEST_STRING + FOWARD_SLASH;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE, parsedString);
		
		printResaults(string, parsedString);
		
		string = TEST_STRING + FOWARD_SLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE + TEST_STRING, parsedString);
		
		printResaults(string, parsedString);
		
		string = TEST_STRING + FOWARD_SLASH + TEST_STRING + FOWARD_SLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	TEST_STRING + UNDERSCORE
						+ TEST_STRING +UNDERSCORE
						+ TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		// Two adjacent backslashes are one run, giving one underscore rather than two.
		string = TEST_STRING + DOUBLE_BACKSLASH;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE, parsedString);
		
		printResaults(string, parsedString);
		
		string = TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(TEST_STRING + UNDERSCORE + TEST_STRING, parsedString);
		
		printResaults(string, parsedString);
		
		// A double backslash and a forward slash in different places are still two runs, so two
		// underscores.
		string = TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING + FOWARD_SLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	TEST_STRING + UNDERSCORE
				+ TEST_STRING +UNDERSCORE
				+ TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	TEST_STRING + UNDERSCORE
					+ TEST_STRING +UNDERSCORE
					+ TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		// "c:" plus two backslashes plus Examplecorp becomes c_Examplecorp, since the colon and
		// both backslashes collapse together.
		string = DRIVE + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + SINGLE_BACKSLASH;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING + UNDERSCORE, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + SINGLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING + UNDERSCORE +TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + SINGLE_BACKSLASH + TEST_STRING + SINGLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING + UNDERSCORE
						+ TEST_STRING +UNDERSCORE + TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + FOWARD_SLASH;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
				+ TEST_STRING + UNDERSCORE, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + FOWARD_SLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING + UNDERSCORE
						+ TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + FOWARD_SLASH + TEST_STRING + FOWARD_SLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING + UNDERSCORE
						+ TEST_STRING +UNDERSCORE + TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + DOUBLE_BACKSLASH;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
						+ TEST_STRING + UNDERSCORE, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
				+ TEST_STRING + UNDERSCORE + TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		// Traced: c, run, Examplecorp, run, Examplecorp, slash, Examplecorp becomes
		// c_Examplecorp_Examplecorp_Examplecorp, three underscores for three runs.
		string = DRIVE + TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING + FOWARD_SLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
				+ TEST_STRING + UNDERSCORE
				+ TEST_STRING +UNDERSCORE + TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
		string = DRIVE + TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING + DOUBLE_BACKSLASH + TEST_STRING;
		parsedString = pattern.matcher(string).replaceAll(UNDERSCORE);
		
		assertEquals(	DRIVE_2 + UNDERSCORE
				+ TEST_STRING + UNDERSCORE
				+ TEST_STRING +UNDERSCORE + TEST_STRING, parsedString);

		printResaults(string, parsedString);
		
	}
	
	

	/**
	 * Prints a blank line, the input, then the replaced text, for reading the console output only;
	 * it checks nothing.
	 */
	private void printResaults(String string, String parsedString) {
		System.out.println("\n" + string + "\n" + parsedString + "");
	}
}
