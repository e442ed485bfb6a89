/*
 * Round-trips an execute-action entry through XML. Action ID, delay, name and process ID are set,
 * and the entry is serialized, deserialized and serialized again; both the XML texts and the
 * fields must match.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class ExecuteActionEntryTest
  extends XMLTestCase
{

    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        ExecuteActionEntry lEntry = new ExecuteActionEntry("1");
        lEntry.setActionID("ActionID1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setProcessID("ProcessID1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        IExecuteActionEntry lTestEntry = (IExecuteActionEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        // Reserializing the copy and comparing it with the first XML shows the deserializer
        // rebuilt everything the serializer writes; the getter checks below then cover values lost
        // on both passes.
        assertXMLEqual(lXML, lXML2);

        assertEquals(lEntry.getActionID(), lTestEntry.getActionID());
        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());

    }

}
