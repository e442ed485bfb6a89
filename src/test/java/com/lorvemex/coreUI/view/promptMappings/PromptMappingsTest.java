/*
 * Checks that prompt mappings for a view load from XML and can be written out again. testXML reads
 * a sample file from the classpath and deserializes it into view prompts. It checks the mapping
 * count and the fields of two JSF mappings, then serializes the object. testXMLWithoutUrlMapping
 * deserializes an inline document that has no url mapping. Package registration runs once, in a
 * static block.
 */
package com.lorvemex.coreUI.view.promptMappings;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.views.promptMappings.IJSFPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IPromptMapping;
import com.lorvemex.coreUI.views.promptMappings.IViewPrompts;

import java.net.URL;

import org.custommonkey.xmlunit.XMLTestCase;

public class PromptMappingsTest extends XMLTestCase
{
    /**
     * A static initialiser runs when the class loads, so registration is done before either test
     * deserializes XML, whichever test runs first.
     */
    static
    {
        PackageDeployerTest.registerPackages();
    }

    public void testXML() throws Exception
    {
        // get config file using classloader
        final URL url = this.getClass().getClassLoader().getResource("com/lorvemex/coreUI/view/promptMappings/SampleMappings.xml");

        // create from xml
        final IXMLDeserializerUtil deserailizer = XMLDeserializerUtil.getInstance();
        // The resource must be on the test classpath; getResource returns null otherwise, and
        // opening the stream then fails.
        final IViewPrompts viewPrompts = (IViewPrompts)deserailizer.createFromXML(url.openStream());

        // get map - should just have 3
        IPromptMapping[] mappings = viewPrompts.getPromptMappingsMap().values().toArray(new IPromptMapping[] {});
        // The checks by index below rely on the order in which the map yields its values: the
        // select-user mapping comes first and the edit-user mapping third.
        this.assertTrue(mappings.length == 3);

        // [0]
        IJSFPromptMapping jsfMapping = (IJSFPromptMapping)mappings[0];

        // check the properties
        this.assertEquals("/UserMaintenance/SelectUser", jsfMapping.getUrl());
        // The management bean with no name is looked up under the null key, and a named one, such
        // as PageDef below, under its name.
        this.assertEquals("com.lorvemex.maintenance.user.pages.UserSelectPage", jsfMapping.getManagementBeans().get(null).getBeanClassname());
        this.assertEquals("/UserMaintenance/SelectUser.jsp", jsfMapping.getPageUrl());
        this.assertEquals("com.lorvemex.coreUI.web.JSF.JSFSelectionPrompt", jsfMapping.getPromptClassname());

        // [2]
        jsfMapping = (IJSFPromptMapping)mappings[2];

        // check the properties
        this.assertEquals("/UserMaintenance/EditUser", jsfMapping.getUrl());
        this.assertEquals("com.lorvemex.maintenance.user.pages.UserEditPage", jsfMapping.getManagementBeans().get(null).getBeanClassname());
        this.assertEquals("com.lorvemex.coreUI.web.JSF.pages.PageDefinitionManagementBean", jsfMapping.getManagementBeans().get("PageDef").getBeanClassname());
        this.assertEquals("/UserMaintenance/EditUser.jsp", jsfMapping.getPageUrl());
        this.assertEquals("com.lorvemex.coreUI.web.JSF.JSFPrompt", jsfMapping.getPromptClassname());

        // write to XML
        final IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
        final String xml = serializer.getXML(viewPrompts);

        // Only that output exists is checked; the XML is not compared with the source file.
        assertNotNull(xml);
    }

    public void testXMLWithoutUrlMapping() throws Exception
    {
        // The url mapping is optional: view prompts without one still load, with no url mapping.
        final IViewPrompts viewPrompts = (IViewPrompts)XMLDeserializerUtil.getInstance().createFromXML(
            "<core:viewPrompts xmlns:core=\"http://www.lorvemex.com/core\">"
            + "<core:viewId>JSF</core:viewId><core:processId>UserMaintenance</core:processId>"
            + "</core:viewPrompts>");

        assertEquals("UserMaintenance", viewPrompts.getProcessId());
        assertNull(viewPrompts.getUrlMapping());
    }
}
