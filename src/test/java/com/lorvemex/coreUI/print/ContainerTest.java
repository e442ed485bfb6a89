/*
 * Tests the XML mapping of a container. setUp registers Container under the name "container" in
 * the core namespace and marks the JAXB context cache dirty. testDeserialise reads container.xml
 * and checks only the column definition collection against the entity from getTestEntity. The
 * serialisation test is disabled.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

@Test(groups={"com.lorvemex.core.test.categories.Continuous"})

public class ContainerTest extends AbstractBaseXMLTest {

	/**
	 * {@inheritDoc}
	 */
	@BeforeMethod(alwaysRun=true) 
	@Override
	protected void setUp()  throws Exception {
		super.setUp();
		IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager)EntityFactory.getInstance();
		entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("container", "http://www.lorvemex.com/core", Container.class.getName(), "container", null);
		JAXBContextCache.markDirty();
	}

	/**
	 * Tests XML serialisation of a {@link Container}.
	 * 
	 * @throws Exception
	 */
	@Test(enabled=false)
	public void testSerialise() throws Exception {
		IContainer element = getTestEntity();
		String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element); 
		String expectedXML = getTestXML("container.xml");
		assertEquals(expectedXML, xml);
	}
	
	/**
	 * Tests XML deserialisation of a {@link Container}.
	 * 
	 * @throws Exception
	 */
	public void testDeserialise() throws Exception {
		IContainer element = (IContainer)XMLDeserializerUtil.getInstance().createFromXML(ContainerTest.class.getResourceAsStream("container.xml"));
		IContainer expectedElement = getTestEntity();
		// Only the column definitions are compared, using the collection's equals and therefore
		// ColumnDef's equals; other container properties are not checked.
		assertEquals("column definitions", expectedElement.getColumnDefCollection(), element.getColumnDefCollection());
	}

	/**
	 * @return the test entity
	 * @throws PropertyValidationException 
	 */
	private IContainer getTestEntity() throws PropertyValidationException {
		IContainer entity = new Container("container");
		// A single default ColumnDef, so container.xml must hold exactly one matching column
		// definition.
		entity.addColumnDef(new ColumnDef("column"));
		return entity;
	}

}
