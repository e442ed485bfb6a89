/*
 * Checks that an action's input container ends up with exactly the right entries when it is filled
 * from two sources, a process container and a state container, each filtered by a list of allowed
 * input types and by a set of type mappings. setUp rebuilds both sources, the allowed-type list
 * and the mappings before each test. One test fills a plain ApplicationProcessData through
 * add(source, types, mappings), process first and state second. The other hands the same inputs to
 * DelayedResolutionAppProcessData through setAllowedTypes, setProcessData and setStateData. Both
 * results then go through testData, which checks membership, null handling, removal, the add
 * variants, copying and iteration against hand-counted entry totals.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataMapping;
import com.lorvemex.core.application.process.ApplicationProcessDataMappings;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataMapping;
import com.lorvemex.core.application.process.IApplicationProcessDataMappings;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.coreUI.processes.DelayedResolutionAppProcessData;
import com.lorvemex.coreUI.processes.definitions.ActionDataMappings;
import com.lorvemex.coreUI.processes.definitions.IActionDataMappings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * Extends the JUnit TestCase while carrying TestNG annotations, so setUp runs before each test
 * under either runner. Shared fixtures are either static constants or fields that setUp rebuilds.
 */
public class DelayedResolutionAppDataTest extends TestCase
{
  /**
   * ACTION types are keys in the action container. ACTION_STRING_DATA_6 is filled through a
   * mapping, while testData writes the others directly. Each type pairs a name, which the
   * name-based lookups use, with a class name.
   */
  public static final IApplicationProcessDataType ACTION_STRING_DATA_1 = new ApplicationProcessDataType( "ActionStringData1", DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_TEST_DATA_1 = new ApplicationProcessDataType( "ActionTestData1", DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_STRING_DATA_2 = new ApplicationProcessDataType( "ActionStringData2", DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_TEST_DATA_2 = new ApplicationProcessDataType( "ActionTestData2",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_STRING_DATA_3 = new ApplicationProcessDataType( "ActionStringData3", DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_TEST_DATA_3 = new ApplicationProcessDataType( "ActionTestData3",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_STRING_DATA_4 = new ApplicationProcessDataType( "ActionStringData4", DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_TEST_DATA_4 = new ApplicationProcessDataType( "ActionTestData4",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_STRING_DATA_5 = new ApplicationProcessDataType( "ActionStringData5", DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_TEST_DATA_5 = new ApplicationProcessDataType( "ActionTestData5",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType ACTION_STRING_DATA_6 = new ApplicationProcessDataType( "ActionStringData6",  DelayedResolutionAppDataTest.TestData.class.getName());

  /**
   * PROCESS types are the keys of the process source container that setUp builds.
   */
  public static final IApplicationProcessDataType PROCESS_STRING_DATA_1 = new ApplicationProcessDataType( "ProcessStringData1",  String.class.getName());
  public static final IApplicationProcessDataType PROCESS_STRING_DATA_2 = new ApplicationProcessDataType( "ProcessStringData2",  String.class.getName());
  public static final IApplicationProcessDataType PROCESS_STRING_DATA_3 = new ApplicationProcessDataType( "ProcessStringData3",  String.class.getName());
  public static final IApplicationProcessDataType PROCESS_STRING_DATA_4 = new ApplicationProcessDataType( "ProcessStringData4",  String.class.getName());
  public static final IApplicationProcessDataType PROCESS_TEST_DATA_1 = new ApplicationProcessDataType( "ProcessTestData1",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType PROCESS_TEST_DATA_2 = new ApplicationProcessDataType( "ProcessTestData2",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType PROCESS_TEST_DATA_3 = new ApplicationProcessDataType( "ProcessTestData3",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType PROCESS_TEST_DATA_4 = new ApplicationProcessDataType( "ProcessTestData4",  DelayedResolutionAppDataTest.TestData.class.getName());

  /**
   * STATE types are the keys of the state source container that setUp builds.
   */
  public static final IApplicationProcessDataType STATE_STRING_DATA_1 = new ApplicationProcessDataType( "StateStringData1",  String.class.getName());
  public static final IApplicationProcessDataType STATE_STRING_DATA_2 = new ApplicationProcessDataType( "StateStringData2",  String.class.getName());
  public static final IApplicationProcessDataType STATE_STRING_DATA_3 = new ApplicationProcessDataType( "StateStringData3",  String.class.getName());
  public static final IApplicationProcessDataType STATE_STRING_DATA_4 = new ApplicationProcessDataType( "StateStringData4",  String.class.getName());
  public static final IApplicationProcessDataType STATE_TEST_DATA_1 = new ApplicationProcessDataType( "StateTestData1",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType STATE_TEST_DATA_2 = new ApplicationProcessDataType( "StateTestData2",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType STATE_TEST_DATA_3 = new ApplicationProcessDataType( "StateTestData3",  DelayedResolutionAppDataTest.TestData.class.getName());
  public static final IApplicationProcessDataType STATE_TEST_DATA_4 = new ApplicationProcessDataType( "StateTestData4",  DelayedResolutionAppDataTest.TestData.class.getName());

  /**
   * Nine allowed input types, of which testData expects eight to be present. The one it expects
   * absent, PROCESS_TEST_DATA_2, is the only listed type without a mapping. STATE_STRING_DATA_2,
   * STATE_TEST_DATA_2, PROCESS_STRING_DATA_3 and PROCESS_TEST_DATA_3 are held by the sources but
   * are not listed here, so testData expects them to be missing.
   */
  public static final IApplicationProcessDataType[] ACTION_INPUT_TYPES_1 =
  {
    PROCESS_STRING_DATA_1,
    PROCESS_TEST_DATA_1,
    STATE_STRING_DATA_1,
    STATE_TEST_DATA_1,
    PROCESS_STRING_DATA_2,
    PROCESS_TEST_DATA_2,
    ACTION_STRING_DATA_6,
    PROCESS_TEST_DATA_4,
    STATE_TEST_DATA_4
  };

  /**
   * testData expects ACTION_STRING_DATA_6 to read "ProcessTest1A". That is the valueA of the
   * TestData stored under PROCESS_TEST_DATA_1, reached through the property path given as the
   * third argument.
   */
  public static final IApplicationProcessDataMapping PROCESS_MAPPING_1 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1, DelayedResolutionAppDataTest.ACTION_STRING_DATA_6, "processTestData1.valueA" );
  /**
   * This mapping and the ones after it pair a type with itself, so the value keeps its own key in
   * the action container.
   */
  public static final IApplicationProcessDataMapping PROCESS_MAPPING_2 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1, DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 );
  public static final IApplicationProcessDataMapping PROCESS_MAPPING_3 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1, DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1 );
  public static final IApplicationProcessDataMapping PROCESS_MAPPING_4 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2, DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2 );
  public static final IApplicationProcessDataMapping PROCESS_MAPPING_5 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4, DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4 );
  public static final IApplicationProcessDataMapping STATE_MAPPING_1 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.STATE_STRING_DATA_1, DelayedResolutionAppDataTest.STATE_STRING_DATA_1 );
  public static final IApplicationProcessDataMapping STATE_MAPPING_2 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.STATE_TEST_DATA_1, DelayedResolutionAppDataTest.STATE_TEST_DATA_1 );
  public static final IApplicationProcessDataMapping STATE_MAPPING_3 = new ApplicationProcessDataMapping( DelayedResolutionAppDataTest.STATE_TEST_DATA_4, DelayedResolutionAppDataTest.STATE_TEST_DATA_4 );

  /**
   * Five process mappings. PROCESS_STRING_DATA_2 and PROCESS_TEST_DATA_2 both hold null in the
   * process source, but only the first has a mapping here, and only the first is expected to
   * appear.
   */
  public static final IApplicationProcessDataMapping[] PROCESS_MAPPINGS =
  {
    DelayedResolutionAppDataTest.PROCESS_MAPPING_1,
    DelayedResolutionAppDataTest.PROCESS_MAPPING_2,
    DelayedResolutionAppDataTest.PROCESS_MAPPING_3,
    DelayedResolutionAppDataTest.PROCESS_MAPPING_4,
    DelayedResolutionAppDataTest.PROCESS_MAPPING_5,
  };

  /**
   * Three state mappings. STATE_STRING_DATA_1 is among them, and it is also the key that setUp
   * sets in the process source.
   */
  public static final IApplicationProcessDataMapping[] STATE_MAPPINGS =
  {
    DelayedResolutionAppDataTest.STATE_MAPPING_1,
    DelayedResolutionAppDataTest.STATE_MAPPING_2,
    DelayedResolutionAppDataTest.STATE_MAPPING_3,
    };

  /**
   * Source containers, rebuilt by setUp before each test and read by both tests through the
   * accessors below.
   */
  private IApplicationProcessData processData;
  private IApplicationProcessData stateData;

  /**
   * Package-visible, unlike its neighbors. testSetActionInputData reads the constant directly
   * through a local variable of the same name instead.
   */
  IApplicationProcessDataType[] actionInputTypes;
  /**
   * Holds the process and state mapping sets separately, so each source is paired with its own
   * mappings.
   */
  private IActionDataMappings actionInputMappings;

  /**
   * Overrides the JUnit hook and is also registered with TestNG. alwaysRun keeps it running even
   * when groups are filtered, so every test starts from freshly built fixtures.
   */
  @Override
  @BeforeMethod( alwaysRun = true )
  protected void setUp() throws Exception
  {
    processData = new ApplicationProcessData();
    processData.setData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1, "ProcessString1" );
    // Stored with a null value. testData expects containsData to report it but containsNotNullData
    // to reject it.
    processData.setData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2, null );
    processData.setData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_3, "ProcessString3" );
    processData.setData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_4, "ProcessString4" );
    processData.setData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1, new DelayedResolutionAppDataTest.TestData( "ProcessTest1A", "ProcessTest1B" ) );
    // Also null, but it has no process mapping, so testData expects this key to be absent from the
    // action data altogether.
    processData.setData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2, null );
    processData.setData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_3, new DelayedResolutionAppDataTest.TestData( "ProcessTest3A", "ProcessTest3B" ) );
    processData.setData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4, new DelayedResolutionAppDataTest.TestData( "ProcessTest4A", "ProcessTest4B" ) );

    // Every state key carries a non-null value, so any state key reported missing in testData was
    // left out by filtering, not by a null value.
    stateData = new ApplicationProcessData();
    stateData.setData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1, "StateString1" );
    stateData.setData( DelayedResolutionAppDataTest.STATE_STRING_DATA_2, "StateString2" );
    stateData.setData( DelayedResolutionAppDataTest.STATE_STRING_DATA_3, "StateString3" );
    stateData.setData( DelayedResolutionAppDataTest.STATE_STRING_DATA_4, "StateString4" );
    stateData.setData( DelayedResolutionAppDataTest.STATE_TEST_DATA_1, new DelayedResolutionAppDataTest.TestData( "StateTest1A", "StateTest1B" ) );
    stateData.setData( DelayedResolutionAppDataTest.STATE_TEST_DATA_2, new DelayedResolutionAppDataTest.TestData( "StateTest2A", "StateTest2B" ) );
    stateData.setData( DelayedResolutionAppDataTest.STATE_TEST_DATA_3, new DelayedResolutionAppDataTest.TestData( "StateTest3A", "StateTest3B" ) );
    stateData.setData( DelayedResolutionAppDataTest.STATE_TEST_DATA_4, new DelayedResolutionAppDataTest.TestData( "StateTest4A", "StateTest4B" ) );
    // Same type also present in process data; the state value is expected to win
    processData.setData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1, "ProcessString1" );

    // An array assignment shares the static array itself, so any change to its contents would
    // carry into later tests.
    actionInputTypes = DelayedResolutionAppDataTest.ACTION_INPUT_TYPES_1;

    // Each source gets its own mappings object. The local variable is reused for the state set
    // only after the process set has been handed to setProcessMappings.
    actionInputMappings = new ActionDataMappings();
    IApplicationProcessDataMappings mappings = new ApplicationProcessDataMappings();
    mappings.setDataMappings( DelayedResolutionAppDataTest.PROCESS_MAPPINGS );
    actionInputMappings.setProcessMappings( mappings );

    mappings = new ApplicationProcessDataMappings();
    mappings.setDataMappings( DelayedResolutionAppDataTest.STATE_MAPPINGS );
    actionInputMappings.setStateMappings( mappings );
  }

  /**
   * Runs the two-step add path into an empty ApplicationProcessData: process entries first, then
   * state entries.
   */
  @Test( groups = "com.lorvemex.core.test.categories.Continuous" )
  public void testSetApplicationActionData()
  {
    try
    {
      IApplicationProcessData actionData = new ApplicationProcessData();
      // Starts empty, so every entry counted later came from the two add calls.
      assertFalse( actionData.containsAnyData() );
      // setUp always assigns actionInputMappings, so the null branch is not taken here. If no
      // mappings object were set, it would pass null mappings.
      addProcessData( actionData, actionInputTypes, actionInputMappings == null ? null : actionInputMappings.getProcessMappings() );
      // Added after the process entries. testData expects STATE_STRING_DATA_1 to read the state
      // value, "StateString1".
      prepareActionData( actionData, actionInputTypes, actionInputMappings == null ? null : actionInputMappings.getStateMappings() );
      testData( actionData );
    }
    catch( Exception e )
    {
      // Any exception, including the checked ApplicationProcessException that testData declares,
      // prints its stack trace and then fails the test.
      e.printStackTrace();
      fail();
    }
  }

  @Test( groups = "com.lorvemex.core.test.categories.Continuous" )
  public void testSetActionInputData()
  {
    try
    {
      // Same fixtures, but the container receives the allowed types and each source with its
      // mappings, instead of the test calling add itself.
      DelayedResolutionAppProcessData actionData = new DelayedResolutionAppProcessData();
      IApplicationProcessDataType[] actionInputTypes = DelayedResolutionAppDataTest.ACTION_INPUT_TYPES_1;
      assertFalse( actionData.containsAnyData() );

      // Called before either source is handed over. The resulting contents must match the first
      // test's eight entries, so this list has to filter the same way the types argument of add
      // did.
      actionData.setAllowedTypes(actionInputTypes);
      // Uses the same process-source accessor as the first test, paired with the process mappings.
      actionData.setProcessData( this.getProcessStateData(), this.actionInputMappings == null ? null : this.actionInputMappings.getProcessMappings() );
      actionData.setStateData( this.getStateData(), this.actionInputMappings == null ? null : this.actionInputMappings.getStateMappings() );

      // Runs the same checks as the first test, so both fill paths must produce identical
      // contents, including the later add and iteration results.
      testData( actionData );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      fail();
    }
  }

  /**
   * Runs a fixed script on a container filled from the fixtures. Every count below assumes the
   * fixture contents from setUp, so changing those arrays means working out each total again.
   */
  private void testData( IApplicationProcessData data ) throws ApplicationProcessException
  {
    // Eight of the nine allowed types, all but PROCESS_TEST_DATA_2. The count comes from getSize,
    // which reads Map.size, so it depends on the container also being a Map.
    assertEquals("Should have 8 entries", 8, getSize( data ));

    assertNotNull( data.getData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 ));
    assertNotNull( data.getData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1 ));
    assertNotNull( data.getData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1 ));
    assertNotNull( data.getData( DelayedResolutionAppDataTest.STATE_TEST_DATA_1 ));
    assertNotNull( data.getData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_6 ));
    assertNotNull( data.getData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4 ));
    assertNotNull( data.getData( DelayedResolutionAppDataTest.STATE_TEST_DATA_4 ));

    // getData on a missing key is expected to throw NoApplicationDataElementException, not to
    // return null. Each of these four keys is held by a source but is not an allowed type, so
    // reaching fail means that key was let through.
    try
    {
      data.getData( DelayedResolutionAppDataTest.STATE_STRING_DATA_2 );
      fail( "Should not have STATE_STRING_DATA_2" );
    }
    catch( NoApplicationDataElementException e )
    {

    }

    try
    {
      data.getData( DelayedResolutionAppDataTest.STATE_TEST_DATA_2 );
      fail( "Should not have STATE_TEST_DATA_2" );
    }
    catch( NoApplicationDataElementException e )
    {

    }

    try
    {
      data.getData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_3 );
      fail( "Should not have PROCESS_STRING_DATA_3" );
    }
    catch( NoApplicationDataElementException e )
    {

    }

    try
    {
      data.getData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_3 );
      fail( "Should not have PROCESS_TEST_DATA_3" );
    }
    catch( NoApplicationDataElementException e )
    {

    }

    // containsData reports presence whatever the value, so PROCESS_STRING_DATA_2, which holds
    // null, counts as present.
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.STATE_TEST_DATA_1 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.STATE_TEST_DATA_4 ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_6 ));
    // Held in the process source with null, yet expected absent. It differs from
    // PROCESS_STRING_DATA_2 in having no mapping, not in its value.
    assertFalse( data.containsData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2 ));

    // containsNotNullData also requires a non-null value, so PROCESS_STRING_DATA_2 drops out here
    // although containsData reported it.
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1 ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1 ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_TEST_DATA_1 ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_6 ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2 ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2 ));

    // The name-based overloads must agree with the type-based results above.
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1.getName() ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1.getName() ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1.getName() ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.STATE_TEST_DATA_1.getName() ));
    assertTrue( data.containsData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2.getName() ));
    assertFalse( data.containsData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2.getName() ));

    // Removes one entry that came from each source.
    data.removeData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4 );
    data.removeData( DelayedResolutionAppDataTest.STATE_TEST_DATA_4 );

    assertFalse( data.containsData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_4 ));
    assertFalse( data.containsData( DelayedResolutionAppDataTest.STATE_TEST_DATA_4 ));

    // 8 - 2 = 6.
    assertEquals("Should have 6 entries", 6, getSize( data ));

    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1.getName() ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1.getName() ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1.getName() ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_TEST_DATA_1.getName() ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2.getName() ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2.getName() ));

    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2 ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2 ));

    // The STATE_*_2 keys were never carried over, so they report false just as the null process
    // keys do.
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_STRING_DATA_2 ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_TEST_DATA_2 ));

    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2.getName() ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.PROCESS_TEST_DATA_2.getName() ));
    
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_STRING_DATA_2.getName() ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.STATE_TEST_DATA_2.getName() ));

    assertEquals( (Object)data.getData( DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 ), "ProcessString1" );
    // Expects "StateString1", not the "ProcessString1" that setUp also stored under this key in
    // the process source.
    assertEquals( (Object)data.getData( DelayedResolutionAppDataTest.STATE_STRING_DATA_1 ), "StateString1" );
    // The mapped entry: valueA of TestData("ProcessTest1A", "ProcessTest1B"), reached through the
    // path in PROCESS_MAPPING_1.
    assertEquals( (Object)data.getData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_6 ), "ProcessTest1A" );

    // ACTION_STRING_DATA_1 is not among the allowed input types, yet both tests expect setData to
    // store it.
    data.setData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_1, "ActionString1" );
    data.setData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_1, new DelayedResolutionAppDataTest.TestData( "ActionTest1A", "ActionTest1B" ) );
    assertEquals( (Object)data.getData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_1 ), "ActionString1" );
    assertEquals( ((DelayedResolutionAppDataTest.TestData)data.getData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_1 )).getValueA(), "ActionTest1A" );
    assertEquals( ((DelayedResolutionAppDataTest.TestData)data.getData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_1 )).getValueB(), "ActionTest1B" );

    // 6 + 2 new keys = 8.
    assertEquals("Should have 8 entries", getSize( data ), 8);

    IApplicationProcessData newData = new ApplicationProcessData();
    newData.setData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_2, "ActionString2" );
    newData.setData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_2, new DelayedResolutionAppDataTest.TestData( "ActionTest2A", "ActionTest2B" ) );
    // addAll is expected to copy every entry of newData with no type filter: 8 + 2 = 10.
    data.addAll(newData);
    assertEquals("Should have 10 entries", 10, getSize( data ));
    assertEquals( (Object)data.getData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_2 ), "ActionString2" );
    assertEquals( ((DelayedResolutionAppDataTest.TestData)data.getData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_2 )).getValueA(), "ActionTest2A" );
    assertEquals( ((DelayedResolutionAppDataTest.TestData)data.getData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_2 )).getValueB(), "ActionTest2B" );

    newData = new ApplicationProcessData();
    newData.setData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_3, "ActionString3" );
    newData.setData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_3, new DelayedResolutionAppDataTest.TestData( "ActionTest3A", "ActionTest3B" ) );
    IApplicationProcessDataType[] types = { DelayedResolutionAppDataTest.ACTION_STRING_DATA_3 };
    // add(source, types) is expected to copy only the listed types, so ACTION_TEST_DATA_3 stays
    // behind: 10 + 1 = 11.
    data.add(newData, types );

    assertEquals("Should have 11 entries", 11, getSize( data ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_3 ));
    assertFalse( data.containsData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_3 ));

    IApplicationProcessData inputData = new ApplicationProcessData();
    inputData.setData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_4, "ActionString4" );
    inputData.setData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_4, new DelayedResolutionAppDataTest.TestData( "ActionTest4A", "ActionTest4B" ) );
    inputData.setData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_5, "ActionString5" );
    inputData.setData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_5, new DelayedResolutionAppDataTest.TestData( "ActionTest5A", "ActionTest5B" ) );

    // Lists ACTION_STRING_DATA_4 and ACTION_TEST_DATA_4, which inputTypes below lacks.
    types = new IApplicationProcessDataType[] {
        DelayedResolutionAppDataTest.ACTION_STRING_DATA_1,
        DelayedResolutionAppDataTest.ACTION_TEST_DATA_1,
        DelayedResolutionAppDataTest.ACTION_STRING_DATA_4,
        DelayedResolutionAppDataTest.ACTION_TEST_DATA_4,
        DelayedResolutionAppDataTest.ACTION_STRING_DATA_5 };

    // Lists ACTION_TEST_DATA_5, which types above lacks. ACTION_STRING_DATA_5 is the only key that
    // is in both lists and also held by inputData.
    IApplicationProcessDataType[] inputTypes = new IApplicationProcessDataType[] {
        DelayedResolutionAppDataTest.ACTION_STRING_DATA_1,
        DelayedResolutionAppDataTest.ACTION_TEST_DATA_1,
        DelayedResolutionAppDataTest.ACTION_STRING_DATA_2,
        DelayedResolutionAppDataTest.ACTION_TEST_DATA_2,
        DelayedResolutionAppDataTest.ACTION_STRING_DATA_5,
        DelayedResolutionAppDataTest.ACTION_TEST_DATA_5};

    // ACTION_STRING_DATA_4 and ACTION_TEST_DATA_4 are only in types, and ACTION_TEST_DATA_5 is
    // only in inputTypes. ACTION_STRING_DATA_1 and ACTION_TEST_DATA_1 pass both lists, but
    // inputData does not hold them. So only ACTION_STRING_DATA_5 moves: 11 + 1 = 12. The existing
    // ACTION_STRING_DATA_1 and ACTION_TEST_DATA_1 entries must remain, or the count would fall.
    data.add(types, inputData, inputTypes );
    assertEquals("Should have 12 entries", 12, getSize( data ));
    assertFalse( data.containsData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_4 ));
    assertFalse( data.containsData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_4 ));
    assertTrue( data.containsNotNullData( DelayedResolutionAppDataTest.ACTION_STRING_DATA_5 ));
    assertFalse( data.containsData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_5 ));

    // copyData writes each entry into a plain map. The size check expects all 12 entries, so the
    // null-valued PROCESS_STRING_DATA_2 is copied too.
    Map<String, Object> destination = new HashMap<String, Object>();
    data.copyData(destination);
    assertEquals("Should have 12 entries in copy",12, destination.size());

    // 12 - 1 = 11, the count the iteration checks below expect.
    data.removeData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_1 );
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_1 ));
    assertFalse( data.containsNotNullData( DelayedResolutionAppDataTest.ACTION_TEST_DATA_1.getName() ));

    // Walks the explicit iterator. The check uses ==, so the iterator must return the same type
    // instances that were stored, not equal copies.
    int count = 0;
    Iterator<IApplicationProcessDataType> iter = data.iterator();
    while( iter.hasNext() )
    {
      IApplicationProcessDataType type = iter.next();
      // The eleven remaining keys: six left from the sources after the two removals, and five that
      // testData added. ACTION_TEST_DATA_1 has been removed, so meeting it fails.
      if( type == DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 ||
          type == DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1 ||
          type == DelayedResolutionAppDataTest.STATE_TEST_DATA_1 ||
          type == DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2 ||
          type == DelayedResolutionAppDataTest.ACTION_STRING_DATA_6 ||
          type == DelayedResolutionAppDataTest.STATE_STRING_DATA_1 ||
          type == DelayedResolutionAppDataTest.ACTION_STRING_DATA_1 ||
          type == DelayedResolutionAppDataTest.ACTION_STRING_DATA_2 ||
          type == DelayedResolutionAppDataTest.ACTION_STRING_DATA_3 ||
          type == DelayedResolutionAppDataTest.ACTION_TEST_DATA_2 ||
          type == DelayedResolutionAppDataTest.ACTION_STRING_DATA_5 )
      {

      }
      else
      {
        fail( "Found wrong type in iteration:" + type );
      }
      count++;
    }

    // The count catches a shortfall or surplus of visits that the membership check alone would let
    // pass.
    assertEquals("Iterator Count should be 11", 11, count);

    count = 0;
    // Same membership check through the for-each form, which needs the container to be Iterable
    // over its types.
    for (IApplicationProcessDataType dataType : data)
    {
      if (dataType == DelayedResolutionAppDataTest.PROCESS_STRING_DATA_1 ||
          dataType == DelayedResolutionAppDataTest.PROCESS_TEST_DATA_1 ||
          dataType == DelayedResolutionAppDataTest.STATE_TEST_DATA_1 ||
          dataType == DelayedResolutionAppDataTest.PROCESS_STRING_DATA_2 ||
          dataType == DelayedResolutionAppDataTest.ACTION_STRING_DATA_6 ||
          dataType == DelayedResolutionAppDataTest.STATE_STRING_DATA_1 ||
          dataType == DelayedResolutionAppDataTest.ACTION_STRING_DATA_1 ||
          dataType == DelayedResolutionAppDataTest.ACTION_STRING_DATA_2 ||
          dataType == DelayedResolutionAppDataTest.ACTION_STRING_DATA_3 ||
          dataType == DelayedResolutionAppDataTest.ACTION_TEST_DATA_2 ||
          dataType == DelayedResolutionAppDataTest.ACTION_STRING_DATA_5 )
      {

      }
      else
      {
        fail( "Found wrong type in iteration:" + dataType );
      }
      count++;
    }

    // Still non-empty after all the removals.
    assertTrue( data.containsAnyData() );

    // addAll into a fresh container. The loop below counts the entries of data, so it checks that
    // data still holds 11 after serving as the source.
    IApplicationProcessData copyData = new ApplicationProcessData();
    copyData.addAll( data );
    count = 0;

    for (IApplicationProcessDataType dataType : data)
    {
      count++;
    }

    assertEquals("Copy should be 11", 11, count);

  }

  /**
   * Plain two-field holder used as the value of the TEST types. PROCESS_MAPPING_1's path pulls its
   * valueA out into a string entry.
   */
  public static class TestData
  {
    String valueA;
    String valueB;

    public TestData( String valueA, String valueB )
    {
      this.valueA = valueA;
      this.valueB = valueB;
    }

    public void setValueA( String value )
    {
      valueA = value;
    }

    public String getValueA()
    {
      return valueA;
    }

    public void setValueB( String value )
    {
      valueB = value;
    }

    public String getValueB()
    {
      return valueB;
    }
  }

  /**
   * Adds the process source's entries to data through the three-argument add, filtered by
   * dataTypes and mappings. A checked failure is printed and becomes a test failure instead of
   * propagating.
   */
  protected void addProcessData( IApplicationProcessData data, IApplicationProcessDataType[] dataTypes, IApplicationProcessDataMappings mappings )
  {
    try
    {
      // Reads the source through getProcessStateData rather than the field, the same accessor
      // testSetActionInputData uses.
      data.add( getProcessStateData(), dataTypes, mappings );
    }
    catch( ApplicationProcessException e )
    {
      e.printStackTrace();
      fail();
    }
  }

  /**
   * Accessor for the process fixture, shared by both tests so they read the same source.
   */
  protected IApplicationProcessData getProcessStateData()
  {
    return processData;
  }

  /**
   * Counterpart of addProcessData for the state source. testSetApplicationActionData runs it after
   * the process step.
   */
  protected void prepareActionData( IApplicationProcessData actionData, IApplicationProcessDataType[] dataTypes, IApplicationProcessDataMappings mappings )
  {
    try
    {
      // Same three-argument add as the process step, with the state source and the state mappings.
      actionData.add( getStateData(), dataTypes, mappings );
    }
    catch( ApplicationProcessException e )
    {
      e.printStackTrace();
      fail();
    }
  }

  /**
   * Accessor for the state fixture, used by prepareActionData and by testSetActionInputData.
   */
  protected IApplicationProcessData getStateData()
  {
    return stateData;
  }

  /**
   * Counts entries only when the container is also a java.util.Map, and returns 0 otherwise. None
   * of the size assertions in testData expects 0, so all of them need a Map-backed container.
   */
  protected int getSize( IApplicationProcessData data )
  {
    if( data instanceof Map<?, ?> )
    {
      return ((Map)data).size();
    }

    return 0;
  }

}
