/*
 * Checks validation through field validator definitions held by the definitions' entity server,
 * and the elements that page definitions load. setUp registers the packages and starts the
 * in-memory JNDI, and only then looks up the server, which all tests share through the definitions
 * field. A definition is saved under its id and found again under a read lock by a key built from
 * that id. The factory then turns the definition's validation data into the validator used. Pages
 * come from the page definition server by name, and their elements are cast to the kinds the test
 * pages are expected to hold.
 */
package com.lorvemex.coreUI.validators;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jndi.InMemoryJNDIInitialiser;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.PackageDeployerUtil;
import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.core.validators.IntegerFieldValidationData;
import com.lorvemex.coreUI.factories.FieldFormatValidatorFactory;
import com.lorvemex.coreUI.fieldValidatorDefinition.CustomFieldValidatorDefinition;
import com.lorvemex.coreUI.fieldValidatorDefinition.EAN13FieldValidatorDefinition;
import com.lorvemex.coreUI.fieldValidatorDefinition.FieldValidatorDefinition;
import com.lorvemex.coreUI.fieldValidatorDefinition.FieldValidatorDefinitionKey;
import com.lorvemex.coreUI.fieldValidatorDefinition.IFieldValidatorDefinition;
import com.lorvemex.coreUI.fieldValidatorDefinition.IntegerFieldValidatorDefinition;
import com.lorvemex.coreUI.pageDefinition.IInputTextElement;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.elements.table.EntityGridCellElement;
import com.lorvemex.coreUI.pageDefinition.elements.table.EntityGridElement;
import com.lorvemex.coreUI.pageDefinition.portal.PortalPageDefinition;
import com.lorvemex.coreUI.pageDefinition.portal.UIProcessPortletPanelElement;
import com.lorvemex.coreUI.receipt.ReceiptLine;
import com.lorvemex.coreUI.validators.formatElement.CheckDigitFormatElement;
import com.lorvemex.coreUI.validators.formatElement.IFieldFormatElement;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import org.testng.Assert;
import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

/**
 * Page elements as page definitions give them, and field validation by predefined field validator
 * definitions, kept by the definitions' server.
 */
@Test
public class PredefinedValidationTest
{
	/**
	 * Set once in setUp and shared by every test of the class. It is raw, hence the unchecked
	 * warnings on the tests that use it.
	 */
	@SuppressWarnings("rawtypes")
	private IServer definitions;

	@BeforeClass
	public void setUp() throws Exception
	{
		// Packages are registered and the in-memory JNDI is set up before the server lookup, and
		// all of this runs once for the class.
		PackageDeployerUtil.registerPackages();
		InMemoryJNDIInitialiser.init();
		definitions = EntityServerProxy.getServer(FieldValidatorDefinition.ENTITY_QNAME);
	}

	/** The quantity input of Test/Entry is validated by the definition "Quantity" from the definitions' server. */
	@SuppressWarnings("unchecked")
	public void testInputIsValidatedByItsPredefinedValidator() throws Exception
	{
		// Null is refused and the range is 1 to 10. The definition is saved under the id
		// "Quantity" before the page is loaded.
		IntegerFieldValidatorDefinition quantity = new IntegerFieldValidatorDefinition();
		quantity.setFieldValidatorId("Quantity");
		quantity.setName("Quantity");
		quantity.setFieldValidationData(new IntegerFieldValidationData(false, 1, 10));
		definitions.save(quantity);

		IPageDefinition page = PageDefinitionServer.getServer().loadPageDefinition("Test/Entry");
		// The qty input's validation data is cast to predefined data. Its definition key is what
		// finds the rules saved above, so the page's element must name "Quantity".
		IPredefinedFieldValidationData predefined = (IPredefinedFieldValidationData) ((IInputTextElement) page.getElement("qty")).getFieldValidationData();
		IFieldValidatorDefinition definition = (IFieldValidatorDefinition) definitions.load(predefined.getFieldValidatorDefinitionKey(), LockType.READ_LOCK);
		// The factory picks the validator from the stored data: 5 lies inside 1 to 10, 0 is under
		// the range and 11 is over it.
		IFieldFormatValidator validator = FieldFormatValidatorFactory.getInstance().getValidatorByType(definition.getFieldValidationData());
		Assert.assertNull(validator.validate("qty", Integer.valueOf(5), definition.getFieldValidationData()));
		Assert.assertEquals(validator.validate("qty", Integer.valueOf(0), definition.getFieldValidationData()).getErrorCode(), "BelowMinimum");
		Assert.assertEquals(validator.validate("qty", Integer.valueOf(11), definition.getFieldValidationData()).getErrorCode(), "ExceedsMaximum");
	}

	/** The entity grid, its cells, the portal page and its process portlet come with their settings. */
	public void testPart005ElementsLoadFromPageDefinitions() throws Exception
	{
		IPageDefinition entry = PageDefinitionServer.getServer().loadPageDefinition("Test/Entry");
		// The lines grid's view expression, entity type set and first cell are read from the
		// loaded definition. The cell's parent is the very grid object, as assertSame checks
		// identity.
		EntityGridElement grid = (EntityGridElement) entry.getElement("lines");
		Assert.assertEquals(grid.getViewExpression(), "#{receipt.lines}");
		Assert.assertEquals(grid.getEntityQNames(), Collections.singleton(ReceiptLine.ENTITY_QNAME));
		EntityGridCellElement cell = (EntityGridCellElement) grid.getElementsList().get(0);
		Assert.assertEquals(cell.getPropertyName(), "text");
		Assert.assertSame(cell.getParent(), grid);
		// The portal page's images portlet names the process it runs, its own id and the one event
		// it supports.
		PortalPageDefinition portal = (PortalPageDefinition) PageDefinitionServer.getServer().loadPageDefinition("Test/Portal");
		UIProcessPortletPanelElement portlet = (UIProcessPortletPanelElement) portal.getElement("images");
		Assert.assertEquals(portlet.getProcessId(), "Test/Images");
		Assert.assertEquals(portlet.getPortletId(), "images");
		Assert.assertEquals(portlet.getSupportedEvents(), Collections.singleton("Refresh"));
	}

	/** A definition takes only validation data of its own kind; custom data keeps its format elements when stored. */
	@SuppressWarnings("unchecked")
	public void testDefinitionsHoldTheirOwnKindOfData() throws Exception
	{
		try
		{
			// Setting integer data on an EAN-13 definition throws at once with InvalidType, before
			// anything is saved.
			new EAN13FieldValidatorDefinition().setFieldValidationData(new IntegerFieldValidationData());
			Assert.fail("EAN-13 definitions take EAN-13 data");
		}
		catch (PropertyValidationException expected)
		{
			Assert.assertEquals(expected.getErrorCode(), "InvalidType");
		}
		// A check digit element over positions 0 to 12, with modulus 11 and weights 3 and 1 for
		// keys 0 and 1. The TreeMap keeps its keys in order, and the stored weights are compared
		// with it by map equality.
		CheckDigitFormatElement checkDigit = new CheckDigitFormatElement();
		checkDigit.setStart(0);
		checkDigit.setEnd(12);
		checkDigit.setModulusBase(11);
		Map<Integer, Integer> weights = new TreeMap<Integer, Integer>();
		weights.put(Integer.valueOf(0), Integer.valueOf(3));
		weights.put(Integer.valueOf(1), Integer.valueOf(1));
		checkDigit.setWeights(weights);
		CustomFieldValidatorDefinition card = new CustomFieldValidatorDefinition();
		card.setFieldValidatorId("LoyaltyCard");
		card.setName("Loyalty card");
		// Minimum and maximum length are both 13, and the check digit element is the only format
		// element.
		card.setFieldValidationData(new CustomFieldValidationData(false, 13, 13, new IFieldFormatElement[] { checkDigit }));
		definitions.save(card);

		// The key is built from the id alone and finds the definition saved above. Its data comes
		// back as custom data whose format element keeps the weights, modulus and end.
		IFieldValidatorDefinition stored = (IFieldValidatorDefinition) definitions.load(new FieldValidatorDefinitionKey("LoyaltyCard"), LockType.READ_LOCK);
		ICustomFieldValidationData data = (ICustomFieldValidationData) stored.getFieldValidationData();
		Assert.assertEquals(data.getMaxLength(), 13);
		CheckDigitFormatElement element = (CheckDigitFormatElement) data.getFormatElements().get(0);
		Assert.assertEquals(element.getWeights(), weights);
		Assert.assertEquals(element.getModulusBase(), 11);
		Assert.assertEquals(element.getEnd(), 12);
	}
}
