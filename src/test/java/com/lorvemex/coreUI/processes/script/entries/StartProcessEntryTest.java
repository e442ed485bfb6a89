/*
 * Round-trips a start-process entry through XML, including input data that holds a plain string
 * and a nested end-process entry under two typed keys. After comparing the XML texts and scalar
 * fields, the test converts the input data to application process data and looks up both values
 * again.
 */
package com.lorvemex.coreUI.processes.script.entries;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

public class StartProcessEntryTest
  extends XMLTestCase
{

    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testMarshall()
        throws Exception
    {
        StartProcessEntry lEntry = new StartProcessEntry("1");
        lEntry.setDelay(12345L);
        lEntry.setName("Entry1");
        lEntry.setProcessID("ProcessID1");
        // Keys are name and type pairs; using a string and an entry object as values checks that
        // each is written and rebuilt with its own type.
        lEntry.getInputData().put(new ApplicationProcessDataType("name", "type"), "string");
        lEntry.getInputData().put(new ApplicationProcessDataType("name3", "type3"),
                                  new EndProcessEntry("2"));

        IXMLSerializerUtil lSerial = XMLSerializerUtil.getInstance();
        String lXML = lSerial.getXML(lEntry);
        IXMLDeserializerUtil lDeser = XMLDeserializerUtil.getInstance();
        IStartProcessEntry lTestEntry = (IStartProcessEntry) lDeser.createFromXML(lXML);

        String lXML2 = lSerial.getXML(lTestEntry);
        assertXMLEqual(lXML, lXML2);

        assertEquals(lEntry.getDelay(), lTestEntry.getDelay());
        assertEquals(lEntry.getName(), lTestEntry.getName());
        assertEquals(lEntry.getProcessID(), lTestEntry.getProcessID());

        IApplicationProcessData lRebuiltData = lTestEntry.getInputData()
                                                         .toApplicationProcessData();
        // The lookup uses a new key object, so it succeeds only if keys match by name and type
        // rather than by identity.
        assertEquals("string",
                     lRebuiltData.get(new ApplicationProcessDataType("name", "type")));

        // The nested value must come back as an end-process entry; the cast fails if it was
        // rebuilt as another type, and beyond that only its presence is checked.
        IEndProcessEntry lRebuiltEntry = (IEndProcessEntry) lRebuiltData.get(new ApplicationProcessDataType("name3",
                                                                                                            "type3"));
        assertNotNull(lRebuiltEntry);

    }

}
