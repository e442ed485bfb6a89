package com.lorvemex.coreUI.test.processTester;

import com.lorvemex.core.utilities.DefaultServerConfigurationBindings;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.processes.definitions.UIProcessDef;
import com.lorvemex.coreUI.processes.definitions.UIProcessDefinitionServer;

import junit.framework.TestCase;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.BeforeMethod;

/**
 *
 * ProcessTester base class for setting up the environment and providing
 * access to the process tester configuration.
 */
public abstract class AbstractProcessTester extends TestCase {
	/**
	 * When this is null or empty, no per-process configuration is created and
	 * executedProcessConfig stays null.
	 */
	protected String processId = null;
	protected ProcessTesterConfiguration testerConfig = null;
	protected ProcessTesterProcessConfiguration executedProcessConfig = null;

	/**
	 * Creates an instance of {@link AbstractProcessTester} for the given
	 * process id.
	 *
	 * @param processId The process id of the process under test.
	 */
	public AbstractProcessTester(String processId) {
		this.processId = processId;
	}

	/**
	 * @see junit.framework.TestCase#setUp()
	 */
	@Override
	public void setUp() throws Exception {
		// Under JUnit the TestNG annotations are ignored, so setUp calls both steps itself; class
		// setup must come first so packages are registered before configuration.
		setUpClass();
		createConfiguration();
	}

	@BeforeClass
	public void setUpClass() {
		// ensure that all MFC packages are available
		PackageDeployerUtil.registerPackages();

		// Process definitions are bound to the local server class, so they load in-process without
		// a remote server.
		DefaultServerConfigurationBindings.setLocalJavaBinding(UIProcessDef.ENTITY_QNAME, UIProcessDefinitionServer.class.getName());
	}

	@BeforeMethod
	public void createConfiguration() throws Exception {
		// A new configuration for each method keeps overrides from one test out of the next.
		this.testerConfig = new ProcessTesterConfiguration();

		if (StringUtils.notEmpty(processId)) {
			this.executedProcessConfig = testerConfig.configureProcess(processId);
		}
	}

}
