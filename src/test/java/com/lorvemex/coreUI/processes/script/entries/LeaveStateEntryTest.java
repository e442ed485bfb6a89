/*
 * Round-trips a leave-state entry through XML with delay, name, process ID and state ID set. It
 * then checks that reserializing the copy gives matching XML and that each of those fields is
 * unchanged.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class LeaveStateEntryTest
  extends XMLTestCase
{

    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        LeaveStateEntry lEntry = new LeaveStateEntry("1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setProcessID("ProcessID1");
        lEntry.setStateID("State1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        // The cast to the interface fails with ClassCastException if the deserializer chooses a
        // different class for this XML.
        ILeaveStateEntry lTestEntry = (ILeaveStateEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        assertXMLEqual(lXML, lXML2);

        // The delay 12345 is carried inside the XML string, so this check shows the long value is
        // parsed back exactly.
        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());
        assertEquals(lEntry.getStateID(), lTestEntry.getStateID());

    }

}
