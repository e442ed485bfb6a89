package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.database.list.ListElement;
import com.lorvemex.core.database.list.ObjectListElement;
import com.lorvemex.core.database.list.SimpleListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.localisation.LocaleString;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.print.Rows;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ComboBoxElement",namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=ComboBoxElement.ENTITY_NAME,namespace="http://www.lorvemex.com/core")
public class ComboBoxElement extends InputTextElement implements IComboBoxElement 
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "comboBox";	
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core",ENTITY_NAME,"core");


	/**
	 * True if freeform data entry is allowed alongside selection from
	 * list of present options.
	 */
	@XmlAttribute
	private Boolean freeEntry = null;

	/**
	 * String which, if found in option list, indicates that the combobox
	 * should display blank.
	 */
	@XmlAttribute
	private String allowBlank = null;
	
	/**
	 * Current selected index - used in certain rendering operations.
	 */
	@XmlAttribute
	private Integer selectedIndex = null;
	
	/**
	 * Index of item in list, if displayed in visible area of widget, to 
	 * set focus to.
	 */
	@XmlAttribute
	private Integer ensureVisibleIndex = null;
	
	/**
	 * Url of a document entry for displaying a description of the combo
	 *  box selector.
	 */
	@XmlAttribute
	private String documentTemplateUrl = null;
	
	/**
	 * Expression defining how to get list data
	 */
	private String listExpression = null;
	
	/**
	 * Expression defining how to get item data
	 */
	private String itemValueExpression = null;
	
	/**
	 * Listing for elements not derived via expression 
	 */
	@XmlElement(name="options")
	@XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
	private List<IMessage> options = new ArrayList<IMessage>();

	/*
	 * Listing for elements not derived via expression. Provided to operate
	 * in the same fashion as List and Table widgets.
	 */
	@XmlElements({ 
			// Items may mix these element types in any order, and each entry keeps its element
			// name when marshalled; a new item type must be listed here before JAXB can read or
			// write it.
			@XmlElement(name="rows",type=Rows.class),
			@XmlElement(name="objectListElement",type=ObjectListElement.class),
			@XmlElement(name="simpleListElement",type=SimpleListElement.class),	
			@XmlElement(name="listElement",type=ListElement.class),
			@XmlElement(name="localeString",type=LocaleString.class),
			@XmlElement(name="string",type=String.class)
	})
	private List<Object> items = null;

	//Listing events for when this is displaying a list.
	@XmlElement(name="listingElementEvents",type=ListingElementEvents.class)
	private IListingElementEvents listEvents = null;
	
	//The entity key of the item currently selected
	@XmlTransient
	private IEntityKey selectedKey = null;
	
	//Expression used to work out if a given item is selectable or not
	private String selectableExpression = null;
	
	/**
	 * Background colour to highlight selected entry
	 */
	@XmlAttribute
	private String selectedBackgroundColour = null;
	
	/**
	 * Foreground colour to use for highlighted entry.
	 */
	@XmlAttribute
	private String selectedForegroundColour = null;
	
	/**Text of lazy load message to display*/
	@XmlAttribute
	private String lazyLoadMessageText;
	
	/**Id of lazy load message to display*/
	@XmlAttribute
	private String lazyLoadMessageId;	
	
	/**Base value for lazy loading message*/
	@XmlAttribute
	private String lazyLoadMessageBase;
	
	/**Expression that returns data to lazy load message*/
	@XmlAttribute
	private String lazyLoadExpression;
	
	/**Should this combo box perform lazy loading (true), or client side (false)*/
	@XmlAttribute
	private boolean lazyLoad;

	/**Should autocompletion be enabled*/
	@XmlAttribute
	private String autoCompleteEnabled;
	
	/**Colour for autcompletion to occur on (ONLY RELEVENT FOR AUTOCOMPLETION)*/
	@XmlAttribute
	private String autoCompleteColour;

	/**Whether the manual drop down arrow button is disabled*/
	@XmlAttribute
	private boolean manualDropDownDisabled;

	public ComboBoxElement() 
	{
		super();
	}

	public boolean getFreeEntryAllowed() 
	{
		return (this.freeEntry != null ? this.freeEntry.booleanValue() : false);
	}

	public void setFreeEntryAllowed(boolean enabled) 
	{
		// Only true is stored; false becomes null so the freeEntry attribute is left out of the
		// XML, and the getter reads null as false.
		this.freeEntry = (enabled ? Boolean.TRUE : null);
	}
	
	public String getAllowBlank() 
	{
		return this.allowBlank;
	}

	public void setAllowBlank(String allowed) 
	{
		this.allowBlank = allowed;
	}
	
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

	/**
	 * The annotation limits the URL to between 1 and 80 characters; the body itself does no
	 * checking.
	 */
	@ValidateString(maxLength=80, minLength=1)
	public void setDocumentTemplateUrl(String url) 
		throws PropertyValidationException 
	{
		this.documentTemplateUrl = url;
	}

	public String getDocumentTemplateUrl() 
	{
	  return this.documentTemplateUrl;
	}
	
	public void setListEvents(IListingElementEvents listEvents) 
	{
	  this.listEvents = listEvents;
	}
	  
	public IListingElementEvents getListEvents() 
	{
	  return this.listEvents;
	}
	  
	/**
	 * Define an expression which will provide the list of data to be displayed
	 *
	 * @param expression Expression which will provide list
	 */  
	public void setListExpression(String expression) 
	{
	 this.listExpression = (expression);
	}
	
	public String getListExpression() 
	{
	 return this.listExpression;
	}
	
	/**
	 * Define an expression which evaluate the values which will provide the data
	 * to populate the displayed rows. This expression is evaluated for each iteration
	 * of the list generating the data itself.
	 *
	 * @param itemExpression new data expression
	 */  
	public void setItemValueExpression(String itemExpression) 
	{
	 this.itemValueExpression = (itemExpression);
	}
	
	public String getItemValueExpression() 
	{
	 return this.itemValueExpression;
	}
	
	// use IMessage so readable texts can be embedded in code
	// for XML output, though text input should be avoided in favour
	// of localisation entries
	public void setOptions(List<IMessage> optionList) 
	{
		// Keeps the caller's list itself, and it may be null, which replaces the empty default
		// list.
		this.options = optionList;
	}
	
	public List<IMessage> getOptions() 
	{
		return options;
	}
	
	public List<Object> getItems() 
	{
		return this.items;
	}

	public void setItems(List<Object> items) 
	{
		this.items = items;
	}
	
	public void setSelectedIndex(int index) 
	{
		// -1 is the "no selection" sentinel and is stored as null so the attribute is left out of
		// the XML; for example, setSelectedIndex(-1) then getSelectedIndex() returns -1 again, and
		// setSelectedIndex(3) returns 3.
		this.selectedIndex = (index == -1 ? null : Integer.valueOf(index));
	}
	
	public int getSelectedIndex() 
	{
		return (selectedIndex != null ? selectedIndex.intValue() : -1);
	}
	
	public void setEnsureVisibleIndex(int index) 
	{
		// Same -1 convention as the selected index: -1 is stored as null, and any other value,
		// including other negatives, is stored as given.
		this.ensureVisibleIndex = (index != -1 ? Integer.valueOf(index) : null);
	}
	
	public int getEnsureVisibleIndex() 
	{
		return (ensureVisibleIndex == null ? -1 : ensureVisibleIndex.intValue());
	}
	
	/**
	 * Adds nothing after unmarshalling; any post-load fix-up for this element must be placed here
	 * after the superclass call.
	 */
	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent)
	{
		super.afterUnmarshal(u,parent);
	}
	
	/**
	 * Not marshalled, so the selected key exists only at run time and is null after loading from
	 * XML.
	 */
	public void setSelectedKey(IEntityKey selectedKey)
	{
		this.selectedKey = selectedKey;
	}
	
	public IEntityKey getSelectedKey()
	{
		return this.selectedKey;
	}
	
	public void setSelectableExpression(String selectable)
	{
		this.selectableExpression = selectable;
	}
	
	public String getSelectableExpression()
	{
		return this.selectableExpression;
	}

	public String getSelectedBackgroundColour() 
	{
		return this.selectedBackgroundColour;
	  }

	  public void setSelectedBackgroundColour(String colour) 
	  {
		  this.selectedBackgroundColour = colour;
	  }

	  public String getSelectedForegroundColour() 
	  {
		  return this.selectedForegroundColour;
	  }

	  public void setSelectedForegroundColour(String colour) 
	  {
		  this.selectedForegroundColour = colour;
	  }

	public boolean getLazyLoad() {
		return lazyLoad;
	}

	public String getLazyLoadExpression() {
		return lazyLoadExpression;
	}

	public String getLazyLoadMessageBase() {
		return lazyLoadMessageBase;
	}

	public String getLazyLoadMessageId() {
		return lazyLoadMessageId;
	}

	public String getLazyLoadMessageText() {
		return lazyLoadMessageText;
	}
	
	public void setLazyLoad(boolean lazyLoad) {
		this.lazyLoad = lazyLoad;
	}

	public void setLazyLoadExpression(String lazyLoadExpression) {
		this.lazyLoadExpression = lazyLoadExpression;
	}

	public void setLazyLoadMessageBase(String lazyLoadMessageBase) {
		this.lazyLoadMessageBase = lazyLoadMessageBase;
	}

	public void setLazyLoadMessageId(String lazyLoadMessageId) {
		this.lazyLoadMessageId = lazyLoadMessageId;
	}


	public void setLazyLoadMessageText(String lazyLoadMessageText) {
		this.lazyLoadMessageText = lazyLoadMessageText;
	}

	public String getAutoCompleteEnabled() {
		return autoCompleteEnabled;
	}

	public void setAutoCompleteEnabled(String autoCompleteEnabled) {
		this.autoCompleteEnabled = autoCompleteEnabled;
	}
	
	public String getAutoCompleteColour() {
		return autoCompleteColour;
	}

	public void setAutoCompleteColour(String autoCompleteColour) {
		this.autoCompleteColour = autoCompleteColour;
	}

	public boolean isManualDropDownDisabled() {
		return manualDropDownDisabled;
	}

	public void setManualDropDownDisabled(boolean manualDropDownDisabled) {
		this.manualDropDownDisabled = manualDropDownDisabled;
	}
	
	/**
	 * Accepts the older "dataExpression" element during unmarshalling and maps it onto
	 * itemValueExpression; the matching getter returns null, so the old element name is never
	 * written back.
	 */
	@XmlElement(name="dataExpression") @Deprecated private void setOldDataExpression(String expression)
	{
		itemValueExpression = (expression);
	}
	
	/**
	 * Always null, so marshalling never emits a dataExpression value; itemValueExpression is
	 * written under its own field instead.
	 */
	@Deprecated private String getOldDataExpression()
	{
		return null;
	}
	
}
