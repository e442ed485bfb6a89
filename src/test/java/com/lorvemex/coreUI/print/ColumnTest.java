/*
 * Tests the XML mapping of a column that holds page elements. setUp registers both the column and
 * the label element, because the test column contains a label child. testSerialise compares
 * unformatted XML with column.xml. testDeserialise compares the column definition id, the
 * alignment and the ids of the child elements. The class-level annotation sets enabled=false, so
 * TestNG runs neither test.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.AbstractBaseXMLTest;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.IEntityFactoryManager;
import com.lorvemex.core.xml.JAXBContextCache;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.LabelElement;

import java.util.List;

import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

/**
 * enabled=false at class level switches off every test method in this class.
 */
@Test(groups={"com.lorvemex.core.test.categories.Continuous"}, enabled=false)

public class ColumnTest extends AbstractBaseXMLTest {

	/**
	 * {@inheritDoc}
	 */
	@BeforeMethod(alwaysRun=true) 
	@Override
	protected void setUp()  throws Exception {
		super.setUp();
		IEntityFactoryManager entityFactoryManager = (IEntityFactoryManager)EntityFactory.getInstance();
		entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("column", "http://www.lorvemex.com/core", Column.class.getName(), "column", null);
		// Without this registration the label child inside column.xml could not be mapped, and the
		// column would also need it when it is serialised.
		entityFactoryManager.getEntityDetailsEntityFactory().registerEntity("label", "http://www.lorvemex.com/core", LabelElement.class.getName(), "label", null);
		JAXBContextCache.markDirty();
	}

	/**
	 * Tests XML serialisation of a {@link Column}.
	 * 
	 * @throws Exception
	 */
	public void testSerialise() throws Exception {
		IColumn element = getTestEntity();
		String xml = XMLSerializerUtil.getInstance().getUnformattedXML(element); 
		String expectedXML = getTestXML("column.xml");
		// An exact string comparison, so whitespace, attribute order and namespace prefixes in
		// column.xml must match the serialiser's unformatted output.
		assertEquals(expectedXML, xml);
	}
	
	/**
	 * Tests XML deserialisation of a {@link Column}.
	 * 
	 * @throws Exception
	 */
	public void testDeserialise() throws Exception {
		IColumn element = (IColumn)XMLDeserializerUtil.getInstance().createFromXML(ColumnTest.class.getResourceAsStream("column.xml"));
		IColumn expectedElement = getTestEntity();
		
		assertEquals("column def id", expectedElement.getColumnDefId(), element.getColumnDefId());
		assertEquals("column align", expectedElement.getAlign(), element.getAlign());
		List<IPageElement> elementsList = element.getElementsList();
		List<IPageElement> expectedElementsList = expectedElement.getElementsList();
		// The size is checked first; the loop below then walks the expected list by index, so the
		// lists must also agree in order.
		assertEquals("element list size", expectedElementsList.size(), elementsList.size());
		for ( int i=0, size=expectedElementsList.size(); i<size; i++ ) {
			IPageElement pageElement = elementsList.get(i);
			IPageElement expectedPageElement = expectedElementsList.get(i);
			// Children are compared by id only, so a label whose text changed but kept its id
			// would still pass.
			assertEquals("element id", expectedPageElement.getId(), pageElement.getId());
		}
	}

	/**
	 * @return the test entity
	 * @throws PropertyValidationException 
	 */
	private IColumn getTestEntity() throws PropertyValidationException {
		IColumn entity = new Column("column");
		entity.setColumnDefId("columnDefinition");
		entity.setAlign(Alignment.CENTRE);
		// One child element: the expected list has size 1, and its id comes from however
		// LabelElement derives an id from this constructor.
		entity.addElement(new LabelElement("A label"));
		return entity;
	}

}
