/*
 * Round-trips a UIProcessScript through XML. One ActionExecutedEntry gets three checkpoints, one
 * of each class and of each checkpoint type (BEFORE, AFTER, BOTH); the script is serialized,
 * deserialized and serialized again. The two XML strings must be equal, and the rebuilt entry and
 * checkpoints must match the originals field by field.
 */
package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.script.entries.ActionExecutedEntry;
import com.lorvemex.coreUI.processes.script.entries.IActionExecutedEntry;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * Collection entities for scripting.
 */
@SuppressWarnings("nls")
public class UIProcessScriptTest extends XMLTestCase {

	static {
		// Runs once when the class loads, so package registration is done before any test method.
		PackageDeployerTest.registerPackages();
	}

	/**
	 * test marshalling.
	 * @throws Exception if anything goes wrong.
	 */
	public void testMarshall() throws Exception {
		final UIProcessScript script = new UIProcessScript();

		final ActionExecutedEntry entry1 = new ActionExecutedEntry("1");
		entry1.setActionID("ActionID1");
		entry1.setDelay(12345L);
		entry1.setName("Entry1");
		entry1.setOutcome(new ApplicationProcessOutcome("Outcome"));
		entry1.setProcessID("ProcessID1");
		final ExpressionCheckpoint checkpoint1 = new ExpressionCheckpoint();
		checkpoint1.setExpression("this is the expression");
		checkpoint1.setType(ICheckpoint.Type.BEFORE);
		entry1.addCheckpoint(checkpoint1);

		final ExpressionsEqualCheckpoint checkpoint2 = new ExpressionsEqualCheckpoint();
		checkpoint2.setExpression("this is another expression");
		checkpoint2.setType(ICheckpoint.Type.AFTER);
		entry1.addCheckpoint(checkpoint2);

		final JavaCheckpoint checkpoint3 = new JavaCheckpoint();
		checkpoint3.setClassname("classname.goes.here");
		checkpoint3.setType(ICheckpoint.Type.BOTH);
		entry1.addCheckpoint(checkpoint3);

		script.addEntry(entry1);

		// output the required pieces
		final IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
		// The first serialization is the reference that the rebuilt script's XML is compared with.
		final String xml = serializer.getXML(script);

		final IXMLDeserializerUtil deserializer = XMLDeserializerUtil
				.getInstance();
		final IUIProcessScript rebuilt = (IUIProcessScript)deserializer.createFromXML(xml);

		final String rebuiltXML = serializer.getXML(rebuilt);

		// Comparing XML documents, not strings, lets formatting differences pass while content
		// differences fail.
		assertXMLEqual(xml, rebuiltXML);
		System.out.println("UIProcessScript XML: " + xml);
		// compare the rebuilt details
		int entryCount = 0;
		// Only one entry was added, so each rebuilt entry is cast to IActionExecutedEntry and
		// compared with entry1; the final count check makes sure there is exactly one.
		for (IScriptEntry entry : rebuilt.getEntries()) {
			entryCount++;
			final IActionExecutedEntry rebuiltEntry = (IActionExecutedEntry)entry;
			assertEquals(entry1.getActionID(), rebuiltEntry.getActionID());
			assertEquals(entry1.getDelay(), rebuiltEntry.getDelay());
			assertEquals(entry1.getName(), rebuiltEntry.getName());
			assertEquals(entry1.getOutcome(), rebuiltEntry.getOutcome());
			assertEquals(entry1.getProcessID(), rebuiltEntry.getProcessID());
			int checkpointCount = 0;
			for (ICheckpoint checkpoint : rebuiltEntry.getCheckpoints()) {
				// The pre-increment numbers checkpoints from 1, so each case checks the checkpoint
				// added in that position; this relies on the rebuilt entry keeping the order in
				// which checkpoints were added.
				switch (++checkpointCount) {
				case 1:
					final IExpressionCheckpoint rebuiltCheckpoint1 = (IExpressionCheckpoint)checkpoint;
					assertEquals(checkpoint1.getExpression(),
							rebuiltCheckpoint1.getExpression());
					assertEquals(checkpoint1.getType(), rebuiltCheckpoint1
							.getType());
					break;
				case 2:
					final IExpressionsEqualCheckpoint rebuiltCheckpoint2 = (IExpressionsEqualCheckpoint)checkpoint;
					assertEquals(checkpoint2.getExpression(),
							rebuiltCheckpoint2.getExpression());
					assertEquals(checkpoint2.getType(), rebuiltCheckpoint2
							.getType());
					break;
				case 3:
					final IJavaCheckpoint rebuiltCheckpoint3 = (IJavaCheckpoint)checkpoint;
					assertEquals(checkpoint3.getClassname(),
							rebuiltCheckpoint3.getClassname());
					assertEquals(checkpoint3.getType(), rebuiltCheckpoint3
							.getType());
					break;
				}
			}
			// Confirms all three checkpoints survived the round trip; a fourth would fall through
			// the switch unchecked but would fail this count.
			assertEquals(3, checkpointCount);
		}
		assertEquals(1, entryCount);
	}

}
