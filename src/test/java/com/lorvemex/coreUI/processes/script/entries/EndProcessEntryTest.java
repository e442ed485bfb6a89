/*
 * Checks that an end-process entry survives an XML round trip. The entry gets a delay, name,
 * outcome and process ID, is serialized, deserialized and serialized again, and is then compared
 * both as XML and field by field.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class EndProcessEntryTest
  extends XMLTestCase
{

    /**
     * Runs once when the class loads, before testMarshall, so the registration is done before any
     * serializer or deserializer call.
     */
    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        EndProcessEntry lEntry = new EndProcessEntry("1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setOutcome(new ApplicationProcessOutcome("Outcome"));
        lEntry.setProcessID("ProcessID1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        IEndProcessEntry lTestEntry = (IEndProcessEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        assertXMLEqual(lXML, lXML2);

        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        // JUnit compares outcomes with equals, so this passes only if the outcome type treats a
        // rebuilt object with the same content as equal.
        assertEquals(lEntry.getOutcome(), lTestEntry.getOutcome());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());

    }

}
