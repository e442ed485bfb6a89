package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.entities.IEntity;

import javax.xml.namespace.QName;

/**
 * A UrlParameter defines the mapping of parameter values from the client URL to the server.
 */
public interface IClientUrlParameter extends IEntity {
    /**
     * Client-side counterpart of IUrlParameter: it reads a value by expression and turns it into a
     * URL string.
     */
    final String ENTITY_NAME = "clientUrlParameter";
    /**
     * The namespace and prefix here must agree with the package-level XmlSchema, or marshalled XML
     * will not match.
     */
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for name */
    final String NAME_PROPERTY = "name";
    /** The property name for valueExpression */
    final String VALUE_PROPERTY = "value";
    /** The property name for defaultValue */
    final String DEFAULT_VALUE_PROPERTY = "defaultValue";
    /** The property name for concatenateValues */
    final String CONCATENATE_VALUES_PROPERTY = "concatenateValues";
    /** The property name for separator */
    final String SEPARATOR_PROPERTY = "separator";
    /** The property name for toStringExpression */
    final String TO_STRING_EXPRESSION_PROPERTY = "toStringExpression";


    /**
     * Gets the value of the name property.
     * The name of a URL Parameter
     *
     * @return The value of the name property
     */
    String getName();

    /**
     * Sets the value of the name property.
     * The name of a URL Parameter
     *
     * @param nameValue The new value of the name property
     */
    void setName(String nameValue);

    /**
     * Gets the value of the valueExpression property.
     * An expression used to retrieve the value of the parameter from a parameters object.
     *
     * @return The value of the valueExpression property
     */
    String getValueExpression();

    /**
     * Sets the value of the valueExpression property.
     * An expression used to retrieve the value of the parameter from a parameters object.
     *
     * @param valueExpressionValue The new value of the valueExpression property
     */
    void setValueExpression(String valueExpressionValue);

    /**
     * Gets the value of the defaultValue property.
     * A default value to be assigned to the parameter if no matching data is found.
     *
     * @return The value of the defaultValue property
     */
    String getDefaultValue();

    /**
     * Sets the value of the defaultValue property.
     * A default value to be assigned to the parameter if no matching data is found.
     *
     * @param defaultValueValue The new value of the defaultValue property
     */
    void setDefaultValue(String defaultValueValue);

    /**
     * Gets the value of the concatenateValues property.
     * If true, All the values will be concatenated into a single string seperated by the specified value, otherwise the value only of the first array, list or set will be used..
     *
     * @return The value of the concatenateValues property
     */
    boolean getConcatenateValues();

    /**
     * Sets the value of the concatenateValues property.
     * If true, All the values will be concatenated into a single string seperated by the specified value, otherwise the value only of the first array, list or set will be used..
     *
     * @param concatenateValuesValue The new value of the concatenateValues property
     */
    void setConcatenateValues(boolean concatenateValuesValue);

    /**
     * Gets the value of the separator property.
     * The separator to be placed between the elements of an array, list or set when they are to be concatenated into a single string for a URL.
     *
     * @return The value of the separator property
     */
    SeparatorType getSeparator();

    /**
     * Sets the value of the separator property.
     * The separator to be placed between the elements of an array, list or set when they are to be concatenated into a single string for a URL.
     *
     * @param separatorValue The new value of the separator property
     */
    void setSeparator(SeparatorType separatorValue);

    /**
     * Gets the value of the toStringExpression property.
     * Converts an object to a string. THe {0} in the pattern will be replaced by the parameter valule. (@see MessageFormat).
     *
     * @return The value of the toStringExpression property
     */
    String getToStringExpression();

    /**
     * Sets the value of the toStringExpression property.
     * Converts an object to a string. THe {0} in the pattern will be replaced by the parameter valule. (@see MessageFormat).
     *
     * @param toStringExpressionValue The new value of the toStringExpression property
     */
    void setToStringExpression(String toStringExpressionValue);

}
