package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.entities.IEntity;

import javax.xml.namespace.QName;

/**
 * A UrlParameter defines the mapping of parameter values from the client URL to the server.
 */
public interface IUrlParameter extends IEntity {
    /**
     * Server-side parameter mapping: it turns the client value into a Java object through
     * toValueExpression.
     */
    final String ENTITY_NAME = "urlParameter";
    final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");


    /** The property name for name */
    final String NAME_PROPERTY = "name";
    /** The property name for parameterFormat */
    final String PARAMETER_FORMAT_PROPERTY = "parameterFormat";
    /** The property name for concatenateValues */
    final String CONCATENATE_VALUES_PROPERTY = "concatenateValues";
    /** The property name for separator */
    final String SEPARATOR_PROPERTY = "separator";
    /** The property name for toValueExpression */
    final String TO_VALUE_EXPRESSION_PROPERTY = "toValueExpression";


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
     * Gets the value of the parameterFormat property.
     * The object type of the parameter
     *
     * @return The value of the parameterFormat property
     */
    @Deprecated
    ParameterFormat getParameterFormat();

    /**
     * Sets the value of the parameterFormat property.
     * The object type of the parameter
     *
     * @param parameterFormatValue The new value of the parameterFormat property
     */
    @Deprecated
    void setParameterFormat(ParameterFormat parameterFormatValue);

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
     * Gets the value of the toValueExpression property.
     * Converts an object to a java object. Expressions may be used to extract information of a particular object.
     *
     * @return The value of the toValueExpression property
     */
    String getToValueExpression();

    /**
     * Sets the value of the toValueExpression property.
     * Converts an object to a java object. Expressions may be used to extract information of a particular object.
     *
     * @param toValueExpressionValue The new value of the toValueExpression property
     */
    void setToValueExpression(String toValueExpressionValue);

}
