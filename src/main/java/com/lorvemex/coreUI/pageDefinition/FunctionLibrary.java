/*
 * Describes one function library for page definitions: a name, a path and a library type, with
 * name and path bound from XML attributes. FunctionLibraryManager registers it under its name,
 * which serves as the expression prefix. It resolves functions from the path, treating the path as
 * a class name when the type is CLASS or the path starts with "class:".
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Functions library
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FunctionLibrary", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = FunctionLibrary.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class FunctionLibrary implements IFunctionLibrary, Serializable {
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "functionLibrary";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    
    @XmlAttribute
    public String path;
    
    @XmlAttribute
    public String name;
    
    /**
     * Defaults to CLASS, so a library whose path is a plain class name resolves without setting a
     * type.
     */
    private LibraryType type = LibraryType.CLASS;
    
    @Override
    public String getLibraryPath() {
        return path;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    /**
     * Stores the value as given; nothing here validates it or throws the declared exception.
     */
    public void setLibraryPath(String path) throws PropertyValidationException {
        this.path = path;
    }
    
    public void setName(String name) throws PropertyValidationException {
        this.name = name;
    }
    
    @Override
    public LibraryType getLibraryType() {
        return type;
    }
    
    public void setLibraryType(LibraryType libraryType) throws PropertyValidationException {
        this.type = libraryType;
    }
    
    /**
     * @see com.lorvemex.core.entities.IEntity#getEntityQName()
     */
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
