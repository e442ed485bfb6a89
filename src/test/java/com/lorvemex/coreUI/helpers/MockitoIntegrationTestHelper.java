package com.lorvemex.coreUI.helpers;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.ClassFactory;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.actions.UICallProcessAction;
import com.lorvemex.coreUI.actions.mock.MockUIBuiltInAction;
import com.lorvemex.coreUI.actions.mock.UIActionAnswer;
import com.lorvemex.coreUI.factories.MockUIProcessFactory;
import com.lorvemex.coreUI.factories.UIProcessFactory;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.utilities.mock.UIActionDefClassNameMatcher;
import com.lorvemex.coreUI.utilities.mock.UIExecuteProcessActionDefMatcher;

import org.mockito.Matchers;
import org.mockito.Mockito;

/**
 * This class is a helper class that can be used in integration tests.
 * 
 * The class works by intercepting the UI Action class at the point of instantiation by wiring a mock
 * UI process factory to the UI process. This mock UI factory is wired with UI Actions when
 * {@link #mockProcess(IApplicationProcessData, IApplicationProcessData, IApplicationProcessOutcome, String)}
 * or
 * {@link #mockProcess(IApplicationProcessData, IApplicationProcessData, IApplicationProcessOutcome, UIExecuteProcessActionDefMatcher)}
 * is called. Optionally a {@link UIActionAnswer} mock answer can be created to return the values
 * passed into constructor when the UI action method is invoked.
 */
public class MockitoIntegrationTestHelper {


	/**
	 * The spy mock UI process factory instance
	 */
	private static UIProcessFactory spyProcessFactory = null;


	/**
	 * Gets an instance of the Mockito Integration Test Helper class
	 * 
	 * @return The instance object
	 */
	public static MockitoIntegrationTestHelper getInstance() {

		// Each call returns a new helper, but all helpers share the one static spied factory, so
		// stubbing done through one instance is seen by every other.
		return new MockitoIntegrationTestHelper();

	}


	/**
	 * Gets a spied UI process factory instance for the current class
	 * 
	 * @return The spied UI process factory instance
	 */
	public UIProcessFactory getUIProcessFactory() {

		// Null until initProcessFactory has run, and null again after destoryProcessFactory.
		return MockitoIntegrationTestHelper.spyProcessFactory;

	}
	
	
	/**
	 * Mock the agent UI built action class behaviour
	 *
	 * @param mockedInputData Mocked input data that defines input parameters
	 * @param mockedOutputData Mocked output data that defines output parameters
	 * @param mockedOutcome Mocked outcome
	 * @param matcher Agent UI Action matcher
	 * @param action Mock action instance
	 *
	 * @return UI Action Mock
	 *
	 * @throws UIProcessException Thrown if a UI process exception occurs during execution
	 * @throws ApplicationProcessException  Thrown if an application process exception occurs during execution
	 * @throws ClassNotFoundException Thrown if class name cannot be mapped to a class
	 */
	public IUIAction mockAction(IApplicationProcessData mockedInputData,
								IApplicationProcessData mockedOutputData,
								IApplicationProcessOutcome mockedOutcome,
								UIActionDefClassNameMatcher matcher,
								IUIAction action)
							throws 	UIProcessException,
									ApplicationProcessException,
									ClassNotFoundException
	{
		// Delegates with verifyInputData false, so the answer does not check the incoming input
		// parameters.
		return this.mockAction(mockedInputData, mockedOutputData, mockedOutcome, matcher, action,
								false);

	}


	/**
	 * Mock the agent UI built action class behaviour
	 *
	 * @param mockedInputData Mocked input data that defines input parameters
	 * @param mockedOutputData Mocked output data that defines output parameters
	 * @param mockedOutcome Mocked outcome
	 * @param actionClassName Action class full name
	 * @param verifyInputData  True to verify all input data parameters on the mock answer
	 *
	 * @return UI Action Mock
	 *
	 * @throws UIProcessException Thrown if a UI process exception occurs during execution
	 * @throws ApplicationProcessException  Thrown if an application process exception occurs during execution
	 * @throws ClassNotFoundException Thrown if class name cannot be mapped to a class
	 */
	public IUIAction mockAction(IApplicationProcessData mockedInputData,
								IApplicationProcessData mockedOutputData,
								IApplicationProcessOutcome mockedOutcome,
								String actionClassName,
								boolean verifyInputData)
						throws 	UIProcessException,
								ApplicationProcessException,
								ClassNotFoundException
	{
		UIActionDefClassNameMatcher matcher = new UIActionDefClassNameMatcher(actionClassName);
		
		// A full mock of the resolved class rather than a spy, so every method not stubbed below
		// returns Mockito defaults and no real action code runs.
		IUIAction spyAction = (IUIAction) Mockito.mock(ClassFactory.resolveClass(actionClassName));
		
		UIActionAnswer mockAnswer = new UIActionAnswer( mockedInputData, mockedOutputData,
														mockedOutcome, verifyInputData);
		
		// Any pair of input and output data, including null, routes to the answer, which supplies
		// the mocked output and outcome.
		Mockito
			.when(	spyAction.execute(Matchers.any(IApplicationProcessData.class),
										Matchers.any(IApplicationProcessData.class)
										)
				)
			.then(mockAnswer);
		
		// Built-in actions are stubbed to return the mock itself from getDefinition, so code that
		// reads the definition off the action still gets the mocked instance and not a null.
		if(spyAction instanceof UIBuiltInAction) {
			
			((UIBuiltInAction) Mockito
				.doReturn(spyAction)
				.when(spyAction))
				.getDefinition();
			
		}
		
		// This needs the static factory to exist, so it is created here if not already present.
		MockitoIntegrationTestHelper.initProcessFactory();
		Mockito
			.doReturn(spyAction)
			.when(MockitoIntegrationTestHelper.spyProcessFactory)
			.getActionForDefinition(Matchers.argThat(matcher), Matchers.any(IUIProcess.class));

		return spyAction;

	}


	/**
	 * Mock the agent UI built action class behaviour
	 *
	 * @param mockedInputData Mocked input data that defines input parameters
	 * @param mockedOutputData Mocked output data that defines output parameters
	 * @param mockedOutcome Mocked outcome
	 * @param matcher Agent UI Action matcher
	 * @param action Mock action instance
	 * @param verifyInputData  True to verify all input data parameters on the mock answer
	 *
	 * @return UI Action Mock
	 *
	 * @deprecated Use {{@link #mockAction(IApplicationProcessData, IApplicationProcessData, IApplicationProcessOutcome, String, boolean)}} instead
	 *
	 * @throws UIProcessException Thrown if a UI process exception occurs during execution
	 * @throws ApplicationProcessException  Thrown if an application process exception occurs during execution
	 * @throws ClassNotFoundException Thrown if class name cannot be mapped to a class
	 */
	@Deprecated
	public IUIAction mockAction(IApplicationProcessData mockedInputData,
								IApplicationProcessData mockedOutputData,
								IApplicationProcessOutcome mockedOutcome,
								UIActionDefClassNameMatcher matcher,
								IUIAction action,
								boolean verifyInputData)
						throws 	UIProcessException,
								ApplicationProcessException,
								ClassNotFoundException
	{
		// The passed matcher is ignored; a new matcher is built from the action's runtime class
		// name, so if a mock is passed in, it is that generated class name that is matched.
		return this.mockAction(	mockedInputData, mockedOutputData, mockedOutcome, action.getClass().getName(),
								verifyInputData);

	}


	/**
	 * Mocks the the UI process execution behaviour
	 * 
	 * @param mockedInputData Mocked input data that defines input parameters
	 * @param mockedOutputData Mocked output data that defines output parameters
	 * @param mockedOutcome Mocked outcome
	 * @param processId The process Id
	 *
	 * @return The mocked UI process flow action Mockito SpyBean
	 * 
	 * @throws UIProcessException Thrown if a UI process exception occurs during execution
	 * @throws ApplicationProcessException  Thrown if an application process exception occurs during execution
	 * @throws PropertyValidationException Thrown if a property cannot be validated
	 */
	public MockUIBuiltInAction mockProcess(IApplicationProcessData mockedInputData,
											IApplicationProcessData mockedOutputData,
											IApplicationProcessOutcome mockedOutcome,
											String processId)
										throws 	UIProcessException,
												ApplicationProcessException,
												PropertyValidationException
	{
		// Matches only call-process action definitions that carry this process id.
		UIExecuteProcessActionDefMatcher matcher =	new UIExecuteProcessActionDefMatcher(UICallProcessAction.class.getName(),
																							processId);
		
		return this.mockProcess(mockedInputData, mockedOutputData, mockedOutcome, matcher);

	}


	/**
	 * Mocks the the UI process execution behaviour
	 *
	 * @param mockedInputData Mocked input data that defines input parameters
	 * @param mockedOutputData Mocked output data that defines output parameters
	 * @param mockedOutcome Mocked outcome
	 * @param matcher Agent UI call process Action definition matcher
	 *
	 * @return The mocked UI process flow action Mockito SpyBean
	 * 
	 * @throws UIProcessException Thrown if a UI process exception occurs during execution
	 * @throws ApplicationProcessException  Thrown if an application process exception occurs during execution
	 * @throws PropertyValidationException Thrown if a property cannot be validated
	 */
	public MockUIBuiltInAction mockProcess(	IApplicationProcessData mockedInputData,
										IApplicationProcessData mockedOutputData,
										IApplicationProcessOutcome mockedOutcome,
										UIExecuteProcessActionDefMatcher matcher)
								throws 	UIProcessException,
										ApplicationProcessException,
										PropertyValidationException
	{
		// The answer is built without a verify flag, so input checking follows whatever
		// UIActionAnswer does by default.
		return this.mockProcess(mockedInputData, mockedOutputData, mockedOutcome, matcher,
								new UIActionAnswer(mockedInputData, mockedOutputData, mockedOutcome));

	}


	/**
	 * Mocks the the UI process execution behaviour
	 * 
	 * @param mockedInputData Mocked input data that defines input parameters
	 * @param mockedOutputData Mocked output data that defines output parameters
	 * @param mockedOutcome Mocked outcome
	 * @param matcher Agent UI call process Action definition matcher
	 * @param action The UI Action mock instance
	 *
	 * @return The mocked UI process flow action Mockito SpyBean
	 * 
	 * @throws UIProcessException Thrown if a UI process exception occurs during execution
	 * @throws ApplicationProcessException  Thrown if an application process exception occurs during execution
	 * @throws PropertyValidationException Thrown if a property cannot be validated
	 */
	public MockUIBuiltInAction mockProcess(	IApplicationProcessData mockedInputData,
										IApplicationProcessData mockedOutputData,
										IApplicationProcessOutcome mockedOutcome,
										UIExecuteProcessActionDefMatcher matcher,
										UIActionAnswer action)
								throws 	UIProcessException,
										ApplicationProcessException,
										PropertyValidationException
	{
		// Must run before the stubbing below, which targets the shared spy factory.
		MockitoIntegrationTestHelper.initProcessFactory();
		
		// A spy, so methods that are not stubbed keep the real MockUIBuiltInAction behaviour.
		MockUIBuiltInAction spyAction  = Mockito.spy(new MockUIBuiltInAction());
		Mockito
			.when(spyAction.execute(Matchers.any(IApplicationProcessData.class),
									Matchers.any(IApplicationProcessData.class)
									)
				)
			.then(action);

		// Privilege checks are turned off so a call to the mocked process is not blocked by user
		// rights during the test.
		Mockito
			.doNothing()
			.when(spyAction)
			.checkPrivileges();

		// Later stubbings with a matcher that also accepts the same definition take precedence, as
		// Mockito applies the most recent matching stub.
		Mockito
			.doReturn(spyAction)
			.when(MockitoIntegrationTestHelper.spyProcessFactory)
			.getActionForDefinition(Matchers.argThat(matcher), Matchers.any(IUIProcess.class));

		return spyAction;

	}


	/**
	 * Creates the spied UI process factory once and registers it as the factory instance
	 */
	public static void initProcessFactory() {
		
		// Create once per JVM until destroyed, so stubs from earlier calls stay on the same spy
		// and keep working.
		if(MockitoIntegrationTestHelper.spyProcessFactory == null) {
		
			MockitoIntegrationTestHelper.spyProcessFactory	= Mockito.spy(new MockUIProcessFactory());
	
			// The spy is registered as the factory instance so that actions resolved during the
			// test come from it.
			MockUIProcessFactory.setInstance(MockitoIntegrationTestHelper.spyProcessFactory);
			
		}

	}


	public static void destoryProcessFactory() {

		// Only the local reference is cleared; the instance registered with MockUIProcessFactory
		// is not reset here, and the next initProcessFactory builds and registers a fresh spy.
		MockitoIntegrationTestHelper.spyProcessFactory = null;

	}

}
