/*
 * PrintDocument extends a page definition with print layout settings: width, page length, four
 * margins, a pagination flag and a set of column definitions. Layout values are held as nullable
 * boxes so absent XML attributes stay unset, and the getters supply 0 for width and length and
 * DEFAULT_MARGIN for margins. Column definitions live in a ColumnDefContainer that JAXB never sees
 * directly; the private getColumnDefs and setColumnDefs pair carries them to and from the
 * columnDefs element. A document can be built from another IPrintDocument, copied by an XML round
 * trip, or have another document's elements merged into it, with tables of the same id merged
 * rather than added.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.PageDefinition;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * A print document that specifies what is required to draw a print document UI.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
		name = "PrintDocument", 
		namespace = "http://www.lorvemex.com/core", 
		propOrder = { 			
			"width", 
			"pageLength", 
			"marginTop", 
			"marginBottom", 
			"marginLeft", 
			"marginRight", 
			"columnDefs" })
@XmlRootElement(name = PrintDocument.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PrintDocument extends PageDefinition implements IPrintDocument {

	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "printDocument";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	private static final Logger logger = Logger.getLogger(PrintDocument.class.getName());
	
	// Used by each margin getter when that margin was never set.
	private static final int DEFAULT_MARGIN = 6;
	
	// Width and page length read as 0 while null; a null attribute is left out of the XML.
	@XmlAttribute
	private Integer width = null;

	@XmlAttribute
	private Integer pageLength = null;

	@XmlAttribute
	private Integer marginTop = null;

	@XmlAttribute
	private Integer marginBottom = null;

	@XmlAttribute
	private Integer marginLeft = null;

	@XmlAttribute
	private Integer marginRight = null;
	
    // Kept out of XML binding; the columnDefs property below carries its contents instead.
    @XmlTransient
    private IColumnDefContainer columnDefContainer = new ColumnDefContainer();

    // Starts as false, so it is written as an attribute even when never set, and an absent
    // attribute reads back as false.
    @XmlAttribute
    private Boolean paginated = false;

    /**
     * Constructor.
     */
    public PrintDocument() {
        
    }
    
    public PrintDocument(IPrintDocument document) throws PropertyValidationException {
        this.setId(document.getId());

        // Zero counts as unset for width and page length, since the source getters return 0 for a
        // missing value; the new document then keeps its own null.
        if (document.getWidth() != 0) {
            this.setWidth(document.getWidth());
        }

        if (document.getPageLength() != 0) {
            this.setPageLength(document.getPageLength());
        }    
        
        // Any non-negative margin is copied, so a margin the source never set still reads 6 there
        // and becomes an explicit 6 here, written to XML as an attribute.
        if (document.getMarginTop() > -1) {
        	this.setMarginTop(document.getMarginTop());
        }

        if (document.getMarginBottom() > -1) {
        	this.setMarginBottom(document.getMarginBottom());
        }

        if (document.getMarginLeft() > -1) {
        	this.setMarginLeft(document.getMarginLeft());
        }

        if (document.getMarginRight() > -1) {
        	this.setMarginRight(document.getMarginRight());
        }
        
        // The new document receives clones rather than the source's def objects; a clone failure
        // is rethrown as PropertyValidationException and stops the construction.
        for (IColumnDef columnDef : document.getColumnDefCollection()) {
            try {
                this.addColumnDef((IColumnDef)columnDef.clone());
            } catch (CloneNotSupportedException e) {
                throw new PropertyValidationException(e);
            }
        }
        
        
        
        // String settings are copied only when non-empty, so an empty source value leaves this
        // document's default in place.
        if (StringUtils.notEmpty(document.getPageDefinitionUrl())) {
            this.setPageDefinitionUrl(document.getPageDefinitionUrl());
        }

        if (StringUtils.notEmpty(document.getStyle())) {
            this.setStyle(document.getStyle());
        }

        if (StringUtils.notEmpty(document.getStyleClass())) {
            this.setStyleClass(document.getStyleClass());
        }

        if (StringUtils.notEmpty(document.getTitle())) {
            this.setTitle(document.getTitle());
        }

        if (StringUtils.notEmpty(document.getTitleMessageId())) {
            this.setTitleMessageId(document.getTitleMessageId());
        }

        if (StringUtils.notEmpty(document.getSubTitle())) {
            this.setSubTitle(document.getSubTitle());
        }

        if (StringUtils.notEmpty(document.getSubTitleMessageId())) {
            this.setSubTitleMessageId(document.getSubTitleMessageId());
        }

        // A zero timeout is treated as unset and not copied.
        if (document.getTimeout() != 0) {
            this.setTimeout(document.getTimeout());
        }

        if (StringUtils.notEmpty(document.getDefaultMessageResource())) {
            this.setDefaultMessageResource(document.getDefaultMessageResource());
        }

        if (StringUtils.notEmpty(document.getTemplateURL())) {
            this.setTemplateURL(document.getTemplateURL());
        }

        // These are copied as they are, including null or empty values.
        this.setBackgroundColour(document.getBackgroundColour());
        this.setBackgroundImageURL(document.getBackgroundImageURL());

        // Only true is copied; a false source leaves the transparent setting at this document's
        // default.
        if (document.getTransparentBackground()) {
            this.setTransparentBackground(true);
        }

        this.setAlignment(document.getAlignment());
        
        this.setPaginated(document.isPaginated());
        
        this.setFontName(document.getFontName());
        
        this.setFontSize(document.getFontSize());
        
        this.setFontStyle(document.getFontStyle());
        
        if (StringUtils.notEmpty(document.getColour())) {
            this.setColour(document.getColour());
        }
    }
    

	@Override
	public int getWidth() {
		// Example: no width attribute gives null and a result of 0; width="80" gives 80.
		return this.width != null ? this.width :0;
	}

	@ValidateInteger(minValue = 0)
	public void setWidth(int width) throws PropertyValidationException {
		this.width = width;
	}

	@Override
	public int getPageLength() {
		return this.pageLength != null ? this.pageLength :0;
	}

	@ValidateInteger(minValue = 0)
	public void setPageLength(int pageLength) throws PropertyValidationException {
		this.pageLength = pageLength;
	}

	@Override
	public int getMarginTop() {
		// Example: no marginTop attribute gives DEFAULT_MARGIN, which is 6; marginTop="0" gives 0,
		// since only null falls back.
		return this.marginTop != null ? this.marginTop :DEFAULT_MARGIN;
	}

	@ValidateInteger(minValue = 0)
	public void setMarginTop(int marginTop) throws PropertyValidationException {
		this.marginTop = marginTop;
	}

	@Override
	public int getMarginBottom() {
		return this.marginBottom != null ? this.marginBottom :DEFAULT_MARGIN;
	}

	@ValidateInteger(minValue = 0)
	public void setMarginBottom(int marginBottom) throws PropertyValidationException {
		this.marginBottom = marginBottom;
	}

	@Override
	public int getMarginLeft() {
		return this.marginLeft != null ? this.marginLeft :DEFAULT_MARGIN;
	}

	@ValidateInteger(minValue = 0)
	public void setMarginLeft(int marginLeft) throws PropertyValidationException {
		this.marginLeft = marginLeft;
	}

	@Override
	public int getMarginRight() {
		return this.marginRight != null ? this.marginRight :DEFAULT_MARGIN;
	}

	@ValidateInteger(minValue = 0)
	public void setMarginRight(int marginRight) throws PropertyValidationException {
		this.marginRight = marginRight;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.print.IPrintDocument#isPaginated()
	 */
	@Override
	public boolean isPaginated(){
	    return this.paginated;
	}
	
	public void setPaginated(boolean paginated) {
	    this.paginated = paginated;
	}
	
	/**
	 * Copies this document by serialising it to XML and reading it back.
	 */
	public IPrintDocument copy(){
		try {
			// Any failure in writing or reading, including a result that is not an IPrintDocument,
			// is logged and turned into a null return, so callers must check for null.
			String entityXML = XMLSerializerUtil.getInstance().getXML(this);
			
			return (IPrintDocument)XMLDeserializerUtil.getInstance().createFromXML(entityXML);
		}	catch (Exception e){
			logger.log(1000, "Failed to copy Print Document", e);
			return null;
		}
	}
	
	public void merge(IPrintDocument inputDocument) throws PropertyValidationException {
		// Elements are handled in the input's list order. Example: the input holds table "t1" and
		// a label, and this document already holds table "t1"; the tables are merged and the label
		// is added. If this document's "t1" is not a table, the input table is added beside it.
		List<IPageElement> inputElements = inputDocument.getElementsList();
		for (IPageElement inputElement : inputElements){
			if (inputElement instanceof ITable){
				ITable inputTable = (ITable)inputElement;
				IPageElement e = this.getElement(inputTable.getId());
				if (e instanceof ITable){
					ITable table = (ITable)e;
					table.merge(inputTable);
				}	else {
					this.addElement(inputElement);
				}
			}	else {
				this.addElement(inputElement);
			}
		}
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<IColumnDef> getColumnDefCollection() {
        return this.columnDefContainer.getColumnDefCollection();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addColumnDef(IColumnDef columnDef) throws PropertyValidationException {
        this.columnDefContainer.addColumnDef(columnDef);
    }

    public void setColumnDefCollection(Collection<IColumnDef> columnDefs) throws PropertyValidationException {
        this.columnDefContainer.setColumnDefCollection(columnDefs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IColumnDef getColumnDef(String columnDefId) {
        return this.columnDefContainer.getColumnDef(columnDefId);
    }

    public Map<String, IColumnDef> getColumnDefMap() {
        return this.columnDefContainer.asMap();
    }

    /**
     * Gets the column def array. This is only to support JAXB, clients should use the getColumnDefCollection method.
     * 
     * @return the column def array
     */
    @XmlElements({ @XmlElement(name = "columnDef", type = ColumnDef.class) })
    @XmlElementWrapper(name = "columnDefs")
    private IColumnDef[] getColumnDefs() {
        // Returning null when empty lets JAXB leave out the columnDefs wrapper element instead of
        // writing an empty one.
        if (this.columnDefContainer.isEmpty()) {
            return null;
        } else {
            return this.columnDefContainer.toArray();
        }
    }

    /**
     * Sets the column def array. This is only to support JAXB, clients should use the addColumnDef method.
     * 
     * @param defs the new column defs
     */
    private void setColumnDefs(IColumnDef[] defs) {
        // JAXB calls this while reading; a null array adds nothing. Defs are added to any already
        // held, in array order, and one that fails validation is logged and skipped so the rest
        // still load.
        if (defs != null) {
            for (int i = 0; i < defs.length; i++) {
                IColumnDef columnDef = defs[i];
                try {
                    addColumnDef(columnDef);
                } catch (PropertyValidationException pve) {
                    logger.log(1000, "Could not add column def '" + columnDef + "'", pve);
                }
            }
        }
    }
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
