/*
 * Exercises the assign action, which copies the values of source expressions into target data
 * items. Each test appends DataAssignment pairs, source first and target second, to the
 * definition's list and declares input and output data types on its metadata. It then fills the
 * input data, runs the action through executeAction and reads the targets back from the output
 * data. Sources cover bean properties such as test.in, plain variables, integer and boolean
 * literals and a concat expression; targets are either variables or bean properties such as
 * test.out.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.definitions.DataAssignment;
import com.lorvemex.coreUI.processes.definitions.IDataAssignment;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIAssignActionDef;
import com.lorvemex.coreUI.processes.definitions.UIAssignActionDef;
import com.lorvemex.coreUI.states.IUIState;

import java.util.List;

/**
 * The <code>UIAssignActionTest</code> class tests the <code>UIAssignAction</code>
 * class.
 */
public class UIAssignActionTest extends AbstractUIBuiltInActionTest {

    public UIAssignActionTest() {
    }
    
    protected void setUp() throws Exception {
        super.setUp();
    }
    
    protected void tearDown() throws Exception {
        super.tearDown();
    }
                
    /*
     * Test transfer from process bean to state variable
     */
    public void testBeanToVariable() {
        // The assignment is added to the list the definition returns, so the assertion below can
        // pass only if the action then sees that entry.
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        // Reads property in of the bean stored as test and writes it to the variable out.
        list.add(new DataAssignment("test.in","out"));
        // Data names carry the "lorvemex.core." prefix while the assignment expressions use the
        // short names.
        IApplicationProcessDataType[] inputs = { new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setInputs(inputs);
        // Declaring out as a String output is what lets the value be read back below under
        // lorvemex.core.out.
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("lorvemex.core.out",String.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        // Test is an inner, non-static class, so this creates an instance bound to the current
        // test object.
        Test test = new Test();
        // Writes the private field directly, which the enclosing class may do; it stores the same
        // value setIn would.
        test.in = "My Value";
        try {
            inputData.setData(new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()),test);
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            // assertFalse with true always fails, so an exception here becomes a test failure
            // after its stack trace is printed.
            assertFalse("Should not error", true);
        }
        
        // The returned outcome is ignored; only the contents of the output data are checked.
        executeAction(inputData, outputData);
        
        try {
            // The lookup uses the same name and type as the declared output; the catch below turns
            // NoApplicationDataElementException into a failure.
            String out = (String) outputData.getData(new ApplicationProcessDataType("lorvemex.core.out",String.class.getName()));
            assertEquals("Test should now have the out variable set to 'test'", "My Value", out);
        } catch (NoApplicationDataElementException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
    }


    
    /*
     * Test transfer from process bean to external bean
     */
    public void testBeanToBean() {
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        // The target is a property of the same bean, so the value moves from in to out on one
        // object.
        list.add(new DataAssignment("test.in","test.out"));
        IApplicationProcessDataType[] inputs = { new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setInputs(inputs);
        // The bean is declared as an output under the input's name, so it is expected back in the
        // output data carrying the new out value.
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        Test test = new Test();
        test.setIn("My Value");
        try {
            inputData.setData(new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()),test);
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
        
        executeAction(inputData, outputData);
        
        try {
            Test res = (Test) outputData.getData(new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()));
            // out starts null in Test, so 'My Value' here shows that the action wrote the
            // property.
            assertEquals("Test should now have the out variable set to 'test'", "My Value", res.getOut());
        } catch (NoApplicationDataElementException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
    }
    
    /*
     * Test transfer from state variable to state variable
     */
    public void testVariableToVariable() {
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        // Both sides are plain variables, with no bean involved.
        list.add(new DataAssignment("in","out"));
        IApplicationProcessDataType[] inputs = { new ApplicationProcessDataType("lorvemex.core.in",String.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setInputs(inputs);
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("lorvemex.core.out",String.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        try {
            inputData.setData(new ApplicationProcessDataType("lorvemex.core.in",String.class.getName()),"My Value");
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
        
        executeAction(inputData, outputData);
        
        try {
            String out = (String) outputData.getData(new ApplicationProcessDataType("lorvemex.core.out",String.class.getName()));
            assertEquals("Test should now have the out variable set to 'test'", "My Value", out);
        } catch (NoApplicationDataElementException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
    }
    
    /*
     * Test transfer from state variable to process bean
     */
    public void testVariableToBean() {
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        list.add(new DataAssignment("in","test.out"));
        // Both the source variable and the bean that receives the value are declared as inputs.
        IApplicationProcessDataType[] inputs = { new ApplicationProcessDataType("lorvemex.core.in",String.class.getName()),
                new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setInputs(inputs);
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        Test test = new Test();
        test.setIn("My Value");
        try {
            inputData.setData(new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()),test);
            // Both input items are set before execution; the bean arrives with in set and out
            // still null.
            inputData.setData(new ApplicationProcessDataType("lorvemex.core.in",String.class.getName()), "My Value");
        } catch (ApplicationProcessException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
        
        executeAction(inputData, outputData);
        
        try {
            Test res = (Test) outputData.getData(new ApplicationProcessDataType("lorvemex.core.test",Test.class.getName()));
            assertEquals("Test should now have the out variable set to 'test'", "My Value", res.getOut());
        } catch (NoApplicationDataElementException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
    }

    /**
     * Test transfer from state variable to state variable, with Integer literal expression
     */
    public void testIntegerLiteralToVariable() {
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        // The literal 5 needs no input data item; it is written to the variable count.
        list.add(new DataAssignment("5","count"));
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("lorvemex.core.count",Integer.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        
        executeAction(inputData, outputData);
        
        try {
            // The cast requires the stored value to be an Integer: a String "5" or a Long 5 would
            // throw ClassCastException, and a null would throw when unboxed to int.
            int count = (Integer) outputData.getData(new ApplicationProcessDataType("lorvemex.core.count",Integer.class.getName()));
            assertEquals("Test should now have the count variable set to '5'", 5, count);
        } catch (NoApplicationDataElementException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
        
    }
    
    /**
     * Test transfer from state variable to state variable, with Boolean literal expressions
     */
    public void testBooleanLiteralToVariable() {
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        // Two assignments run in one action, and each literal must become a Boolean of its own
        // value.
        list.add(new DataAssignment("false","falseFlag"));
        list.add(new DataAssignment("true","trueFlag"));
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("lorvemex.core.falseFlag",Boolean.class.getName()),
                new ApplicationProcessDataType("lorvemex.core.trueFlag",Boolean.class.getName())}; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        
        executeAction(inputData, outputData);
        
        try {
            Boolean falseFlag = (Boolean) outputData.getData(new ApplicationProcessDataType("lorvemex.core.falseFlag",Boolean.class.getName()));
            // new Boolean(false) equals Boolean.FALSE by value, which is all that assertEquals
            // checks.
            assertEquals("Test should now have the falseFlag variable set to 'false'", new Boolean(false), falseFlag);
            Boolean trueFlag = (Boolean) outputData.getData(new ApplicationProcessDataType("lorvemex.core.trueFlag",Boolean.class.getName()));
            assertEquals("Test should now have the trueFlag variable set to 'true'", new Boolean(true), trueFlag);
        } catch (NoApplicationDataElementException e) {
            e.printStackTrace();
            assertFalse("Should not error", true);
        }
        
    }
    
    /*
     * Test chaining (use an assign to an output as input to a later assign)
     */
    public void testChainedExpressions() throws Exception {
        List<IDataAssignment> list = ((IUIAssignActionDef) getDefinition()).getDataAssignmentList();
        // First copies input, 'hello', into output.
        list.add(new DataAssignment("input", "output"));
        // Then reads the output just written and appends to it, giving 'hello.there'. This result
        // holds only if assignments run in list order and later ones see the results of earlier
        // ones.
        list.add(new DataAssignment("concat(output, '.there')", "output"));
        // Here the data names have no "lorvemex.core." prefix, matching the expressions directly.
        IApplicationProcessDataType[] outputs = { new ApplicationProcessDataType("output",String.class.getName()) }; 
        ((IUIAssignActionDef)getDefinition()).getMetaData().setOutputs(outputs);

        IApplicationProcessData inputData = new ApplicationProcessData();
        // Here the checked exception is not caught but propagates, since this test declares throws
        // Exception.
        inputData.setData(new ApplicationProcessDataType("input", String.class.getName()), "hello");
        IApplicationProcessData outputData = new ApplicationProcessData();

        executeAction(inputData, outputData);

        // get looks the item up by name alone, without a type.
        assertEquals("hello.there", outputData.get("output"));

    }
    
    /*
     * Create the action definition in a protected method so can be called from 
     * base class set up method.
     */
    protected IUIActionDef createActionDefinition() {
        // Only the action ID is set here; each test adds its own assignments and metadata.
        IUIAssignActionDef def = new UIAssignActionDef();
        
        try {
            def.setActionID("Assign");
        } catch (PropertyValidationException pve) {
            // A validation failure is only printed, and the definition is still returned without
            // that ID.
            pve.printStackTrace();
        }
        return def;
    }

    protected IUIAction getBuiltInActionInstance(IUIProcess process,
			IUIState state, IUIActionDef definition) {
        // Binds the action to the process, state and definition it is given; nothing else is
        // configured here.
        IUIBuiltInAction action = new UIAssignAction();
        action.setProcess(process);
        action.setState(state);
        action.setDefinition(definition);
        return action;
	}

    /*
     * Dummy bean for internal use
     */
    public class Test {

        private String in = null;
        private String out = null;

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getOut() {
            return out;
        }

        public void setOut(String out) {
            this.out = out;
        }
            
    }
     

}
