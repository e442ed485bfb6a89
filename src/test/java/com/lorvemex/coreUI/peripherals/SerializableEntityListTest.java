/*
 * Checks that a list holding entities of different types survives an XML round trip. Two device
 * status events and a message resource are serialised, deserialised and serialised again. The
 * second XML text must match the first exactly. Each element is then cast back by its position and
 * compared property by property. Before each test, setUp registers the packages so the
 * deserialiser can resolve every entity type in the list.
 */
package com.lorvemex.coreUI.peripherals;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.ISerializableEntityList;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.SerializableEntityList;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.entities.XMLSerializationException;
import com.lorvemex.core.localisation.ILocaleKey;
import com.lorvemex.core.localisation.IMessageResource;
import com.lorvemex.core.localisation.LocaleKey;
import com.lorvemex.core.localisation.MessageResource;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import junit.framework.TestCase;

import org.testng.annotations.BeforeMethod;

public class SerializableEntityListTest extends TestCase {
	@Override
	@BeforeMethod(alwaysRun=true) 
	protected void setUp() throws Exception {
		super.setUp();
		// Register the packages so the entities in the list can be (de)serialised
		PackageDeployerUtil.registerPackages();
	}
		
	public void testEntityStream() {
		String xml="";
			
		SerializableEntityList es= new SerializableEntityList();
			
		// The two events are built from different arguments, so a swap of positions in the round
		// trip shows up in the field comparisons below.
		IDeviceStatusEvent e1=new DeviceStatusEvent("Dev1", true, false,99);
		IDeviceStatusEvent e2=new DeviceStatusEvent("Dev2", true, true,0);
		IMessageResource e3=new MessageResource();
		ILocaleKey lk=new LocaleKey("En", "GB", "");
		try {
			e3.setLocaleKey(lk);
			e3.addMessage("M1","The quick brown fox jumps over the lazy dog");
			// An empty message is included so that the round trip must also keep an empty value,
			// which is checked with equals at the end.
			e3.addMessage("M2","");
			
		} catch (PropertyValidationException pve) {
			pve.printStackTrace();
			// fail throws, so the test stops here and the later steps never see a half-built
			// resource.
			fail("PropertyValidationException not expected "+pve);
		}
		
		((ISerializableEntityList)es).add((IEntity)e1);
		((ISerializableEntityList)es).add((IEntity)e2);
		((ISerializableEntityList)es).add(e3);
		
		try {
			// This text is the baseline that the reserialised list must reproduce character for
			// character.
			xml=XMLSerializerUtil.getInstance().getXML(es);
		} catch (XMLSerializationException xse) {
			xse.printStackTrace();
			fail("XMLSerializationException not expected "+xse);
		}
		
		// The empty list is only a starting value; the deserialised list replaces it, or fail ends
		// the test.
		ISerializableEntityList es2=(ISerializableEntityList)new SerializableEntityList();
		try {
			es2=(ISerializableEntityList)XMLDeserializerUtil.getInstance().createFromXML(xml);
		} catch (XMLParseException xpe) {
			xpe.printStackTrace();
			fail("XMLParseException not expected "+xpe);
		}
		
		String xml2="x";
		try {
			xml2=XMLSerializerUtil.getInstance().getXML(es2);
		} catch (XMLSerializationException xse) {
			xse.printStackTrace();
			fail("XMLSerializationException (es2) not expected "+xse);
		}
		
		// An exact text match needs deterministic serialisation and a deserialised list that keeps
		// every property and the element order.
		if (!xml2.equals(xml)) {
			fail("XML after reserialisation is different: "+xml2);
		} 
		
		// Checked after the text comparison, so a size mismatch normally shows up first as a text
		// difference.
		if (es2.size()!=3) {
			fail("size should be 3");
		}
			
		IDeviceStatusEvent eout1=null,eout2=null;
		IMessageResource eout3=null;
		try {
			// Indices 0 to 2 follow the insertion order above; a ClassCastException means an
			// element came back as another type or in another place.
			eout1=(IDeviceStatusEvent)es2.get(0);
		} catch (ClassCastException cce) {
			fail("Error "+cce);
		}
		try {
			eout2=(IDeviceStatusEvent)es2.get(1);
		} catch (ClassCastException cce) {
			fail("Error "+cce);
		}
		try {
			eout3=(IMessageResource)es2.get(2);
		} catch (ClassCastException cce) {
			fail("Error "+cce);
		}
		
		// Only the qualified name and a chosen set of getters are compared; the entities' equals
		// methods are not used.
		if (!e1.getEntityQName().equals(eout1.getEntityQName()) ||
			!e1.getEventSource().equals(eout1.getEventSource()) ||
			e1.getOnline()!=eout1.getOnline() ||
			e1.getErrorCode()!=eout1.getErrorCode()) {
			fail("Entity 1 is not 'equal'");
		}
		if (!e2.getEntityQName().equals(eout2.getEntityQName()) ||
			!e2.getEventSource().equals(eout2.getEventSource()) ||
			e2.getOnline()!=eout2.getOnline() ||
			e2.getErrorCode()!=eout2.getErrorCode()) {
			fail("Entity 2 is not 'equal'");
		}
		if (!e3.getEntityQName().equals(eout3.getEntityQName()) ||
			!e3.getLocaleKey().equals(eout3.getLocaleKey()) ||
			!e3.getMessage("M1").equals(eout3.getMessage("M1")) ||
			!e3.getMessage("M2").equals(eout3.getMessage("M2"))) {
			fail("Entity 3 is not 'equal'");
		}
	}
}
