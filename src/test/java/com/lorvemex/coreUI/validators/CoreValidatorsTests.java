/*
 * Builds a JUnit 3 suite that runs the seven field validator TestCase classes, one per value type,
 * in the listed order.
 */
package com.lorvemex.coreUI.validators;

import junit.framework.Test;
import junit.framework.TestSuite;

public class CoreValidatorsTests {
  /**
   * JUnit runners find this static suite() method by its name and signature.
   */
  public static Test suite()  {
    TestSuite suite = new TestSuite("Test for com.lorvemex.coreUI.validators");
    
    suite.addTestSuite(StringFieldValidatorTest.class);
    suite.addTestSuite(IntegerFieldValidatorTest.class);
    suite.addTestSuite(LongFieldValidatorTest.class);
    suite.addTestSuite(FloatFieldValidatorTest.class);
    suite.addTestSuite(DoubleFieldValidatorTest.class);
    suite.addTestSuite(DateFieldValidatorTest.class);
    suite.addTestSuite(TimeFieldValidatorTest.class);
    
    return suite;
  }
}
