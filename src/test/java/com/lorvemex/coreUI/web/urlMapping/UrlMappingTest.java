/*
 * Builds each URL mapping type, sets the prefix, pattern and priority fields plus the fields of
 * that subtype, and checks that the XML serializer produces a string for it. Each marshal test
 * asserts only that the XML is not null, so it catches serializer failures but not wrong content.
 * One test runs the other way: it reads a prompt mapping from a literal XML string and compares it
 * with one built through setters. Packages are registered in setUp before each test, ahead of any
 * serializer call.
 */
package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import junit.framework.TestCase;

/**
 * Tests XML serialization round trip for the various UrlMapping classes.
 *
 */
public class UrlMappingTest extends TestCase
{
    /**
     * Standard constructor.
     */
    public UrlMappingTest()
    {
        super();
    }

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();

        PackageDeployerUtil.registerPackages();
    }

    /**
     * Test that the base map can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal_UrlMapping() throws Exception
    {
        // The base mapping sets only the three fields that every subtype test below also sets, so
        // a failure here points at those fields rather than at a subtype.
        final IUrlMapping mapping = new UrlMapping();

        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);

        final String xml = XMLSerializerUtil.getInstance().getXML(mapping);
        assertNotNull(xml);
    }

    /**
     * Test that the redirect map can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal_UrlRedirectMapping() throws Exception
    {
        final IUrlRedirectMapping mapping = new UrlRedirectMapping();
        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);
        mapping.setRedirectUrl("/uri/to/redirect");

        final String xml = XMLSerializerUtil.getInstance().getXML(mapping);
        assertNotNull(xml);
    }

    /**
     * Test that the page map can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal_UrlPageMapping() throws Exception
    {
        final IUrlPageMapping mapping = new UrlPageMapping();
        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);
        mapping.setPageUrl("/page/to/display.html");

        final String xml = XMLSerializerUtil.getInstance().getXML(mapping);
        assertNotNull(xml);
    }

    /**
     * Test that the event map can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal_UrlEventMapping() throws Exception
    {
        final IUrlEventMapping mapping = new UrlEventMapping();
        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);
        // The event mapping sets the most fields: a process id, a state id and an event name on
        // top of the three shared ones.
        mapping.setUrlProcessId("Process/To/Run");
        mapping.setUrlStateId("StateId");
        mapping.setEventName("eventName");

        final String xml = XMLSerializerUtil.getInstance().getXML(mapping);
        assertNotNull(xml);
    }
    
    /**
     * Test that the process map can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal_UrlProcessMapping() throws Exception
    {
        final IUrlProcessMapping mapping = new UrlProcessMapping();
        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);
        mapping.setProcessId("Process/To/Run");

        final String xml = XMLSerializerUtil.getInstance().getXML(mapping);
        assertNotNull(xml);
    }

    /**
     * Test that the prompt map can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal_UrlPromptMapping() throws Exception
    {
        final IUrlPromptMapping mapping = new UrlPromptMapping();
        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);
        // These are the same setters as in the process mapping test, but the value is serialized
        // through the prompt mapping type.
        mapping.setProcessId("Process/To/Run");

        final String xml = XMLSerializerUtil.getInstance().getXML(mapping);
        assertNotNull(xml);
    }

    /**
     * Test that the prompt map can be unmarshaled.
     *
     * @throws Exception
     */
    public void testUnMarshal_UrlPromptMapping() throws Exception
    {
        // The expected value is built with the same four values that the XML below carries.
        final IUrlPromptMapping mapping = new UrlPromptMapping();
        mapping.setUrlPrefix("prefix");
        mapping.setUrlPattern("pattern");
        mapping.setUrlPatternPriority(1);
        mapping.setProcessId("Process/To/Run");

        // The root element and its four children sit in the core namespace, and the text 1 in
        // urlPatternPriority has to come back as the number set above for the objects to match.
        final Object object = XMLDeserializerUtil
            .getInstance()
            .createFromXML("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><core:urlPromptMapping xmlns:core=\"http://www.lorvemex.com/core\" xmlns:sref=\"http://docs.oasis-open.org/wsbpel/2.0/serviceref\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><core:urlPrefix>prefix</core:urlPrefix><core:urlPattern>pattern</core:urlPattern><core:urlPatternPriority>1</core:urlPatternPriority><core:processId>Process/To/Run</core:processId></core:urlPromptMapping>");

        // assertEquals uses UrlPromptMapping's equals, and the two objects are separate instances,
        // so this passes only if equals compares field values rather than identity.
        assertEquals(mapping, object);
    }
}
