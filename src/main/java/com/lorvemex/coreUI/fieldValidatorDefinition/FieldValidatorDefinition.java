/*
 * Holds one field validator definition as an XML-bound entity: an id, a type string, a display
 * name, a priority, the key of the owning validator set, the validation data, an optional prompt
 * and a last-updated timestamp. JAXB reads and writes the fields directly, in the propOrder given
 * on the class. Setters carry validation annotations (required, key, string and integer bounds)
 * and declare PropertyValidationException, but their bodies here only assign. Subclasses fix the
 * type and data through the protected constructor. The key is rebuilt from fieldValidatorId on
 * each getKey call and copied back by setKeyProperties, so entity and key share only that id.
 */
package com.lorvemex.coreUI.fieldValidatorDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.core.xml.AnyTypeAdapter;
import com.lorvemex.coreUI.fieldValidatorSet.FieldValidatorSetKey;
import com.lorvemex.coreUI.fieldValidatorSet.IFieldValidatorSetKey;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Defines a field validator for use in field validator sets.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValidatorDefinition", namespace = "http://www.lorvemex.com/core", propOrder =
{"fieldValidatorId", "lastUpdated", "fieldValidatorType", "name", "priority", "fieldValidatorSetKey", "fieldValidationData", "prompt"})
@XmlRootElement(name = FieldValidatorDefinition.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public abstract class FieldValidatorDefinition
    implements IFieldValidatorDefinition, ITimestampedEntity
{
    private static final Logger logger = Logger
        .getLogger(FieldValidatorDefinition.class);

    private static final long serialVersionUID = 1L;
    
    // The element name and QName are used by @XmlRootElement here and by
    // FieldValidatorDefinitionKey.getKeyedEntityQName, which links a key back to this entity type.
    public static final String ENTITY_NAME = "fieldValidatorDefinition";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.FieldValidatorDefinition";
    // Pairs the data type name with the interface's class name; getEntityDataType returns this
    // single shared instance.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IFieldValidatorDefinition.class.getName());

    // Upper bounds used in the @ValidateString annotations on the setters; the id bound,
    // MAX_FIELD_VALIDATOR_ID_LENGTH, is defined on IFieldValidatorDefinition.
    public static final int MAX_FIELD_VALIDATOR_TYPE_LENGTH = 60;
    public static final int MAX_NAME_LENGTH = 30;

    
    @XmlElement(required = true)
    private String fieldValidatorId = null;

    
    @XmlElement(required = true)
    private String fieldValidatorType = null;

    
    @XmlElement(required = true)
    private String name = null;

    
    @XmlElement(required = true)
    private Integer priority = null;

    
    // Written under the element name fieldValidatorSetId, and type tells JAXB which concrete class
    // to build for this interface-typed field. It starts as an empty FieldValidatorSetKey rather
    // than null, so getFieldValidatorSetKey returns non-null until a caller sets null.
    @XmlElement(name = "fieldValidatorSetId", required = true, type = FieldValidatorSetKey.class)
    private IFieldValidatorSetKey fieldValidatorSetKey = new FieldValidatorSetKey();

    
    // AnyTypeAdapter lets JAXB marshal this interface-typed value; the element is not marked
    // required here, although the setter and getter carry @Required.
    @XmlJavaTypeAdapter(value = AnyTypeAdapter.class)
    private IFieldValidationData fieldValidationData = null;

    
    private String prompt = null;

    // Has no @XmlElement, but field access still maps it, and propOrder places it second, after
    // the id.
    private Date lastUpdated = null;
    
    // Excluded from XML and unrelated to fieldValidatorId, which is the key property.
    @XmlTransient
    private String id = null;
    
    
    /**
     * Creates a new FieldValidatorDefinition 
     */
    private FieldValidatorDefinition() {
        // Defaults the type to the entity name and leaves the validation data null.
        this(ENTITY_NAME, null);
    }
    

    /**
     * Creates a new FieldValidatorDefinition 
     */
    protected FieldValidatorDefinition(String fieldValidatorType, IFieldValidationData fieldValidationData) {
        // Both values may be null here; no check is made.
        this.fieldValidatorType = fieldValidatorType;
        this.fieldValidationData = fieldValidationData;
    }
    
    
    /**
     * @param fieldValidatorId
     *            the fieldValidatorId to set
     */
    @Required
    @Key
    @ValidateString(maxLength = MAX_FIELD_VALIDATOR_ID_LENGTH, minLength = 1)
    public void setFieldValidatorId(String fieldValidatorId)
        throws PropertyValidationException
    {
        // Stores the value as given; the 1 to MAX_FIELD_VALIDATOR_ID_LENGTH length rule is only
        // declared by the annotation.
        this.fieldValidatorId = fieldValidatorId;
    }

    public String getFieldValidatorId() {
        // Maps an unset id to "", unlike getKey, which passes the raw field and so can build a key
        // holding null.
        if (fieldValidatorId == null) {
            return "";
        }
        return fieldValidatorId;
    }

    
    /**
     * @param fieldValidatorType
     *            the fieldValidatorType to set
     */
    
    @Required
    @ValidateString(maxLength = MAX_FIELD_VALIDATOR_TYPE_LENGTH, minLength = 1)
    public void setFieldValidatorType(String fieldValidatorType)
        throws PropertyValidationException
    {
        this.fieldValidatorType = fieldValidatorType;
    }

    public String getFieldValidatorType() {
        if (fieldValidatorType == null) {
            return "";
        }
        return fieldValidatorType;
    }


    /**
     * @param name
     *            human readable name of this field validator
     */
    @Required
    @ValidateString(maxLength = MAX_NAME_LENGTH, minLength = 1)
    public void setName(String name)
        throws PropertyValidationException
    {
        this.name = name;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }


    /**
     * @param priority
     *            the priority to set
     */
    
    @ValidateInteger(minValue = 1)
    public void setPriority(int priority)
        throws PropertyValidationException
    {
        // The int is boxed into the Integer field, which stays null until this is first called.
        this.priority = priority;
    }

    public int getPriority() {
        // An unset priority reads as 0, below the minimum of 1 declared on setPriority, so 0 marks
        // "never set".
        if (priority == null) {
            return 0;
        }
        return priority;
    }


    /**
     * set validatorSetKey for the field validator.
     * 
     * @param fieldValidatorSetKey
     */
    @Required
    public void setFieldValidatorSetKey(IFieldValidatorSetKey fieldValidatorSetKey)
        throws PropertyValidationException
    {
        this.fieldValidatorSetKey = fieldValidatorSetKey;
    }

    public IFieldValidatorSetKey getFieldValidatorSetKey() {
        return fieldValidatorSetKey;
    }
    
    
    /**
     * @param fieldValidationData
     *            the fieldValidationData to set
     */
    @Required
    public void setFieldValidationData(IFieldValidationData fieldValidationData)
        throws PropertyValidationException
    {
        this.fieldValidationData = fieldValidationData;
    }

    @Override
    @Required
    public IFieldValidationData getFieldValidationData() {
        return fieldValidationData;
    }
    
    
    /**
     * @param prompt
     *            Field validator prompt.
     */
    public void setPrompt(String prompt)
        throws PropertyValidationException
    {
        this.prompt = prompt;
    }

    // May return null, unlike getName, which maps null to "".
    public String getPrompt() {
        return prompt;
    }

    
    public void setLastUpdated(Date lastUpdated)
        throws PropertyValidationException
    {
        this.lastUpdated = lastUpdated;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }
    
    
    @Override
    public IFieldValidatorDefinitionKey getKey() {
        // A new key object is built on every call, so changing the id later does not update keys
        // already handed out.
        return new FieldValidatorDefinitionKey(fieldValidatorId);
    }


    @Override
    public void setKeyProperties(IFieldValidatorDefinitionKey key) {
        // Copies only the id, bypassing setFieldValidatorId and its annotations; a null key throws
        // NullPointerException.
        this.fieldValidatorId = key.getFieldValidatorId();
    }
    
    
    // The transient id, kept apart from the key and never written to XML.
    public String getId() {
        return id;
    }

    
    public void setId(String id) {
        this.id = id;
    }


    public IApplicationProcessDataType getEntityDataType() {
        return ENTITY_DATA_TYPE;
    }
    
    
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
