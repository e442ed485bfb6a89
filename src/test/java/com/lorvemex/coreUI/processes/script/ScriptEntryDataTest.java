package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * Test for map item entities that can be added to each script entry. Map items
 * are a series of key and data pairs which is simply a key from the
 * {@link IApplicationProcessDataBase} and the data stored there in.
 */
@SuppressWarnings("nls")
public class ScriptEntryDataTest extends XMLTestCase {

	static {
		PackageDeployerTest.registerPackages();
	}

	/**
	 * test the xml & object relationship both ways.
	 * 
	 * @throws Exception
	 */
	public void testMarshal() throws Exception {
		// with null data
		IScriptEntryData data = new ScriptEntryData();
		// A null value checks that an entry with no data survives the round trip.
		data.put(new ApplicationProcessDataType("name", "value"), null);
		testXML(data);

		// with a checkpoint object as data
		data = new ScriptEntryData();
		ExpressionCheckpoint dummy = new ExpressionCheckpoint();
		data.put(new ApplicationProcessDataType("name", "value"), dummy);
		testXML(data);

		// with string data
		data = new ScriptEntryData();
		data.put(new ApplicationProcessDataType("name", "value"), "string");
		testXML(data);
	}

	/**
	 * Round trip check: serialize, deserialize, serialize again, then compare the two XML
	 * documents. The comparison is by XML content rather than by exact text.
	 */
	private void testXML(IScriptEntryData data) throws Exception {
		final IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
		final String xml = serializer.getXML(data);

		final IXMLDeserializerUtil deserializer = XMLDeserializerUtil
				.getInstance();
		final IScriptEntryData rebuilt = (IScriptEntryData)deserializer.createFromXML(xml);

		final String rebuiltXML = serializer.getXML(rebuilt);
		assertXMLEqual(xml, rebuiltXML);
	}
}
