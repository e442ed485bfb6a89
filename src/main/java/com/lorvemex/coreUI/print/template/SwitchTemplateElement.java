/*
 * Holds a print template element that adds, to the table data inherited from Table, an item
 * variable name, an item expression, an ordered list of format elements and a set of entity
 * references keyed by name, and binds all of it to XML through JAXB in the core namespace. Both
 * collections stay null until something is first added, and the collection readers return empty
 * collections instead of null. References go to and from XML through a private array getter and
 * setter pair, because the map field itself is transient.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreUI.pageDefinition.EntityReference;
import com.lorvemex.coreUI.pageDefinition.IEntityReference;
import com.lorvemex.coreUI.print.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
@XmlType(name = "SwitchTemplateElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "switchTemplateElement", namespace = "http://www.lorvemex.com/core")
public class SwitchTemplateElement extends Table implements ISwitchTemplateElement
{
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "switchTemplateElement";
    /**
     * Matches the root element name and the core prefix that the package schema declares, so
     * getEntityQName names the element as it is serialized.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * These limits are read by the ValidateString annotations on the setters below, and the setter
     * bodies do no length checks of their own.
     */
    public static final int MAX_EXPRESSION_LENGTH = 100;
    public static final int MAX_ITEM_VARIABLE_NAME_LENGTH = 30;

    @XmlAttribute(name = "itemVariableName")
    private String itemVariableName = null;
    @XmlAttribute(name = "itemExpression")
    private String itemExpression = null;  
    @XmlElements({
        @XmlElement(name="formatElement", type=FormatElement.class)
    })
    private List<IFormatElement> formatElements = null;
    
    @XmlTransient
    private Map<String, IEntityReference> entityReferences = null;

    public SwitchTemplateElement()
    {
    }
    
    /**
     * A null id leaves the id unset, and an id that setId rejects is dropped, so this constructor
     * never fails on its id.
     */
    public SwitchTemplateElement(String id)
    {
        if(id!=null)
        {
            try
            {
                setId(id);
            }
            catch(PropertyValidationException pve)
            {
                //Give up.
            }
        }
    }
    
    @ValidateString(maxLength=MAX_ITEM_VARIABLE_NAME_LENGTH, minLength=0)
    public void setItemVariableName(String itemVariableName) throws PropertyValidationException
    {
        this.itemVariableName = itemVariableName;
    }

    @Override
    public String getItemVariableName()
    {
        return itemVariableName;
    }
    
    @ValidateString(maxLength=MAX_EXPRESSION_LENGTH, minLength=0)
    public void setItemExpression(String itemExpression) throws PropertyValidationException
    {
        this.itemExpression = itemExpression;
    }

    @Override
    public String getItemExpression()
    {
        return itemExpression;
    }
    

    @Override
    public List<IFormatElement> getFormatElements()
    {
        // When no list is stored, a new empty list is returned each time, so anything added to it
        // is lost; addFormat is what creates the stored list.
        return formatElements != null ? formatElements : new ArrayList<IFormatElement>();
    }


    /**
     * The list is created on first use, and null entries are accepted and kept.
     */
    public void addFormat(IFormatElement formatElement) 
    {
        if(formatElements==null)
        {
            formatElements = new ArrayList<IFormatElement>();
        }
        formatElements.add(formatElement);
    }


    /**
     * Stores the caller's list itself, so later changes to that list show up here; passing null
     * returns the element to having no formats.
     */
    public void setFormatElements(List<IFormatElement> formatElements) throws PropertyValidationException
    {
        this.formatElements = formatElements;
    }

    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // The format list is rebuilt with cloned elements so the copy does not share elements with
        // the original, and the copy gets its own reference map.
        SwitchTemplateElement ste = (SwitchTemplateElement)super.clone();
        
        // This reset makes addFormat start a new list for the copy instead of appending to
        // whatever list reference super.clone left in it.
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
            // The map is new, but the IEntityReference objects in it are shared, so
            // markGroupUnresolved on either copy clears the entities that both copies see.
            ste.entityReferences = new LinkedHashMap<>(entityReferences);
        }
        return ste;
    }    
    
    /**
     * A second reference with the same name replaces the first but keeps its place in the order;
     * adding A, B and then a new A leaves the order A, B with the new A.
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
        // When the map exists this returns its live values view, so removing an entry here removes
        // the reference; otherwise it returns a detached empty list.
        return entityReferences != null ? entityReferences.values() : new ArrayList<IEntityReference>();
    }

    /**
     * If one element fails validation, the exception ends the loop and the references added before
     * it stay.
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
        // Only each resolved entity is cleared, and the names stay, so hasEntityReferences and
        // getEntityReference still find every reference.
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
     * JAXB passes the unmarshalled entries here, and unlike setEntityReferenceCollection this adds
     * to any existing map rather than clearing it first.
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
}
