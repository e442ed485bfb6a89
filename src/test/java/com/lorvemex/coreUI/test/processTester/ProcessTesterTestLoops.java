package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Runs in the continuous group; the class-level annotation makes each public method a TestNG test,
 * including testWithLoop.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class ProcessTesterTestLoops {
  /**
   * This id names the process definition that the deployed packages must supply.
   */
  private static final String VALIDATE_LOOP_PROCESS_ID = "ProcessTester/ValidateLoop"; 
  
  @BeforeClass
  public void setUp() {
    PackageDeployerUtil.registerPackages();
    
    // We need to register the java bindings as they are used by the process configurations that refer directly to the definitions.
    DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
  }
  
  /**
   * tests a process with a loop in it
   * @throws Exception
   */
  public void testWithLoop() throws Exception  {
    
    // Create the process bindings
    ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();
    // The same process id must be used to configure, run and build the expected path, or the
    // tester will not pick up this configuration.
    ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_LOOP_PROCESS_ID);
    
    // Set a process variable
    config.setProcessStateData("lorvemex.coreUI.Iterable", new String[] {"Value1", "Value2", "Value3"});
    
    // Create the process tester
    ProcessTester tester = new ProcessTester(testerConfig);
    
    // Run the process
    IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_LOOP_PROCESS_ID);
    
    // Validate the path the user took through the process
    ProcessPath expectedPath = new ProcessPathBuilder()
    .startProcess(VALIDATE_LOOP_PROCESS_ID)
      .addStateEvent("EntryState", "StateEntered")
        .addStateEvent("Iterator State", "Execute")
          .addActionOutcome("Null Action", "Success")
        .addStateEvent("Iterator State", "Execute")
          .addActionOutcome("Null Action", "Success")
        .addStateEvent("Iterator State", "Execute")
          .addActionOutcome("Null Action", "Success")
        .addStateEvent("Iterator State", "Completed")
          .addActionOutcome("SuccessAction", "Success")
       .endProcess()
    .build();
    
    // Equality covers every state event and action outcome in order, so one extra or missing loop
    // step fails the test.
    Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
  }
}
