/*
 * Holds a field validator set as an XML-bound entity: a setId key, a display name, an optional
 * prompt and a last-updated timestamp. JAXB reads fields directly, in the order setId,
 * lastUpdated, name, prompt, and skips the transient id. getKey wraps setId in a new
 * FieldValidatorSetKey and setKeyProperties copies it back. FieldValidatorDefinition holds such a
 * key in its fieldValidatorSetKey field, and that key's getKeyedEntityQName names this entity.
 */
package com.lorvemex.coreUI.fieldValidatorSet;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValidatorSet", namespace = "http://www.lorvemex.com/core", propOrder =
{"setId", "lastUpdated", "name", "prompt"})
@XmlRootElement(name = FieldValidatorSet.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FieldValidatorSet
    implements IFieldValidatorSet, ITimestampedEntity
{
    private static final Logger logger = Logger
        .getLogger(FieldValidatorSet.class);


    private static final long serialVersionUID = 1L;

    // Also returned by FieldValidatorSetKey.getKeyedEntityQName, which ties keys to this entity
    // type.
    public static final String ENTITY_NAME = "fieldValidatorSet";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");    
    
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.FieldValidatorSet";
    // Pairs the data type name with the interface's class name; getEntityDataType returns this
    // shared instance.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IFieldValidatorSet.class.getName());
    
    
    // FieldValidatorSetKey.setSetId uses the same bound, so entity and key both declare a setId of
    // 1 to 20 characters.
    public static final int MAX_SET_ID_LENGTH = 20;
    public static final int MAX_NAME_LENGTH = 30;

    
    @XmlElement(required = true)
    private String setId = null;

    
    @XmlElement(required = true)
    private String name = null;

    
    // Optional and not marked required in XML; no annotation on setPrompt constrains it.
    private String prompt = null;

    // Mapped by field access without @XmlElement, and listed second in propOrder.
    private Date lastUpdated = null;
    
    @XmlTransient
    private String id = null;
    
    
    /**
     * @param setId
     *            the setId to set
     */
    @Required
    @Key
    @ValidateString(maxLength = MAX_SET_ID_LENGTH, minLength = 1)
    public void setSetId(String setId)
        throws PropertyValidationException
    {
        // Stores the value unchecked; the required and length rules are only declared by the
        // annotations.
        this.setId = setId;
    }

    public String getSetId() {
        // An unset setId reads as "", while getKey passes the raw field and can wrap null.
        if (setId == null) {
            return "";
        }
        return setId;
    }

    
    /**
     * @param name
     *            the name to set
     */
    
    @Required
    @ValidateString(maxLength = MAX_NAME_LENGTH, minLength = 1)
    public void setName(String name)
        throws PropertyValidationException
    {
        this.name = name;
    }

    // The same null-to-"" rule as getSetId; a name of one character is the minimum the annotation
    // declares.
    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    
    /**
     * @param prompt
     *            the prompt to set
     */
    public void setPrompt(String prompt)
        throws PropertyValidationException
    {
        this.prompt = prompt;
    }

    // Returns null when no prompt was set.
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
    public IFieldValidatorSetKey getKey() {
        // A fresh key is made on each call, so keys already returned do not follow later setId
        // changes.
        return new FieldValidatorSetKey(setId);
    }


    @Override
    public void setKeyProperties(IFieldValidatorSetKey key) {
        // Writes the field directly, bypassing setSetId's annotations; a null key throws
        // NullPointerException.
        this.setId = key.getSetId();        
    }
    
    
    public String getId() {
        return id;
    }

    
    // Transient identifier, kept apart from setId and never marshalled.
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
