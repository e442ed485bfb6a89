/*
 * Checks an actual process run against an expected one using TestNG assertions. The process path
 * is compared first, and only when an expected path is given. Then each expected output data item
 * must be present in the actual data with an equal value. Finally the two outcomes must be equal.
 * Any mismatch throws an AssertionError, so matches never returns false.
 */
package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import org.testng.Assert;

/**
 *
 * Matches {@link IActualProcessExecutionResult} against a given
 * {@link IExpectedProcessExecutionResult}. If any differences are
 * found an {@link AssertionError error} is thrown.
 */
public class ProcessExecutionResultTestMatcher {

	public static ProcessExecutionResultTestMatcher newInstance() {
		return new ProcessExecutionResultTestMatcher();
	}

	private ProcessExecutionResultTestMatcher() {

	}

	/**
	 * The order of the checks decides which difference is reported: a path mismatch stops the run
	 * before the data or the outcome is compared.
	 */
	public boolean matches(IExpectedProcessExecutionResult expected, IActualProcessExecutionResult actual) {

		this.matchProcessPath(expected.getProcessPath(), actual.getProcessPath());

		this.matchApplicationData(expected.getOutputData(), actual.getOutputData());

		Assert.assertEquals(actual.getOutcome(), expected.getOutcome(), "The outcome of the process ");

		return true;
	}

	private void matchProcessPath(ProcessPath expectedPath, ProcessPath actualPath) {
		if (expectedPath != null) {
			Assert.assertEquals(expectedPath, actualPath);
		}
	}

	private void matchApplicationData(IApplicationProcessData expectedData, IApplicationProcessData actualData) {

		// Only entries listed in the expected data are checked, so extra data in the actual result
		// passes unnoticed.
		for (IApplicationProcessDataType expectedDataType : expectedData) {

			Assert.assertTrue(actualData.containsData(expectedDataType), "Expected value for " + expectedDataType.getName() + " ");
			Assert.assertEquals(actualData.get(expectedDataType), expectedData.get(expectedDataType),
					"Value of " + expectedDataType.getName() + " ");
		}
	}
}
