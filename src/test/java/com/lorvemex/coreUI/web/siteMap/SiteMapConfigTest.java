/*
 * Builds a site map configuration holding one process mapping and one redirect mapping, then
 * checks that the shared XML serializer turns it into a string. The only assertion is that the
 * result is not null, so the XML content is never compared.
 */
package com.lorvemex.coreUI.web.siteMap;

import com.lorvemex.core.PackageDeployerTest;
import com.lorvemex.core.xml.IXMLSerializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.web.urlMapping.IUrlProcessMapping;
import com.lorvemex.coreUI.web.urlMapping.IUrlRedirectMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlProcessMapping;
import com.lorvemex.coreUI.web.urlMapping.UrlRedirectMapping;

import org.custommonkey.xmlunit.XMLTestCase;

/**
 * Tests XML serialization for the SiteMapConfig class.
 *
 */
public class SiteMapConfigTest extends XMLTestCase
{
    @Override
    protected void setUp() throws Exception
    {
        super.setUp();

        // Registers packages before each test; testXML serializes right after, so this call has to
        // come first.
        PackageDeployerTest.registerPackages();
    }

    /**
     * Test that the site map config can be marshaled.
     *
     * @throws Exception
     */
    public void testXML() throws Exception
    {
        final ISiteMapConfig siteMapConfig = new SiteMapConfig();

        final IUrlProcessMapping urlProcessMapping = new UrlProcessMapping();
        urlProcessMapping.setProcessId("Test/Process");
        // Both mappings go into the same collection from getUrlMappings, so the config's XML has
        // to carry two different mapping subtypes.
        siteMapConfig.getUrlMappings().add(urlProcessMapping);

        final IUrlRedirectMapping urlRedirectMapping = new UrlRedirectMapping();
        urlRedirectMapping.setRedirectUrl("Test/Redirect");
        siteMapConfig.getUrlMappings().add(urlRedirectMapping);

        final IXMLSerializerUtil serializer = XMLSerializerUtil.getInstance();
        final String xml = serializer.getXML(siteMapConfig);

        assertNotNull(xml);
    }
}
