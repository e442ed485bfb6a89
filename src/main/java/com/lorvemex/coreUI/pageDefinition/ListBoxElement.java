package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.database.list.ListElement;
import com.lorvemex.core.database.list.ObjectListElement;
import com.lorvemex.core.database.list.SimpleListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.IntegerSetAdapter;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.localisation.LocaleString;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.print.ColumnDef;
import com.lorvemex.coreUI.print.ColumnDefContainer;
import com.lorvemex.coreUI.print.IColumnDef;
import com.lorvemex.coreUI.print.IColumnDefContainer;
import com.lorvemex.coreUI.print.Rows;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * This element represents a listbox which will display a list of entries for a specified list expression 
 * and data expression and view template.
 * The value field is required and will contain the data value of the selected list entry. 
 * Other optional Properties.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListBoxElement", namespace = "http://www.lorvemex.com/core"
		, propOrder = {
		"value",
		"selectedIndex",
		"ensureVisibleIndex",
		"documentTemplateUrl",
		"listExpression",
		"dataExpression",
		"options",
		"listEvents",
		"visibleItemCount",
		"selectableExpression",
		"startWithFirstItemExpression",
		"startWithLastItemExpression",
		"autoAdvanceExpression",
		"selectedBackgroundColour",
		"selectedForegroundColour",
		"allowMultiSelect",
		"selectedIndices",
		"listSelectionMethod",
		"clearList",
		"items",
		"header",
		"footer",
		"headerExpression",
		"footerExpression",
		"lazyLoadMessageText",
		"lazyLoadMessageId",
		"lazyLoadMessageBase",
		"lazyLoadExpression",
		"lazyLoad",
		"columnDefs",
		"preventClearOnEmptyList"
})
@XmlRootElement(name = "listBox", namespace = "http://www.lorvemex.com/core")
public class ListBoxElement extends PanelElement<IPageElement> implements IListBoxElement
{
	/** Deafult serial id. */
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "listBox";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** The data value corresponding to the selected list entry.  */
    @XmlAttribute
    private String value = null;
    
    /** The index in the lis tthat should be selected **/
    @XmlAttribute
    private Integer selectedIndex = null;
    
    /** The index in the lis tthat should be visible **/
    @XmlAttribute
    private Integer ensureVisibleIndex = null;
    
	/** The document template to be used to display the list. */
    @XmlAttribute
    private String documentTemplateUrl = null;

    /** 
     * The list expression used to obtain a list of data values to select from.
     */
    private String listExpression = null;
    
    /**
     * The data expression used to obtain the data value for an entry in the list.
     */
    private String dataExpression = null;
    
    /** 
     * Any static entries to be displayed in the list in addition to any 
     * generated from the list expression. 
     */
    @XmlElement(name = "options")
    @XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
    private List<IMessage> options = new ArrayList<IMessage>();
    
    /** Holds the events to be used by the list. */
    @XmlElement(name = "listingElementEvents", type = ListingElementEvents.class)
    private IListingElementEvents listEvents = null;

    /** Holds the columns that make up the list box. */
    @XmlTransient
    private IColumnDefContainer columnDefContainer = new ColumnDefContainer();
    
    /** The key of the selected entry from an entity list. */
    @XmlTransient
    private IEntityKey selectedKey = null;

    /** The amount of visible items in the list box when it is dropped down.*/
    @XmlAttribute
    private Integer visibleItemCount = null;
    
    /** Holds the string to define if each item in the list is selectable. */
    private String selectableExpression = null;

    /** Holds the string to generate an expression to apply to the first item displayed. */
    private String startWithFirstItemExpression = null;
    
    /** Holds the string to generate an expression to apply to the last item displayed. */
    private String startWithLastItemExpression = null;
    
    /** Holds the string to generate an expression to apply to auto advance through the list. */
    private String autoAdvanceExpression = null;

    @XmlAttribute
    /** The background colour uised when displaying a selected option inside a list. */
    private String selectedBackgroundColour = null;

    @XmlAttribute
    /** The foreground colour uised when displaying a selected option inside a list. */
    private String selectedForegroundColour = null;

    /** Allow the user to select more than one tiem from the list. */
    @XmlAttribute
    private Boolean allowMultiSelect = null;
	
	/** The indices of the selected items. */
    @XmlElement(name = "selectedIndices")
    @XmlJavaTypeAdapter(IntegerSetAdapter.class)
    private Set<Integer> selectedIndices = new TreeSet<Integer>();
    
    /** Determines when a selection in the list will be fired. */
    @XmlAttribute
    private ListSelectionMethod listSelectionMethod = ListSelectionMethod.DEFAULT;
    
    /** Indicates whether a list box should be cleared or not on receipt of a null list. */
    @XmlAttribute
    private Boolean clearList = null;

    /** Indicates whether a list box should be cleared or not on receipt of an existing but empty list. */
    @XmlAttribute
    private Boolean preventClearOnEmptyList = null;

    /**
     * This is an xml element containing the GUI list items, they can include snippets of Html to 
     * assist inmarkup. Each snippet will be injected into a Html list item element 
     * e.g &lt;li&gt;Snippet&lt;/li&gt;
     */
    @XmlElements(
	{ 
		// The element name picks the Java type when reading. Items of a type not listed here
		// cannot be marshalled.
		@XmlElement(name = "rows", type = Rows.class),
		@XmlElement(name = "objectListElement", type = ObjectListElement.class),
		@XmlElement(name = "simpleListElement", type = SimpleListElement.class),
		@XmlElement(name = "listElement", type = ListElement.class),
		@XmlElement(name = "localeString", type = LocaleString.class),
		@XmlElement(name = "string", type = String.class) 
	})
    private List<Object> items = null;

    
    /** The header displayed at the top of the list. */
    @XmlElement(name = "header", type=Rows.class)
    private Object header = null;
    
    /** The footer displayed at the bottom of the list. */
    @XmlElement(name = "footer", type=Rows.class)
    private Object footer = null;

    // Not annotated, so under field access JAXB binds these as child elements, in the place given
    // by propOrder.
    private String headerExpression = null;
    private String footerExpression = null;

	/** Used to contain the message text for fetching a lazy loaded item. */
	@XmlAttribute
	private String lazyLoadMessageText;

	/** Used to contain the message id for fetching a lazy loaded item. */
	@XmlAttribute
	private String lazyLoadMessageId;

	/** Used to contain the message base for fetching a lazy loaded item. */
	@XmlAttribute
	private String lazyLoadMessageBase;
	
	@XmlAttribute
	private String lazyLoadExpression;
	
	// A primitive boolean, so it defaults to false and is always written, unlike the Boolean flags
	// above, which are left out when null.
	@XmlAttribute
	private boolean lazyLoad;

	/** Context data used by any invoked rules triggered from the {@link IListBoxElement#getItemValueExpression()} or {@link IListBoxElement#getListExpression()} */
	@XmlTransient
	private IApplicationProcessData context = null;

    /**
     * @return The name of the selected list entry.
     */
	@Override
    public String getValue() {
		// Callers never get null; an unset value is read as an empty string.
		return value!=null? value:"";
	}

    /**
     * @param value The data value corresponding to the selected list entry. The value field is required.
     *              If there are no list entries there is no valid setup for this list box. 
     */
    @Required
	@Override
    public void setValue(final String value) throws PropertyValidationException {
    	this.value=value;
	}

    /**
     * @param documentTemplateUrl Specifies the path to a document template file used to render the expression.
     */
    @ValidateString(maxLength=80,minLength=1)
	@Override
    public void setDocumentTemplateUrl(final String documentTemplateUrl) throws PropertyValidationException {
    	this.documentTemplateUrl=documentTemplateUrl;
	}
    
    /**
     * @return The path to a document template file used to render the expression.
     */
    @Override
    public String getDocumentTemplateUrl(){
    	return this.documentTemplateUrl;
    }

    /**
     * @param listEvents Sets the events to be used by this list.
     */
	@Override
    public void setListEvents(final IListingElementEvents listEvents)
	{
        this.listEvents = listEvents;
	}

	@Override
    public IListingElementEvents getListEvents()
	{
        return listEvents;
	}

    /**
     * @param list Sets the list expression used by this list box.
     */
    @Override
	public void setListExpression(final String list)
	{
	  this.listExpression=list;
	}

    /**
     * @return Holds the list expression used by this list box.
     */
    @Override
	public String getListExpression()
	{
         return listExpression;
	}

    /**
     * @param options A List of static entries that will be displyed in this list 
     *                in addition to anything defined in the ListExpression.
     */
	@Override
	public void setOptions(final List<IMessage> options) {
		this.options = options;		
	}

	/** @return A List of static entries that will be displyed in this list in addition to anything defined in the ListExpression.*/
	@Override
	public List<IMessage> getOptions()
	{
		return options;
	}

    /**
     * @param  index The index of the list element to be displayed as "selected".
     */
	@Override
    public void setSelectedIndex(final int index)
    {
		// Outside multi-select a new index replaces the whole selection, so the set is cleared
		// before the add. With multi-select on, indices only build up here, and nothing in this
		// method removes one.
		if (!this.getAllowMultiSelect()){
			this.selectedIndices.clear();
		}
    	// A negative index adds nothing to the set. In single-select it therefore leaves no
    	// selection at all, because the set was just cleared.
    	if(index>-1){
    		this.selectedIndices.add(index);
    	}
		// Any negative index is stored as null, so the attribute is left out of the XML and
		// getSelectedIndex reports -1. In multi-select this drops only the single index and leaves
		// selectedIndices untouched.
		this.selectedIndex=index>-1?index:null;
    }

    /**
     * @return The index of the list element to be displayed as "selected".
     */
	@Override
    public int getSelectedIndex()
    {    
        return this.selectedIndex==null?-1:this.selectedIndex;
    }

    /**
     * @param  index The index of the list element to be displayed as "visible".
     */
	@Override
    public void setEnsureVisibleIndex(final int index)
    {
		// Only -1 is taken as "none" and stored as null. Other negative values are kept as they
		// are.
		this.ensureVisibleIndex=index!=-1?index:null;
    }
	
    /**
     * @return The index of the list element to be displayed as "visible".
     */
	@Override
    public int getEnsureVisibleIndex()
    {    
		return this.ensureVisibleIndex==null?-1:this.ensureVisibleIndex;
    }

    /**
     * @param  selectedKey The key of the selected entity from a selectedEntityList tht has been selected.
     */
	@Override
    public void setSelectedKey(final IEntityKey selectedKey)
    {
		this.selectedKey=selectedKey;
    }
	
    /**
     * @return The key of the selected entity from a selectedEntityList tht has been selected.
     */
	@Override
    public IEntityKey getSelectedKey()
    {    
        return this.selectedKey;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies fields shallowly. The mutable collections are rebuilt below so the
        // clone and this element don't share selection, option or column state.
        final ListBoxElement clone = (ListBoxElement)super.clone();
        clone.selectedIndices = new TreeSet<Integer>();
        clone.selectedIndices.addAll(selectedIndices);
        clone.options = new ArrayList<IMessage>();
        // Only the option list is new; the IMessage entries in it are the same objects as in the
        // original.
        clone.options.addAll(options);
    	clone.columnDefContainer = new ColumnDefContainer();
		// Column defs are cloned one by one. A def that the new container rejects with
		// PropertyValidationException is silently left out of the clone.
		for (final IColumnDef columnDef : this.columnDefContainer.asMap().values())
		{
			try
			{
				clone.addColumnDef((IColumnDef)columnDef.clone());
			}
			catch (final PropertyValidationException ignore)
			{
			}
		}
		 // A null items list stays null in the clone rather than becoming an empty list. The item
		 // objects themselves are shared.
		 if (items != null)
		{
			 clone.items = new ArrayList<Object>();
			 clone.items.addAll(items);
		}
        return clone;
    }

    /**
     * @return The amount of visible items in the list box when it is dropped down.
     */
	@Override
    public int getVisibleItemCount()
    {
		return visibleItemCount!=null?visibleItemCount:0;
    }

	/**
	 * @param visibleItemCount The amount of visible items in the list box when it is dropped down.
	 */
	@Override
	public void setVisibleItemCount(final int visibleItemCount)
	{
		// Zero is stored as null so the attribute is left out of the XML. The getter maps null
		// back to 0, so the two ends agree.
		this.visibleItemCount = visibleItemCount==0?null:visibleItemCount;
	}

	@Override
	public void setSelectableExpression(final String selectableExpression)
	{
		this.selectableExpression = selectableExpression;
	}
	
	@Override
	public String getSelectableExpression()
	{
		return selectableExpression;
	}

	@Override
	public void setItemValueExpression(final String dataExpression)
	{
		this.dataExpression = dataExpression;
	}
	
	@Override
	public String getItemValueExpression()
	{
		return dataExpression;
	}

	/**
	 * @param startWithFirstItemExpression the expression to use to decide whether to start with the first item.
	 */
	@Override
	public void setStartWithFirstItemExpression(final String startWithFirstItemExpression)
	{
		this.startWithFirstItemExpression = startWithFirstItemExpression;
	}
	
	/**
	 * @return the expression to use to decide whether to start with the first item.
	 */
	@Override
	public String getStartWithFirstItemExpression()
	{
		return startWithFirstItemExpression;
	}

	/**
	 * @param startWithLastItemExpression the expression to use to decide whether to start with the last item.
	 */
	@Override
	public void setStartWithLastItemExpression(final String startWithLastItemExpression)
	{
		this.startWithLastItemExpression = startWithLastItemExpression;
	}
	
	/**
	 * @return the expression to use to decide whether to start with the last item.
	 */
	@Override
	public String getStartWithLastItemExpression()
	{
		return startWithLastItemExpression;
	}

	/**
	 * @param autoAdvanceExpression the expression to use to decide whether to auto advance through the list.
	 */
	@Override
	public void setAutoAdvanceExpression(final String autoAdvanceExpression)
	{
		this.autoAdvanceExpression = autoAdvanceExpression;
	}
	
	/**
	 * @return the expression to use to decide whether to auto advance through the list.
	 */
	@Override
	public String getAutoAdvanceExpression()
	{
		return autoAdvanceExpression;
	}

	@Override
	public String getSelectedBackgroundColour()
	{
		return selectedBackgroundColour;
	}

	@Override
	public void setSelectedBackgroundColour(final String colour)
	{
		this.selectedBackgroundColour = colour;
	}

	@Override
	public String getSelectedForegroundColour()
	{
		return selectedForegroundColour;
	}

	@Override
	public void setSelectedForegroundColour(final String colour)
	{
		this.selectedForegroundColour = colour;
	}

	/**
	 * @return If true, it is possible to select more than one item
	 */
	@Override
	public boolean getAllowMultiSelect()
	{
		// An unset flag counts as single-select.
		return this.allowMultiSelect!=null?this.allowMultiSelect:false;
	}

	
	/**
	 * @param allowMultiSelect If true, it is possible to select more than one item
	 */
	public void setAllowMultiSelect(final boolean allowMultiSelect)
	{
		this.allowMultiSelect=allowMultiSelect;
	}
	
	/**
	 * Sets the selected items.
	 */
	@Override
	public void setSelectedIndices(final Integer[] indices)
	{
		// Each index goes through setSelectedIndex, so without multi-select only the last entry
		// stays selected. For example, {2, 5} leaves just 5. An empty array leaves no selected
		// indices, and a null element fails when it is unboxed to int.
		this.selectedIndices.clear();
		for(final Integer index: indices)
		{
			this.setSelectedIndex(index);
		}
	}

	/**
	 * @return The indices of the selected items.
	 */
	@Override
	public Integer[] getSelectedIndices()
	{
		// The TreeSet returns the indices in ascending order with duplicates merged. For example,
		// adding 5, 2 and 5 gives [2, 5].
		return this.selectedIndices.toArray(new Integer[0]);
	}

	@Override
	public ListSelectionMethod getListSelectionMethod()
	{
		return this.listSelectionMethod;
	}

	/**
	 * @param listSelectionMethod Defines when the action of a selection changed will be fired.
	 */
	@Override
	public void setListSelectionMethod(ListSelectionMethod listSelectionMethod)
	{
		this.listSelectionMethod = listSelectionMethod;
	}

	@Override
	public void setHeader(final Object header)
	{
		this.header = header;
	}

	@Override
	public Object getHeader()
	{
		return this.header;
	}

	@Override
	public void setFooter(final Object footer)
	{
		this.footer = footer;
	}

	@Override
	public Object getFooter()
	{
		return this.footer;
	}

	@Override
	public void setHeaderExpression(String headerExpression)
	{
		this.headerExpression = headerExpression;
	}

	@Override
	public String getHeaderExpression()
	{
		return this.headerExpression;
	}

	@Override
	public void setFooterExpression(String footerExpression)
	{
		this.footerExpression = footerExpression;
	}

	@Override
	public String getFooterExpression()
	{
		return this.footerExpression;
	}

    @Override
	public Collection<IColumnDef> getColumnDefCollection()
	{
		return columnDefContainer.getColumnDefCollection();
	}

	@Override
	public void addColumnDef(final IColumnDef columnDef) throws PropertyValidationException
	{
        columnDefContainer.addColumnDef(columnDef);
	}

	@Override
	public void setColumnDefCollection(final Collection<IColumnDef> columnDefs) throws PropertyValidationException
	{
        columnDefContainer.setColumnDefCollection(columnDefs);
	}
	
	@Override
	public IColumnDef getColumnDef(String columnDefId)
	{
		return columnDefContainer.getColumnDef(columnDefId);
	}

	@Override
	public List<Object> getItems()
	{
		return items;
	}
	
	@Override
	public void setItems(List<Object> list)
	{
		this.items = list;
	}

	@Override
	public void setClearList(boolean clearList)
	{
		// False is stored as null, so only a true value is ever written as an attribute.
		// getClearList reads null back as false.
		this.clearList = clearList?true:null;
	}

	@Override
	public boolean getClearList()
	{
		return clearList!=null?clearList:false;
	}

	/**
	 * @return Should the list box be prevented from being cleared when given an empty list?
	 */
	@Override
	public boolean getPreventClearOnEmptyList()
	{
		return preventClearOnEmptyList != null ? preventClearOnEmptyList : false;
	}

	/**
	 * Sets the property indicating whether the list box should be cleared or not on being passed an empty list.
	 * @param preventClearOnEmptyList TRUE if list box should not be cleared
	 */
	@Override
	public void setPreventClearOnEmptyList(boolean preventClearOnEmptyList)
	{
		// Unlike clearList, a false value is kept and written out explicitly. Only the getter
		// treats null as false.
		this.preventClearOnEmptyList = preventClearOnEmptyList;
	}

	@Override
	public boolean getLazyLoad()
	{
		return lazyLoad;
	}

	@Override
    public String getLazyLoadExpression()
	{
		return this.lazyLoadExpression;
	}

	@Override
	public String getLazyLoadMessageBase()
	{
		return lazyLoadMessageBase;
	}

	@Override
	public String getLazyLoadMessageId()
	{
		return lazyLoadMessageId;
	}

	@Override
	public String getLazyLoadMessageText()
	{
		return lazyLoadMessageText;
	}

	@Override
	public void setLazyLoad(boolean lazyLoad)
	{
		this.lazyLoad = lazyLoad;
	}

	@Override
	public void setLazyLoadExpression(String lazyLoad)
	{
		this.lazyLoadExpression = lazyLoad;
	}

	@Override
	public void setLazyLoadMessageBase(String lazyLoadMessageBase)
	{
		this.lazyLoadMessageBase = lazyLoadMessageBase;
	}

	@Override
	public void setLazyLoadMessageId(String lazyLoadMessageId)
	{
		this.lazyLoadMessageId = lazyLoadMessageId;
	}

	@Override
	public void setLazyLoadMessageText(String lazyLoadMessageText)
	{
		this.lazyLoadMessageText = lazyLoadMessageText;
	}
	
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
   
    // JAXB binds this private pair even though the class uses field access. The container itself
    // is XmlTransient, so the defs reach the XML only through here.
    @XmlElements
    ( 
    	@XmlElement(name = "columnDef", type = ColumnDef.class)
    		
    ) 
    @XmlElementWrapper(name = "columnDefs")
	private IColumnDef[] getColumnDefs()
	{
    	// Returning null when there are no defs means JAXB writes no columnDefs wrapper at all,
    	// rather than an empty one.
    	if(columnDefContainer.isEmpty())
    	{
    		return null;
    	}
		
		return columnDefContainer.toArray();
	}

	// A null array is ignored. Defs the container rejects are dropped without error, so
	// unmarshalling goes on with the rest.
	private void setColumnDefs(final IColumnDef[] defs)
	{
		 if(defs != null)
		{
			 for(int i = 0; i < defs.length; i++)
			{
				IColumnDef columnDef = defs[i];
				 try
					{ 
						this.addColumnDef(columnDef);
					}
				catch (@SuppressWarnings("unused") final PropertyValidationException e) {}
			 }
		}
	}
	
	@Override
	public IApplicationProcessData getContextData() 
	{
		// Created on first use, so this getter never returns null. Setting null makes the next
		// call create a fresh, empty context.
		if (context == null)
		{
			context =  new ApplicationProcessData();
		}
		
		return context;
	}

	@Override
	public void setContextData(IApplicationProcessData context) 
	{
		this.context = context;
	}
	
}
