/*
 * Builds an action-executed entry with action ID, delay, name, outcome and process ID set. It
 * writes the entry to XML, reads it back and writes the copy again, then checks that both XML
 * texts match and that each field survived. The static block runs before the test method, so
 * package registration happens before any XML call.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class ActionExecutedEntryTest
  extends XMLTestCase
{

    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        ActionExecutedEntry lEntry = new ActionExecutedEntry("1");
        lEntry.setActionID("ActionID1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setOutcome(new ApplicationProcessOutcome("Outcome"));
        lEntry.setProcessID("ProcessID1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        // The cast fails with ClassCastException if the deserializer builds an object that does
        // not implement IActionExecutedEntry.
        IActionExecutedEntry lTestEntry = (IActionExecutedEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        assertXMLEqual(lXML, lXML2);

        // The field checks catch a value the serializer drops on both passes, which the XML
        // comparison alone would miss.
        assertEquals(lEntry.getActionID(), lTestEntry.getActionID());
        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        assertEquals(lEntry.getOutcome(), lTestEntry.getOutcome());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());

    }

}
