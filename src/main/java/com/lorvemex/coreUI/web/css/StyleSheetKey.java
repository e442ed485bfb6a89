/*
 * Key that identifies a stylesheet by a single path component, bound to XML by field access. The
 * path doubles as the key's primary ID, so setPrimaryId and getPrimaryId go through the path
 * accessors. Setting the path marks the key dirty.
 */
package com.lorvemex.coreUI.web.css;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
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
@XmlType(name = "StyleSheetKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "styleSheetKey", namespace = "http://www.lorvemex.com/core")
public class StyleSheetKey extends BaseEntityKey implements IStyleSheetKey{
    
    private static final Logger logger = Logger.getLogger(StyleSheetKey.class);
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "styleSheetKey";
    public static final javax.xml.namespace.QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    @XmlTransient
    private String styleSheetPath = null;

    public StyleSheetKey(){}
    
    public StyleSheetKey(String styleSheetPath)
    {
        this.styleSheetPath = styleSheetPath;
    }

    public String getStyleSheetPath()
    {
        // A null path reads as "", so getPrimaryId never returns null. getComponents, by contrast,
        // exposes the raw field, which may be null.
        return (styleSheetPath == null) ? ("") : (styleSheetPath);    }

    @Required
    @Key
    @ValidateString(maxLength = StyleSheet.MAX_STYLESHEET_PATH_LENGTH)
    public void setStyleSheetPath(String styleSheetPath) throws PropertyValidationException
    {
        this.styleSheetPath = styleSheetPath;
        markDirty();    }
    /** (non-Javadoc)
     * @see com.lorvemex.core.entities.IEntityKey#getKeyedEntityQName()
     */
    public javax.xml.namespace.QName getKeyedEntityQName()
    {
        // This is the QName of the keyed StyleSheet entity. getEntityQName, below, returns the
        // key's own QName instead.
        return StyleSheet.ENTITY_QNAME;
    }

    public String[][] getComponents()
    {
        // A single name/value pair. For example, the path "site/main" gives
        // {{"styleSheetPath","site/main"}}.
        String[][] components = {{"styleSheetPath", styleSheetPath}};
        return components;
    }

    @Override
    protected String getPrimaryId()
    {
        return getStyleSheetPath();
    }

    @Override
    protected void setPrimaryId(String primaryId) throws PropertyValidationException
    {
    	// Going through the setter means an ID set this way also marks the key dirty.
    	setStyleSheetPath(primaryId);
    }
    
    /**
     * return the entity qname for this keyedentity.
     * 
     */
	public QName getEntityQName() {
		// This is the key's own styleSheetKey QName, distinct from the StyleSheet QName that
		// getKeyedEntityQName returns.
		return ENTITY_QNAME;
	}

}
