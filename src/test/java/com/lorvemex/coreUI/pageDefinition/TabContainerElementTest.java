/*
 * Round-trips a tab container through the XML serializer and deserializer. The static block
 * registers packages once when the class loads, before the test runs. testXML adds three tabs and
 * checks that addTab makes the container each tab's parent. It then deserialises the XML, checks
 * that the first tab's parent link points at the new container, and asserts that re-serialising
 * gives XML that XMLUnit accepts as equal.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * Tests for the <code>TabContainerElement</code> class
 */
public class TabContainerElementTest
        extends XMLTestCase
{
    static
    {
        // Runs once at class load, so registration is done before any serialisation in testXML.
        PackageDeployerUtil.registerPackages();
    }

    public void testXML()
            throws Exception
    {
        ITabContainerElement container = new TabContainerElement();

        //Add 3 tabs
        ITabPanelElement tab = new TabPanelElement();
        tab.setTabLabel("tab1");
        // Only the first tab sets a message id and base, so the XML covers tabs both with and
        // without them.
        tab.setMessageId("messageId");
        tab.setMessageBase("messageBase");
        container.addTab(tab);
        // addTab is expected to set the tab's parent to the container it was added to.
        assertEquals(container, tab.getParent());

        //Add another tab
        tab = new TabPanelElement();
        tab.setTabLabel("tab2");
        container.addTab(tab);
        assertEquals(container, tab.getParent());

        //Add a third tab
        tab = new TabPanelElement();
        tab.setTabLabel("tab3");
        container.addTab(tab);
        assertEquals(container, tab.getParent());

        //Serialise to XML
        IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
        String xml = serializer.getXML(container);

        //Deserialise
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        Object entity = deserializer.createFromXML(xml);
        // Deserialisation must rebuild a tab container, not just some entity.
        assertTrue(entity instanceof ITabContainerElement);

        //Check the deserialised tab container, and its contents
        ITabContainerElement newContainer = (ITabContainerElement) entity;
        ITabPanelElement newPanel = newContainer.getElementsList().get(0);
        // Checks that the parent link is restored on the new object, pointing at the deserialised
        // container rather than the original one.
        assertEquals(newContainer, newPanel.getParent());

        //Serialise again and check that this resulting xml is similar
        String newXML = serializer.getXML(entity);

        // Comparing the first and second XML shows the round trip keeps the structure.
        assertXMLEqual(xml, newXML);
    }
}
