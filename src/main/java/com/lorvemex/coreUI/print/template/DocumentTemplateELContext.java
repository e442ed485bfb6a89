package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.el.IApplicationProcessELContext;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.FunctionMapper;
import javax.el.VariableMapper;

/**
 * 
 * EL Context used when evaluating document templates
 * 
 */
public class DocumentTemplateELContext extends ELContext implements IApplicationProcessELContext {

    /* Associated EL Evaluator */
    private IApplicationProcessELEvaluator evaluator;

    /** Variable Mapper */
    public DocumentTemplateELVariableMapper variableMapper = null;

    /** EL Resolver */
    public DocumentTemplateELResolver elResolver = null;

    /** EL Function Mapper */
    public DocumentTemplateELFunctionMapper functionMapper = null;

    /** Additional storage area that takes the same lifetime as the context */
    private Map<Object, Object> dataMap = null;

    /**
     * The variable mapper is given the evaluator and the function mapper this context, so both are
     * bound to this one context. The resolver has no link back.
     */
    public DocumentTemplateELContext(IDocumentTemplateELEvaluator evaluator) {
        this.evaluator = evaluator;
        this.variableMapper = new DocumentTemplateELVariableMapper(evaluator);
        this.elResolver = new DocumentTemplateELResolver();
        this.functionMapper = new DocumentTemplateELFunctionMapper(this);
    }

    /**
     * Accessor method to get the associated EL Evaluator
     */
    public IApplicationProcessELEvaluator getEvaluator(){
        return this.evaluator;
    }

    /** 
     * @inherited
     * @see javax.el.ELContext#getELResolver()
     */
    @Override
    public ELResolver getELResolver() {
        return this.elResolver;
    }

    /** 
     * @inherited
     * @see javax.el.ELContext#getFunctionMapper()
     */
    @Override
    public FunctionMapper getFunctionMapper() {
        return this.functionMapper;
    }

    /**
     * Return the Variable Mapper
     */
    @Override
    public VariableMapper getVariableMapper() {
        return this.variableMapper;
    }

    /**
     * Proxy method to the variable mapper
     */
    public List<String> getErrors(){
        // Delegates to the variable mapper, which holds the errors collected during evaluation.
        return this.variableMapper.getErrors();
    }

    /**
     * Return an array containing all the names of the variables added to the context.
     */
    public String[] getVariableNames(){
        // Copies the variable names into a new array, so later additions do not show in it.
        return this.variableMapper.getVars().keySet().toArray(new String[0]);
    }


    /**
     * Returns this context.
     */
    public ELContext getELContext() {
    	return this;
    }

    @Override
    public Object getData(Object key) {
        // Returns null both for a missing key and for a key stored with null.
        return (this.dataMap != null) ? this.dataMap.get(key) : null;
    }

    @Override
    public void setData(Object key, Object data) {
        // The map is created on first write. HashMap accepts a null key and null values.
        if (this.dataMap == null)
            this.dataMap = new HashMap<Object, Object>();
        this.dataMap.put(key, data);
    }

    /**
     * Accessor method to return the variable mapper
     */
    protected DocumentTemplateELVariableMapper getDocumentTemplateVariableMapper(){
        return this.variableMapper;
    }

    /**
     * Accessor method to return the variable resolver
     */
    protected DocumentTemplateELResolver getDocumentTemplateVariableResolver(){
        return this.elResolver;
    }
}
