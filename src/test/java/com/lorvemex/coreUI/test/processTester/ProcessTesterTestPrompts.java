package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * The class-level annotation makes testWithPrompt a continuous-group test without its own
 * annotation.
 */
@Test(groups = "com.lorvemex.core.test.categories.Continuous")
public class ProcessTesterTestPrompts {

  /**
   * This id is shared by configuration, run and path, and must match a deployed process
   * definition.
   */
  private static final String VALIDATE_PROMPT_PROCESS_ID = "ProcessTester/ValidatePrompt"; 

  @BeforeClass
  public void setUp() {
    PackageDeployerUtil.registerPackages();

    // We need to register the java bindings as they are used by the process configurations that refer directly to the definitions.
    DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
  }

  /**
   * tests a process with a prompt in it
   * @throws Exception
   */
  public void testWithPrompt() throws Exception  {

    // Create the process bindings
    ProcessTesterConfiguration testerConfig = new ProcessTesterConfiguration();
    // The prompt has no user, so the state event set on this configuration supplies the button
    // press the run needs.
    ProcessTesterProcessConfiguration config = testerConfig.configureProcess(VALIDATE_PROMPT_PROCESS_ID);

    // apply a press to the prompt on prompt state
    config.setStateEvent("Prompt State", "OKPressed");
    
    // Create the process tester
    ProcessTester tester = new ProcessTester(testerConfig);

    // Run the process
    IActualProcessExecutionResult actualResponse = tester.runProcess(VALIDATE_PROMPT_PROCESS_ID);
    
    // Validate the path the user took through the process
    ProcessPath expectedPath = new ProcessPathBuilder()
    .startProcess(VALIDATE_PROMPT_PROCESS_ID)
      .addStateEvent("EntryState", "StateEntered")
      .addStateEvent("Prompt State", "OKPressed")
        .addActionOutcome("SuccessAction", "Success")
    .endProcess()
    .build();

    // The expected path holds no action between the entry and the prompt, so the prompt state must
    // be reached directly from entry.
    Assert.assertEquals(actualResponse.getProcessPath(), expectedPath);
  }
}
