/*
 * Describes a column's horizontal placement on a printed line, either as start and end percentages
 * or as start and end character positions, along with alignment, vertical alignment, wrapping and
 * an identifying id, all bound to XML attributes. Unset values read as defaults through the
 * getters: zero for positions, LEFT and CENTRE for the alignments, false for wrapping. compareTo
 * orders definitions left to right by whichever placement is set. equals and hashCode both work on
 * getter values, so an unset field and its default compare equal. The constructors log rather than
 * throw when a setter rejects a value.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.core.validators.ValidateString;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name="ColumnDef",
    	 propOrder={"wrap","align","verticalAlign","endPos","startPos","end","start","id"})
@XmlRootElement(name=ColumnDef.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class ColumnDef implements IColumnDef {
	
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(ColumnDef.class.getName());

	public static final String ENTITY_NAME = "columnDef";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	// Upper bound used by the length rule in the validation annotation on setId.
	public static final int MAX_ID_LENGTH = 40;
	
	@XmlAttribute
	private String      id           = "";
	
	@XmlAttribute
	private Alignment   align        = null;
	
	@XmlAttribute
	private Alignment   verticalAlign        = null;

	// toString labels start and end as percentages; their setters carry a validation annotation
	// with a maxValue of 100.
	@XmlAttribute
	private Integer start        = null;

	@XmlAttribute
	private Integer     end          = null;
	
	// Character positions that compareTo uses whenever the matching percentage is zero or unset;
	// toString prints them in bracket-and-parenthesis form, as a half-open range.
	@XmlAttribute
	private Integer     startPos        = null;
	
	@XmlAttribute
	private Integer     endPos          = null;

	@XmlAttribute
	private Boolean wrap = null;

	public ColumnDef() {super();}
	
	// The catch only logs, so the constructor never throws; a null id keeps the initial empty
	// string.
	public ColumnDef(String id) {
		this();
		if (id != null) {
			try {
				setId(id);
			} catch (PropertyValidationException pve) {
				ColumnDef.logger.log(1000, "Invalid parameter to Constructor ", pve);
			}
		}
	}
	
    // The setters run in order, and the first one that throws stops the rest, with the failure
    // only logged. Start and end are stored even when zero, which compareTo then treats the same
    // as unset.
    public ColumnDef(String id, int start, int end, Alignment align) {
        this(id);
        try {
            setStart(start);
            setEnd(end);
            setAlign(align);
        } catch (PropertyValidationException pve) {
            ColumnDef.logger.log(1000, "Invalid parameter to Constructor ", pve);
        }
    }
    
    public void setAlign(Alignment align)
    throws PropertyValidationException {
        this.align = align;
    }
    
    @Override
    public Alignment getAlign() {return (this.align!=null)?this.align:Alignment.LEFT;}
    
    public void setVerticalAlignment(Alignment verticalAlignment)
    throws PropertyValidationException {verticalAlign = verticalAlignment;}
    
    @Override
    public Alignment getVerticalAlignment() {return (verticalAlign != null) ? verticalAlign : Alignment.CENTRE;}
    
    public void setWrap(boolean wrap)
    throws PropertyValidationException {
        this.wrap = wrap;
    }
    
    @Override
    public boolean getWrap() {return this.wrap != null?this.wrap:false;}

    @Required
    @ValidateString(minLength = 0, maxLength = MAX_ID_LENGTH)
    public void setId(String id)
    throws PropertyValidationException {
        this.id = id;
    }

    @Override
    public String getId() {return this.id;}
    
    @ValidateInteger(maxValue = 100)
    public void setStart(int start)
	throws PropertyValidationException {
        this.start = start;
    }

    @Override
    public int getStart() {return this.start != null ? this.start : 0;}

    @ValidateInteger(maxValue = 100)
    public void setEnd(int end)
    throws PropertyValidationException {
        this.end = end;
    }

    @Override
    public int getEnd() {return this.end != null ? this.end : 0;}
    
	public void setStartPos(int startPos)
	throws PropertyValidationException {
		this.startPos = startPos;
	}

	@Override
	public int getStartPos() {return this.startPos != null?startPos:0;}
	
	public void setEndPos(int endPos)
	throws PropertyValidationException {
		this.endPos = endPos;
	}

	@Override
	public int getEndPos() {return this.endPos != null?endPos:0;}

	@Override
    public Object clone()
    throws CloneNotSupportedException {
        return (ColumnDef) super.clone();
    }
	
	public QName getEntityQName() {return ENTITY_QNAME;}

	// Each side uses its percentage if non-zero, otherwise its character position. Starts decide
	// first, then ends, then ids. For example, a definition with start 0 and startPos 5 against
	// one with start 10 gives 5 minus 10, so the first sorts earlier. If this id is null and the
	// other's is not, this sorts first.
	@Override
	public int compareTo(IColumnDef other) {
		if (other == this) {return 0;}
		
		int myS = (getStart() != 0) ? getStart() : getStartPos();
		int myE = (getEnd() != 0) ? getEnd() : getEndPos();
		
		int oS = (other.getStart() != 0) ? other.getStart() : other.getStartPos();
		int oE = (other.getEnd() != 0) ? other.getEnd() : other.getEndPos();
		
		if (myS != oS) {return myS-oS;}
		else {//starts are the same
			if (myE != oE) {return myE-oE;}
			else {//both zero, or both the same
				if (this.getId() != null) {return this.getId().compareTo(other.getId());}
				else if (other.getId() != null) {return -1;} //other has ID, but we don't
				else {return this.hashCode()-other.hashCode();} //neither have an ID so compare hashCodes
			}
		}
	}
	
	// Builds a one-line summary. For example, id A with start 10 and end 50 begins
	// column:A,placement:10% to 50%, then the character range, the two alignments, and ",wrapping"
	// only when wrapping is on.
	@Override
	public String toString() {
		StringBuilder string = new StringBuilder();
		string.append("column:").append(getId()).append(",");
		string.append("placement:").append(getStart()).append("% to ").append(getEnd()).append("%,");
		string.append("charPos:[").append(getStartPos()).append(" to ").append(getEndPos()).append("),");
		string.append("hAlign:").append(getAlign()).append(",");
		string.append("vAlign:").append(getVerticalAlignment());
		if (getWrap()) {string.append(",wrapping");}
		return string.toString();
	}

    // Built from getters rather than fields, so it agrees with equals, which also treats a null
    // field and its default alike.
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getStart(), getEnd(),getStartPos(),getEndPos(),getAlign(),getVerticalAlignment(), getWrap());
    }
    
    // Accepts any IColumnDef and compares positions, percentages, alignments, wrapping and finally
    // id through the interface getters. For example, an unset align equals an explicit LEFT.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (!(obj instanceof IColumnDef)) {return false;}
        IColumnDef other = (IColumnDef) obj;
        
        if (!Objects.equals(this.getStartPos(), other.getStartPos())) {return false;}
        if (!Objects.equals(this.getEndPos(), other.getEndPos())) {return false;}
        
        if (!Objects.equals(this.getStart(), other.getStart())) {return false;}
        if (!Objects.equals(this.getEnd(), other.getEnd())) {return false;}
        if (!Objects.equals(this.getAlign(), other.getAlign())) {return false;}
        if (!Objects.equals(this.getVerticalAlignment(), other.getVerticalAlignment())) {return false;}
        if (!Objects.equals(this.getWrap(), other.getWrap())) {return false;}

        return Objects.equals(this.getId(), other.getId());
    }
}
