/*
 * Tests that the clone action, given an object under the OBJECT_DATA key, returns a distinct copy
 * under that same key in its output data. Each test passes a different kind of object through
 * doClone. doClone builds the input and output data, runs the action via executeAction, and fails
 * the test on a non-success outcome, a missing result or an exception. The four cases cover a
 * mutable Column, an ICloneable with a public clone, a UI action definition holding a Set, and a
 * plain Cloneable object.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.print.Column;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;

import java.util.HashSet;
import java.util.Set;

import org.testng.annotations.Test;

public class CloneActionTest extends AbstractUIActionTest
{
    
	public CloneActionTest() {
    
	}
	
	/**
	 * Supplies a new CloneAction as the action that the inherited executeAction helper runs.
	 */
	protected IUIAction getActionInstance() {
		return new CloneAction();
	}

    @Test (groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testCloneObject1() {
		Column col = new Column(3);
		col.setBackgroundColour("magenta");		
		Object obj = doClone(col);
		assertTrue("Cloned object should be a Column",obj instanceof Column);
		// Reference inequality shows that a new object came back, not the input passed straight
		// through.
		assertFalse("Cloned object must not == object ",obj == col);
		assertEquals("Property invalid","magenta",((Column)obj).getBackgroundColour());
		
		// change the original object & ensure the cloned one isn't changed
		col.setBackgroundColour("blue");
		// Changing the original after cloning must leave the copy at magenta, so the two cannot
		// share colour state.
		assertEquals("Property invalid","blue",col.getBackgroundColour());
		assertEquals("Property invalid","magenta",((Column)obj).getBackgroundColour());
		
		// changed the cloned object & ensure the cloned one is changed
		((Column)obj).setBackgroundColour("red");
		// The reverse check: setting the copy to red leaves the original at blue.
		assertEquals("Property invalid","blue",col.getBackgroundColour());
		assertEquals("Property invalid","red",((Column)obj).getBackgroundColour());
		
	}

    @Test (groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testCloneObject2() {
		Object s = new TestClass();		
		Object obj = doClone(s);
		assertTrue("Cloned object should be a Test",obj instanceof TestClass);
		assertFalse("Cloned object must not == object ",obj == s);
		// TestClass.equals compares only the string field, so the copy can equal the original
		// while being a different instance.
		assertTrue("Cloned object should .equals object ",obj.equals(s));
	}

    @Test (groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testCloneObject3() {
		IUIActionDef t = new UIActionDef();
		Set<String> privileges = new HashSet<String>();
		privileges.add("One");
		privileges.add("Two");
		// Either setter may throw PropertyValidationException; here that becomes a test failure,
		// since these values are expected to pass.
		try {
			t.setActionID("Action1");
			t.setPrivileges(privileges);
		} catch (PropertyValidationException pve) {
			fail("pve "+pve);
		}
		Object obj = doClone(t);
		assertTrue("Cloned object should be a IUIActionDef",obj instanceof IUIActionDef);
		assertFalse("Cloned object must not == object ",obj == t);
		assertEquals("Should be equal",t.getActionID(),((IUIActionDef)obj).getActionID());
		Set<String> priv2 = ((IUIActionDef)obj).getPrivileges();
		// composite objects such as Sets are stored in the input and output data, so they should be equal not the same
		if(priv2.contains("One") && priv2.contains("Two")) {
			// Sharing the same Set instance is only printed, not failed; the test requires only
			// that the copy's set equals the original.
			if(priv2 == privileges) {
				System.out.println("priv2 == privileges");
			} 
			if(privileges.equals(priv2)) {
				System.out.println("privileges.equals(priv2)");
			} else {
				fail("priv2 does not equal privileges");
			}
		} else {
			fail("Didn't contain privs");
		}		
	}

    @Test (groups = {"com.lorvemex.core.test.categories.Continuous"})
	public void testCloneObject4() {
		// Unlike TestClass, TestCloneable implements only java.lang.Cloneable and does not
		// override Object's protected clone, so this checks that the action handles that case as
		// well.
		Object s = new TestCloneable("hello");		
		Object obj = doClone(s);
		assertTrue("Cloned object should be a TestCloneable",obj instanceof TestCloneable);
		assertFalse("Cloned object must not == object ",obj == s);
		assertTrue("Cloned object should .equals object ",obj.equals(s));
	}
	
	public class TestCloneable implements Cloneable {
		
		String s = null;
		
		public TestCloneable(String s) {
			this.s = s;
		}
		
		public boolean equals(Object obj) {
			return (obj instanceof TestCloneable) && ((TestCloneable)obj).s.equals(s);
		}
		
	}
	
	public class TestClass implements ICloneable	{
		
		String s = "abc";
		
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
		
		public boolean equals(Object obj) {
			return (obj instanceof TestClass) && ((TestClass)obj).s.equals(s);
		}
		
	}	

	/**
	 * Returns the cloned object, or ends the test through fail when the action does not succeed or
	 * leaves no non-null OBJECT_DATA in the output.
	 */
	public Object doClone(Object object) {
		Object output = null;
		try {
			IApplicationProcessData inputData = new ApplicationProcessData();
			IApplicationProcessData outputData = new ApplicationProcessData();
			inputData.setData(CoreUIDataTypes.OBJECT_DATA,object);
			IApplicationProcessOutcome outcome = executeAction(inputData,outputData);
			if(outcome.equals(CoreUIOutcomes.SUCCESS_OUTCOME)) {
				if(outputData.containsNotNullData(CoreUIDataTypes.OBJECT_DATA)) {
					output = outputData.getData(CoreUIDataTypes.OBJECT_DATA);
				} else {
					fail("Cloned object wasn't in output data");
				}
			} else {
				fail("Failed to clone "+object);
			}
		} catch (Exception e) {
			// Any exception from building the data or running the action is printed and turned
			// into a test failure.
			e.printStackTrace();
			fail("Failed "+e);
		}
		return output;
	}
}
