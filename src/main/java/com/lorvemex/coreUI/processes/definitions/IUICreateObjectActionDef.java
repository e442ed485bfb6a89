package com.lorvemex.coreUI.processes.definitions;

/**
 * The definition for an action which creates an object to be used as input to another sub process UI.
 * 
 * 
 */
public interface IUICreateObjectActionDef extends IUIActionDef
{
    /**
     * Property name for the object class name.
     */
    public static final String OBJECT_CLASSNAME_PROPERTY = "objectClassname";
    
    /**
     * Property name for the objectXml.
     */
    public static final String OBJECT_XML_PROPERTY = "objectXml";
    
    /**
     * Getter for the objectClassname property.
     * 
     * @return Object classname;
     */
    public String getObjectClassname();
    
    /**
     * Setter for the objectClassname property.
     * 
     * @param objectClassname
     *            Object classname.
     */
    public void setObjectClassname( String objectClassname );
    
    /**
     * Getter for the objectXml property.
     * 
     * @return Xml.
     */
    public String getObjectXml();
    
    /**
     * Setter for the objectXml property.
     * 
     * @param objectXmlString
     *            Xml representing the object.
     */
    public void setObjectXml( String objectXmlString );
}
