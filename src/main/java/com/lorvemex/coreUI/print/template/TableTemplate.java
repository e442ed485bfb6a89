/*
 * Models a table print template that repeats over a list, with a list expression and variable
 * name, optional header and footer ids, ordered format elements and entity references keyed by
 * name, all bound to XML through JAXB in the core namespace. The format list and the reference map
 * are null until first filled, and the collection readers return empty collections instead of
 * null. References move through a private array getter and setter because the map is transient.
 * clone gives the copy cloned format elements and its own map, while equals and hashCode build on
 * the comparison inherited from Table.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.pageDefinition.EntityReference;
import com.lorvemex.coreUI.pageDefinition.IEntityReference;
import com.lorvemex.coreUI.print.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.Unmarshaller;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TableTemplate", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "tableTemplate", namespace = "http://www.lorvemex.com/core")
public class TableTemplate extends Table implements ITableTemplate
{
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "tableTemplate";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    public static final int MAX_EXPRESSION_LENGTH = 100;
    /**
     * These limits are read by the ValidateString annotations on setListVariableName and
     * setListExpression.
     */
    public static final int MAX_LIST_VARIABLE_NAME_LENGTH = 30;
    

    @XmlAttribute(name = "list")
    private String listExpression = null;
    @XmlAttribute(name = "listVariableName")
    private String listVariableName = null;    
    /**
     * The header and footer ids are plain strings, set without any validation annotation; equals
     * compares them with Objects.equals, so two nulls match.
     */
    @XmlAttribute(name = "listHeaderId")
    private String listHeaderId = null;        
    @XmlAttribute(name = "listFooterId")
    private String listFooterId = null;        
    
    @XmlElements({
        @XmlElement(name="formatElement", type=FormatElement.class)
    })
    private List<IFormatElement> formatElements = null;
    /**
     * Insertion-ordered and left out of field mapping; the private getEntityReferences and
     * setEntityReferences pair carries it to and from XML.
     */
    @XmlTransient
    private Map<String, IEntityReference> entityReferences = null;

    public TableTemplate()
    {
    }
    
    public TableTemplate(String id)
    {
        // Hands the id to the inherited constructor rather than calling setId inside a catch.
        super(id);
    }
    
    @ValidateString(maxLength=MAX_LIST_VARIABLE_NAME_LENGTH, minLength=0)
    public void setListVariableName(String listVariableName) throws PropertyValidationException
    {
        this.listVariableName = listVariableName;
    }

    @Override
    public String getListVariablename()
    {
        return listVariableName;
    }
    
    /**
     * Required and the 100-character limit are declared only as annotations; the body assigns
     * whatever it receives, null included.
     */
    @Required
    @ValidateString(maxLength=MAX_EXPRESSION_LENGTH, minLength=0)
    public void setListExpression(String listExpression) throws PropertyValidationException
    {
        this.listExpression = listExpression;
    }

    @Override
    public String getListExpression()
    {
        return listExpression;
    }
    
    
    @Override
    public List<IFormatElement> getFormatElements()
    {
        // A null list and an empty list both come back as an empty list, and toString, hashCode
        // and equals all read through this getter, so the two states compare equal.
        return formatElements != null ? formatElements : new ArrayList<IFormatElement>();
    }


    public void addFormat(IFormatElement formatElement) 
    {
        if(formatElements==null)
        {
            formatElements = new ArrayList<IFormatElement>();
        }
        formatElements.add(formatElement);
    }


    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list are
     * visible here.
     */
    public void setFormatElements(List<IFormatElement> formatElements) throws PropertyValidationException
    {
        this.formatElements = formatElements;
    }

    public void setListHeaderId(String formatId)
    {
        this.listHeaderId  = formatId;
    }
    @Override
    public String getListHeaderId()
    {
        return listHeaderId;
    }
    
    public void setListFooterId(String formatId)
    {
        this.listFooterId  = formatId;
    }
    @Override
    public String getListFooterId()
    {
        return listFooterId;
    }

    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone is followed by rebuilding the format list from clones of each element, so
        // edits to the copy's formats leave the original untouched.
        TableTemplate ste = (TableTemplate)super.clone();
        
        ste.formatElements = null;
        if(formatElements!=null)
        {
            for(IFormatElement fe : formatElements)
            {
                ste.addFormat((IFormatElement)fe.clone());
            }
        }
        if(entityReferences!=null)
        {
            // The map is new, but its reference objects are shared, so clearing entities through
            // markGroupUnresolved on one copy affects the other.
            ste.entityReferences = new LinkedHashMap<>(entityReferences);
        }
        return ste;
    }    
    
    /**
     * Rejects a null reference or a null or empty name; a later reference with an existing name
     * overwrites the value but keeps the key's original position.
     */
    public void addEntityReference(final IEntityReference entityReference) throws PropertyValidationException {
        if (entityReference == null) {
            throw new PropertyValidationException("entityReference", entityReference, "CannotBeNull", "CANNOT_BE_NULL");
        }

        if (entityReference.getName() == null || entityReference.getName().length() == 0) {
            throw new PropertyValidationException("entityReference.Name", entityReference.getName(), "CannotBeNull", "CANNOT_BE_NULL");
        }

        if (entityReferences == null) {
            entityReferences = new LinkedHashMap<>();
        }

        entityReferences.put(entityReference.getName(), entityReference);
    }

    @Override
    public IEntityReference getEntityReference(final String name) {
        return entityReferences != null ? entityReferences.get(name) : null;
    }

    public Collection<IEntityReference> getEntityReferenceCollection() {
        // This is the live values view when the map exists, and a detached empty list otherwise.
        return entityReferences != null ? entityReferences.values() : new ArrayList<IEntityReference>();
    }

    /**
     * Clears first and then adds each element; an invalid element throws partway, leaving the
     * references added before it.
     */
    public void setEntityReferenceCollection(final Collection<IEntityReference> entityReferences) throws PropertyValidationException {
        this.entityReferences = null;
        if(entityReferences!=null)
        {
            for(IEntityReference entityRef : entityReferences)
            {
                addEntityReference(entityRef);
            }
        }
    }

    @Override
    public boolean hasEntityReferences() {
        return entityReferences != null && entityReferences.size() != 0;
    }
    
    @Override
    public void markGroupUnresolved() {
        // Names are kept, so the references still exist and hasEntityReferences stays true.
        if (entityReferences != null) {
            for (final IEntityReference entityRef : entityReferences.values()) {
                entityRef.setEntity(null);
            }
        }
    }

    @XmlElements({
        @XmlElement(name = "entityReference", type = EntityReference.class)
    })
    @XmlElementWrapper(name = "entityReferences")
    private IEntityReference[] getEntityReferences() {
        IEntityReference[] ret;

        if (entityReferences != null) {
            ret = new IEntityReference[entityReferences.values().size()];

            int i = 0;
            for (final IEntityReference ref : entityReferences.values()) {
                ret[i++] = ref;
            }
        } else {
            ret = null;
        }

        return ret;
    }

    /**
     * Adds to any existing map rather than replacing it.
     */
    private void setEntityReferences(final IEntityReference[] entityRefs) {
        if (entityRefs != null) {
            for (int i = 0; i < entityRefs.length; i++) {
                try {
                    addEntityReference(entityRefs[i]);
                } catch (PropertyValidationException ex) {
                    // Invalid references are skipped.
                }
            }
        }
    }    
    
    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
    
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent)
    {
        super.afterUnmarshal(u, parent);
    }    

    @Override
    public String toString() {
        // For an id of t1 and no formats, this gives TableTemplate:t1;[], because the empty list
        // prints as [].
        return "TableTemplate:" + getId() + ";" + getFormatElements();
    }


    @Override
    public int hashCode()
    {
        // Only the inherited hash and the format elements feed in; equal objects still hash alike,
        // because equals requires both super.equals and equal format lists.
        return Objects.hash(super.hashCode(), getFormatElements());
    }

    @Override
    public boolean equals(Object obj)
    {
        // The inherited comparison runs first, then the header id, footer id, list expression,
        // list variable name and format elements are compared.
        if(!super.equals(obj))
        {
            return false;
        }
        // The check is against the interface, so any ITableTemplate that passes super.equals can
        // match, not only this class.
        if (!(obj instanceof ITableTemplate)) {
            return false;
        } 
        
        ITableTemplate other = (ITableTemplate) obj;
        if(!Objects.equals(this.getListHeaderId(), other.getListHeaderId()))
        {
            return false;
        }
        if(!Objects.equals(this.getListFooterId(), other.getListFooterId()))
        {
            return false;
        }      
        if(!Objects.equals(this.getListExpression(), other.getListExpression()))
        {
            return false;
        }   
        if(!Objects.equals(this.getListVariablename(), other.getListVariablename()))
        {
            return false;
        }
        // Lists compare element by element in order, using each element's equals.
        return Objects.equals(this.getFormatElements(), other.getFormatElements());        
    }    
    

}
