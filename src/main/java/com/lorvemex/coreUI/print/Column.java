/*
 * Represents one column of printed content: a list of page elements inherited from
 * ElementListPageElement, plus plain data text, alignment, wrapping, a line limit and optional
 * process variable declarations, all bound to XML attributes or elements through JAXB. A column
 * refers to a column definition by its columnDefId, which the string and int constructors set to
 * the same value as the element id. getText flattens the text-bearing elements and the data into
 * one string. Getters for data, columnDefId and wrap return empty or false when the field is
 * unset, while the alignment getters can return null.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.pageDefinition.ElementListPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.ITextElement;

import java.util.Collection;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name="Column")
@XmlRootElement(name=Column.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class Column extends ElementListPageElement<IPageElement> implements IColumn {
    
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "column";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    @XmlAttribute
    private String columnDefId = null;

    @XmlAttribute
    private Alignment align = null;

    @XmlAttribute
    private Alignment verticalAlign = null;

    @XmlAttribute
    private Boolean wrap = null;
    
    /**
     * A primitive, so a missing attribute leaves it at 0.
     */
    @XmlAttribute
    private int maxLines;
    
    @XmlElement
    private String data = null;
    
    /**
     * Read from a "variables" wrapper whose "variable" children are created as
     * ApplicationProcessDataType; stays null when the wrapper is absent.
     */
    @XmlElementWrapper(name="variables")
	@XmlElement(name="variable", type=ApplicationProcessDataType.class)
	private IApplicationProcessDataType[] variables = null;

    public Column() {super();}

    /**
     * A null id leaves both ids unset. If setId throws, setColumnDefId is skipped and the failure
     * is swallowed, so construction never fails.
     */
    public Column(String id) {
        if (id != null) {
            try {
                setId(id);
                setColumnDefId(id);
            } catch (PropertyValidationException pve) {
                //ignore
            }
        }
    }
    
    /**
     * For example 3 becomes the string "3", used both as the element id and as the column
     * definition reference.
     */
    public Column(int id) {this(String.valueOf(id));}
    
    @Override
    public void setColumnDefId(String columnDefId)
    throws PropertyValidationException {
        this.columnDefId = columnDefId;
    }
    
    @Override
    public String getColumnDefId() {return (columnDefId != null)?columnDefId:"";}
    
	public void setAlign(Alignment align)
    throws PropertyValidationException {
        this.align = align;
    }    
	
	@Override
    public Alignment getAlign() {return this.align;}

	public Alignment getVerticalAlignment() {return verticalAlign;	}
	public void setVerticalAlignment(Alignment verticalAlignment)
	throws PropertyValidationException {verticalAlign = verticalAlignment;}

    @Override
	public void setWrap(boolean wrap)
	throws PropertyValidationException {
		this.wrap = wrap;
	}
    @Override
	public boolean getWrap() {return this.wrap != null?this.wrap:false;}
    
    public void setMaxLines(int maxLines)
	throws PropertyValidationException {
    	this.maxLines = maxLines;
    }
    public int getMaxLines() {return this.maxLines;}
    
    @Override
    public void setData(String data)
    throws PropertyValidationException {this.data = data;}
    @Override
    public String getData() {return (data != null)?data:"";}
    
    /**
     * Walks the elements in list order and appends the value of each text element. It adds a line
     * break after those that are also line elements, skips other element kinds, and appends the
     * data text last. For example a line element "A", a plain text element "B" and data "C" give
     * A, a line break, then BC.
     */
    public String getText() {
    	StringBuffer text = new StringBuffer();
        
        Collection<IPageElement> elements = getElementsList();
        for (IPageElement element : elements) {
        	if (element instanceof ITextElement) {
        		text.append(((ITextElement) element).getValue());
        		if (element instanceof ILineElement) {
        			text.append("\n");
        		}
        	}
        }
        
        text.append(getData());

    	return text.toString();
    }
    
    @Override
    public IColumn clone(boolean cloneElementList)
    throws CloneNotSupportedException {
        return (Column) super.clone(cloneElementList);
    }    
    
    /**
     * Always passes true for cloneElementList, so a plain clone() behaves exactly like
     * clone(true).
     */
    @Override
    public Object clone()
    throws CloneNotSupportedException {
        return clone(true);
    }
       
    /**
     * Returns the stored array itself, or null when no declarations were set or read from XML.
     */
    public IApplicationProcessDataType[] getVariableDeclarations(){ return this.variables; }
    public void setVariableDeclarations(IApplicationProcessDataType[] variables){ this.variables = variables; }
    
    @Override
    public QName getEntityQName() {return ENTITY_QNAME;}
    
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
    	super.afterUnmarshal(u, parent);
    }
}
