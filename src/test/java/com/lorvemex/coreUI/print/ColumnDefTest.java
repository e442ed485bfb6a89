/*
 * Tests the XML mapping of a column definition. setUp registers ColumnDef under the name
 * "columnDef" in the core namespace and marks the JAXB context cache dirty. testDeserialise reads
 * columnDef.xml and compares the result with the entity from getTestEntity as a whole, so it
 * relies on ColumnDef's equals method. The serialisation test is disabled.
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

public class ColumnDefTest extends AbstractBaseXMLTest {

	/**
	 * {@inheritDoc}
	 */
	@BeforeMethod(alwaysRun=true) 
	@Override
	protected void setUp()  throws Exception {
		super.setUp();
		IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager)EntityFactory.getInstance();
		entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("columnDef", "http://www.lorvemex.com/core", ColumnDef.class.getName(), "columnDef", null);
		JAXBContextCache.markDirty();
	}

	/**
	 * Tests XML serialisation of a {@link ColumnDef}.
	 * 
	 * @throws Exception
	 */
	@Test(enabled=false)
	public void testSerialise() throws Exception {
		IColumnDef element = getTestEntity();
		String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element); 
		String expectedXML = getTestXML("columnDef.xml");
		assertEquals(expectedXML, xml);
	}
	
	/**
	 * Tests XML deserialisation of a {@link ColumnDef}.
	 * 
	 * @throws Exception
	 */
	public void testDeserialise() throws Exception {
		IColumnDef element = (IColumnDef)XMLDeserializerUtil.getInstance().createFromXML(ColumnDefTest.class.getResourceAsStream("columnDef.xml"));
		IColumnDef expectedElement = getTestEntity();
		// A single equals comparison covers every property that ColumnDef's equals looks at, but a
		// failure does not say which field differs.
		assertEquals(expectedElement, element);
	}

	/**
	 * @return the test entity
	 * @throws PropertyValidationException 
	 */
	private IColumnDef getTestEntity() throws PropertyValidationException {
		IColumnDef entity = new ColumnDef("column");
		entity.setAlign(Alignment.BOTTOM);
		entity.setVerticalAlignment(Alignment.LEFT);
		// The four position values are all distinct (-10, -30, -3, -20), so a mapping that swapped
		// start, end or their positions would fail the comparison.
		entity.setEnd(-10);
		entity.setEndPos(-30);
		entity.setStart(-3);
		entity.setStartPos(-20);
		entity.setWrap(true);
		return entity;
	}

}
