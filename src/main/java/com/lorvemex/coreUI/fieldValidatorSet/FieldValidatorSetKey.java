/*
 * Identifies a FieldValidatorSet by its single component, setId, on top of BaseEntityKey. The
 * field is @XmlTransient, so it is not written as its own element. getPrimaryId and setPrimaryId
 * map the base class's primary id onto setId, and getComponents lists it as a name/value pair.
 * FieldValidatorDefinition stores this key to refer to the set it belongs to.
 */
package com.lorvemex.coreUI.fieldValidatorSet;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FieldValidatorSetKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FieldValidatorSetKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FieldValidatorSetKey
	extends BaseEntityKey
	implements IFieldValidatorSetKey
{
	private static final long serialVersionUID = 1L;
	
	public static final String ENTITY_NAME = "fieldValidatorSetKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreUI.FieldValidatorSetKey";
	
	@XmlTransient
	private String setId = null;
	
    public FieldValidatorSetKey()
    {
        super();
    }

    /**
     * Assigns directly, so building a key with an id does not mark it dirty.
     */
    public FieldValidatorSetKey (String setId) {
        super();

        this.setId = setId;
    }
    
    @Override
    public QName getKeyedEntityQName() {
        // Names the keyed entity, FieldValidatorSet, rather than this key's own QName.
        return FieldValidatorSet.ENTITY_QNAME;
    }
    
    /**
     * @param setId
     *            the setId to set
     */
    @Required
    @Key
    @ValidateString(maxLength = FieldValidatorSet.MAX_SET_ID_LENGTH, minLength = 1)
    public void setSetId(String setId)
        throws PropertyValidationException
    {
        this.setId = setId;
        // Flags the key as changed after assignment; setPrimaryId also takes this path.
        markDirty();
    }

    @Override
    public String getSetId() {
        return setId;
    }
    
    /**
     * One row per component; for setId "S1" it returns {{"setId","S1"}}, with a null value while
     * unset.
     */
    public String[][] getComponents() {
        String[][] components = {
           {"setId",setId}
        };
        return components;
    }

    protected String getPrimaryId() {
        return getSetId();
    }

    /**
     * Delegates to setSetId so the declared validation and markDirty apply here too.
     */
    protected void setPrimaryId(String primaryId) throws PropertyValidationException {
        setSetId(primaryId);
    }
    
    
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
