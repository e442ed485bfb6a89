/*
 * Tests the XML mapping of a barcode element. setUp registers the element class under the name
 * "barcode" in the core namespace, then marks the JAXB context cache dirty. testDeserialise reads
 * barcodeElement.xml and compares each property with the entity that getTestEntity builds.
 * testSerialise is disabled; it would compare the unformatted XML text with the same file.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.peripherals.printer.BarcodeType;
import com.lorvemex.coreUI.peripherals.printer.IPrinter;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * The class-level group applies to each public test method; the method-level enabled=false below
 * switches off only testSerialise.
 */
@Test(groups={"com.lorvemex.core.test.categories.Continuous"})

public class BarcodeElementTest extends AbstractBaseXMLTest {

	/**
	 * {@inheritDoc}
	 */
	@BeforeMethod(alwaysRun=true) 
	@Override
	protected void setUp()  throws Exception {
		super.setUp();
		IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager)EntityFactory.getInstance();
		entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("barcode", "http://www.lorvemex.com/core", BarcodeElement.class.getName(), "barcode", null);
		// Called after registration, so an XML context taken from the cache afterwards can include
		// the newly registered class.
		JAXBContextCache.markDirty();
	}

	/**
	 * Tests XML serialisation of a {@link BarcodeElement}.
	 * 
	 * @throws Exception
	 */
	@Test(enabled=false)
	public void testSerialise() throws Exception {
		IBarcodeElement element = getTestEntity();
		String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element); 
		String expectedXML = getTestXML("barcodeElement.xml");
		assertEquals(expectedXML, xml);
	}
	
	/**
	 * Tests XML deserialisation of a {@link BarcodeElement}.
	 * 
	 * @throws Exception
	 */
	public void testDeserialise() throws Exception {
		// getResourceAsStream resolves the name relative to this class's package, so the XML file
		// must sit beside the test on the classpath.
		IBarcodeElement element = (IBarcodeElement)XMLDeserializerUtil.getInstance().createFromXML(BarcodeElementTest.class.getResourceAsStream("barcodeElement.xml"));
		IBarcodeElement expectedElement = getTestEntity();
		// Each property is asserted on its own with a label, so a failure names the field that
		// differs instead of reporting a whole-object mismatch.
		assertEquals("id", expectedElement.getId(), element.getId());
		assertEquals("data", expectedElement.getData(), element.getData());
		assertEquals("barcode type", expectedElement.getBarcodeType(), element.getBarcodeType());
		assertEquals("barcode size", expectedElement.getBarcodeSize(), element.getBarcodeSize());
		assertEquals("hri", expectedElement.getHri(), element.getHri());
	}

	/**
	 * @return the test entity
	 * @throws PropertyValidationException 
	 */
	private IBarcodeElement getTestEntity() throws PropertyValidationException {
		IBarcodeElement entity = new BarcodeElement();
		entity.setId("barcode");
		// Thirteen digits match the length of an EAN-13 code, the type set on the next line.
		entity.setData("1234567890123");
		entity.setBarcodeType(BarcodeType.EAN_13);
		entity.setBarcodeSize(IPrinter.BarcodeStyle.MEDIUM);
		entity.setHri(true);
		return entity;
	}

}
