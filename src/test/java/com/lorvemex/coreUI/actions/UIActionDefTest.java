/*
 * Round-trips a UIActionDef through XML. It sets each simple property, serializes, deserializes
 * and serializes again, then asserts that the two XML texts are equal, so a property lost or
 * changed on the way back fails the test.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.processes.definitions.UIActionDef;

import org.custommonkey.xmlunit.XMLTestCase;
import org.testng.annotations.BeforeMethod;

public class UIActionDefTest extends XMLTestCase {
	
	@Override
	@BeforeMethod(alwaysRun=true)
	public void setUp() {		
		PackageDeployerUtil.registerPackages();	
	}		
	
	public void testXML() throws Exception {
		UIActionDef def = new UIActionDef();
		def.setActionID("actionID");
		def.setClassName("classname");
		def.setComment("comment");
		def.setDefaultNextStateID("nextStateID");
		def.setId("id");
		def.setName("name");
        def.getMetaData().setDataSessionManagementType(DataSessionManagementType.MAKE_NEW_SESSION);
		
		this.verifyXML(def, true);
	}	
	
	private <T> T verifyXML(T entity, boolean logXML) throws Exception {
        String xmlEntity = XMLSerializerUtil.getInstance().getXML(entity);     
        // The cast is unchecked; because of erasure, a wrong type fails only where the caller uses
        // T.
        T entityFromXML = (T) XMLDeserializerUtil.getInstance().createFromXML(xmlEntity);
        String xmlEntity2 = XMLSerializerUtil.getInstance().getXML(entityFromXML);   
        // Comparing two serializations avoids needing equals on the entity itself; a failed
        // comparison throws before the XML is printed.
        assertXMLEqual(xmlEntity, xmlEntity2);
        
        if(logXML) {
            System.out.println("Entiy XML:\n" + xmlEntity);
        }
        
        return entityFromXML;
    }   

}
