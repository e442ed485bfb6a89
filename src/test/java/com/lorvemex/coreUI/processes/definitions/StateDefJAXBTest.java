/*
 * Checks that a UI selection state definition survives a JAXB marshal, unmarshal and re-marshal
 * unchanged. The definition is given scalar fields, one event link, and a list whose method has
 * two string parameters. It is marshalled with a context built from its package, read back, and
 * the copy is marshalled again; the two XML strings must be equal. A PropertyValidationException
 * or JAXBException fails the test.
 */
package com.lorvemex.coreUI.processes.definitions;

import com.lorvemex.core.application.process.ParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import junit.framework.TestCase;

/**
 * Test JAXB persistence of UIStateDef.
 */
public class StateDefJAXBTest extends TestCase {

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test JAXB generation.
     */
    public void testJAXB() {
        UISelectionStateDef stateDef = new UISelectionStateDef();

        try {
            stateDef.setUrl("http://www.vendor.example");
            stateDef.setStateID("TestStateID");
            stateDef.setName("TestName");
            stateDef.setClassName("TestClassName");
            stateDef.setDefaultNextStateID("NextTestState");

            IUIEventLinkDef linkDef = new UIEventLinkDef();
            linkDef.setLinkID("TestLinkID");
            linkDef.setToActionID("TestToActionID");
            linkDef.setToStateID("TestToStateID");
            linkDef.setEvent("TestEvent");
            // Keyed by the link's own ID, so the map key and the ID inside the link agree.
            stateDef.getLinkMap().put(linkDef.getLinkID(), linkDef);

            ParameterDef def = new ParameterDef("1", "java.lang.String" , "Param1");
            ParameterDef def1 = new ParameterDef("2", "java.lang.String" , "Param2");
            IMethodDef method = new MethodDef();
            method.setName("TestMethod ");

            method.getParameters().add(def);
            method.getParameters().add(def1) ;

            IListDef list = new ListDef();
            list.setMethod(method) ;
            stateDef.setList(list);

            try {
                // A context path made from the package name makes JAXB look for an ObjectFactory
                // or jaxb.index in that package.
                JAXBContext jc = JAXBContext.newInstance(stateDef.getClass().getPackage().getName());
                Marshaller marshaller = jc.createMarshaller();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                marshaller.marshal(stateDef, baos);
                String xml1 = baos.toString();

                Unmarshaller unmarshaller = jc.createUnmarshaller();
                // toString and getBytes both use the platform default charset, so the encoding
                // matches within one run.
                ByteArrayInputStream bais = new ByteArrayInputStream(xml1.getBytes());
                Object obj = unmarshaller.unmarshal(bais);
                // The unmarshal result here is a JAXBElement wrapper, so the definition is read
                // from its value.
                JAXBElement element = (JAXBElement) obj;

                UISelectionStateDef stateDef2 = (UISelectionStateDef) element.getValue();
                // Clearing the buffer lets the second marshal write without the first XML ahead of
                // it.
                baos.reset();
                marshaller.marshal(stateDef2, baos);
                String xml2 = baos.toString();
                // A plain string comparison, so element order and whitespace must match as well as
                // content.
                assertEquals("XML Should be equal.",xml1,xml2);
            } catch (JAXBException e) {
                assertFalse("Should not error.",true);
            }
        } catch (PropertyValidationException e) {
            assertFalse("Should not error.",true);
        }
    }
}
