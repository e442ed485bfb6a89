/*
 * Fills a client URL template with two parameters and checks that it serializes to XML. Packages
 * are registered in setUp before each test, and the only assertion is that getXML returns a
 * non-null string.
 */
package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import junit.framework.TestCase;

/**
 * Test cases for ClientUrlTemplate.
 *
 */
public class ClientUrlTemplateTest extends TestCase
{
    /**
     * Standard constructor.
     */
    public ClientUrlTemplateTest()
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
     * Test that the template can be marshaled.
     *
     * @throws Exception
     */
    public void testMarshal() throws Exception
    {
        final IClientUrlTemplate template = new ClientUrlTemplate();

        final IClientUrlParameter parameter1 = new ClientUrlParameter();
        parameter1.setName("param1");
        parameter1.setValueExpression("value1");
        parameter1.setSeparator(SeparatorType.COMMA);
        // Parameters are keyed by their own name, so a second parameter named param1 would replace
        // this one.
        template.getUrlParameters().put(parameter1.getName(), parameter1);

        final IClientUrlParameter parameter2 = new ClientUrlParameter();
        parameter2.setName("param2");
        parameter2.setValueExpression("value2");
        // This separator differs from the first parameter's, so both COMMA and PLUS pass through
        // the serializer.
        parameter2.setSeparator(SeparatorType.PLUS);
        template.getUrlParameters().put(parameter2.getName(), parameter2);

        final String xml = XMLSerializerUtil.getInstance().getXML(template);
        assertNotNull(xml);
    }
}
