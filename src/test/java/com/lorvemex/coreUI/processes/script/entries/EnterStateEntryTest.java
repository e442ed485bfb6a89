/*
 * Round-trips an enter-state entry through XML. It sets delay, name, process ID and state ID, then
 * serializes, deserializes and reserializes, and checks that the two XML texts match and each
 * field came back unchanged.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class EnterStateEntryTest
  extends XMLTestCase
{

    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        EnterStateEntry lEntry = new EnterStateEntry("1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setProcessID("ProcessID1");
        lEntry.setStateID("State1");

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        IEnterStateEntry lTestEntry = (IEnterStateEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        // assertXMLEqual passes when the documents are similar, not only identical, so differences
        // XMLUnit counts as recoverable, such as sibling element order, are tolerated.
        assertXMLEqual(lXML, lXML2);

        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());
        assertEquals(lEntry.getStateID(), lTestEntry.getStateID());

    }

}
