/*
 * Round-trips a reenter-state entry through XML. Delay, name, process ID and state ID are set, and
 * the entry is serialized, read back and serialized again; the two XML texts and all four fields
 * must match.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class ReenterStateEntryTest
  extends XMLTestCase
{

    static
    {
        // Runs once at class load, before testMarshall executes, so the registration precedes the
        // first serializer or deserializer call.
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        ReenterStateEntry lEntry = new ReenterStateEntry("1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setProcessID("ProcessID1");
        lEntry.setStateID("State1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        IReenterStateEntry lTestEntry = (IReenterStateEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        assertXMLEqual(lXML, lXML2);

        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());
        assertEquals(lEntry.getStateID(), lTestEntry.getStateID());

    }

}
