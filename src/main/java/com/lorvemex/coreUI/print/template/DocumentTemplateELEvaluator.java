package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.application.process.ELContext;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IELContext;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.el.IApplicationProcessELContext;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.util.List;
import java.util.Map;

import javax.el.ELException;
import javax.el.ExpressionFactory;
import javax.el.PropertyNotFoundException;
import javax.el.ValueExpression;

/**
 * An EL expression evaluator implementation used for document template EL evaluation
 *
 */
public class DocumentTemplateELEvaluator implements IDocumentTemplateELEvaluator, IApplicationProcessELEvaluator {

    /** Version ID */
    public static final long serialVersionUID = 1L;

    /** The EL Context associated with this evaluator */
    private DocumentTemplateELContext elContext = null;

    /* Logger */
    private static Logger logger = Logger.getLogger(DocumentTemplateELEvaluator.class.getName());

    /** Expression Factory (Used for evaluating expressions) */
    private ExpressionFactory elExpressionFactory;

    /**
     * Create a document template ELEvaluator
     */
    public DocumentTemplateELEvaluator() {
        // The shared context is used only to obtain the expression factory. One is made when none
        // exists, and a failure to get it is reported as NullPointerException.
        IELContext elContext = ELContext.getContext();
        if (elContext == null) {
            ELContext.makeContext();
            elContext = ELContext.getContext();
            if (elContext == null)
                throw new NullPointerException("DocumentTemplateELEvaluator could not get EL Context");
        }
        this.elExpressionFactory = elContext.getELExpressionFactory();
        // Created last and handed this evaluator before construction finishes, which the context
        // passes on to its variable mapper.
        this.elContext = new DocumentTemplateELContext(this);
    }

    /**
     * Create a document template ELEvaluator using the supplied expression factory.
     */
    public DocumentTemplateELEvaluator(ExpressionFactory elExpressionFactory) {
        // The factory is not checked, so a null factory fails only on the first evaluation.
        this.elExpressionFactory = elExpressionFactory;
        this.elContext = new DocumentTemplateELContext(this);
    }

    /**
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator#getELContext()
     */
    @Override
    public javax.el.ELContext getELContext(){
        return this.elContext;
    }

    /**
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#getContext()
     */
    @Override
    public IApplicationProcessELContext getContext() {
        return this.elContext;
    }

    /**
     * Evaluate a String EL expression. If expression == null method
     * will return "". If expression does not contain "#{" or "${"
     * the method will return expr unchanged. Otherwise expr will be evaluated to
     * (String). If there is an expression error, it throws ELException
     * with message as an error from the stack.
     *
     * @throws ELException
     */
    @Override
    public String evaluateString(String expression) throws ELException {
        String result;
        if (expression == null){
            result = "";
        }else if (expression.length() > 3 && (expression.contains("#{") || expression.contains("${"))){
            // Same step as in the other evaluate methods, taken before the expression is built, so
            // checkErrors afterwards looks only at this evaluation.
            this.clearErrors();
            ValueExpression expr = this.elExpressionFactory.createValueExpression(this.elContext, expression, String.class);
            result = (String)expr.getValue(this.elContext);
            this.checkErrors();
        }else {
            // expr will not be expression (or, we cannot tell), so return unchanged
            result = expression;
        }
        return result;
    }

    /**
     * Evaluate a Boolean EL expression (Throws ELException)
     */
    @Override
    public boolean evaluateBoolean(String expression) throws ELException {
        // A null expression yields false without any evaluation.
        boolean result = false;
        if (expression != null){
            this.clearErrors();
            ValueExpression expr = this.elExpressionFactory.createValueExpression(this.elContext, expression, Boolean.class);
            result = ((Boolean)expr.getValue(this.elContext)).booleanValue();
            this.checkErrors();
        }
        return result;
    }

    /**
     * Evaluate an EL expression
     * 
     * @throws ELException
     */
    @Override
    public Object evaluate(String expression) throws ELException {
        Object result;
        if (expression != null){
            this.clearErrors();
            // Unlike evaluateString, the text is passed through ELUtils.createELExpression before
            // parsing.
            ValueExpression expr = this.elExpressionFactory.createValueExpression(this.elContext, ELUtils.createELExpression(expression), Object.class);
            result = expr.getValue(this.elContext);
            this.checkErrors();
        }else {
            result = null;
        }
        return result;
    }


    /** 
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator#addInputData(com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public void addInputData(IApplicationProcessData inputData) {
        this.elContext.getDocumentTemplateVariableMapper().addData(inputData);
    }
    
    public void addInputData(Map<String, Object> map){
        this.elContext.getDocumentTemplateVariableMapper().addData(map);
    }

    /**
     * Add an item of input data using the supplied variable name.
     * If there is an existing object with the same name it is simply replaced. 
     */
    @Override
    public void addInputData(String variableName, Object data) {
        this.elContext.getDocumentTemplateVariableMapper().addData(variableName, data);
    }
    
    /**
     * Remove an item of input data using the same variable name.
     */
    @Override
    public void removeInputData(String variableName) {
        this.elContext.getDocumentTemplateVariableMapper().removeData(variableName);
    }
    
    /**
     * Add the specified data using the supplied variable name.
     * The data added in this manner is NOT dynamic data; dynamic data
     * is held in a different structure by the variable mapper.
     */
    @Override
    public void putInputData(String variableName, Object data) {
        this.elContext.getDocumentTemplateVariableMapper().put(variableName, data);
    }

    /**
     * Remove an item of input data using the same variable name.
     */
    @Override
    public void removePutInputData(String variableName) {
        this.elContext.getDocumentTemplateVariableMapper().remove(variableName);
    }
    
    /**
     * Add the specified data using the supplied variable name.
     * The data added in this manner is dynamic data; it is held in
     * a different structure by the variable mapper.
     */
    @Override
    public void putDynamicInputData(String variableName, Object data) {
        this.elContext.getDocumentTemplateVariableMapper().putDynamic(variableName, data);
    }

    /**
     * Remove an item of input data using the same variable name.
     */
    public void removePutDynamicInputData(String variableName) {
        this.elContext.getDocumentTemplateVariableMapper().removeDynamic(variableName);
    }
    
    /** 
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#getInputData(java.lang.String)
     */
    @Override
    public Object getInputData(String variableName) {
        return this.elContext.getDocumentTemplateVariableMapper().get(variableName);
    }

    /** 
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator#addEntityReferenceGroup(IEntityReferenceGroup)
     */
    @Override
    public void addEntityReferenceGroup(IEntityReferenceGroup group) {
        this.elContext.getDocumentTemplateVariableMapper().addEntityReferenceGroup(group);
    }
    
    /** 
     * @inherited
     * @see com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator#removeEntityReferenceGroup(IEntityReferenceGroup)
     */
    @Override
    public boolean removeEntityReferenceGroup(IEntityReferenceGroup group) {
        return this.elContext.getDocumentTemplateVariableMapper().removeEntityReferenceGroup(group);
    }
    
    /**
     * Clears the data held by the variable mapper of the context.
     */
    public void clear(){
        this.elContext.getDocumentTemplateVariableMapper().clear();
    }
    
    
    /** 
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#addInputData(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessDataType[])
     */
    @Override
    public void addInputData(IApplicationProcessData data, IApplicationProcessDataType[] dataTypes) {
        this.elContext.getDocumentTemplateVariableMapper().addData(data, dataTypes);
    }
    
    /** 
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#addInputData(java.lang.String, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public void addInputData(String scope, IApplicationProcessData data) {
        throw new IllegalArgumentException("Not Implemented");
    }
    
    /** 
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#setOutputData(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessDataType[])
     */
    @Override
    public void setOutputData(IApplicationProcessData outputData, IApplicationProcessDataType[] outputTypes) {
        throw new IllegalArgumentException("Not Implemented");
    }
    
    /** 
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#getOutputData()
     */
    @Override
    public IApplicationProcessData getOutputData() {
        throw new IllegalArgumentException("Not Implemented");
    }

    /**
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#evaluate(java.lang.String, java.lang.String)
     */
    @Override
    public Object evaluate(String expression, String expectedReturnType) throws Exception {
        Object result;
        if (expression != null){
            // Null gives null. Otherwise evaluateGet does the work, and it expects a non-null
            // expression.
            result = this.evaluateGet(expression, expectedReturnType);
        }else {
            result = null;
        }
        return result;
    }
    
    /**
     * Evaluate the given expression, converting the return type to the given expected type.
     */
    @Override
    public Object evaluateGet(String expression, String expectedReturnType) throws Exception {
        // get expression value
        Object value = null;
        // A whole "${...}" is looked up as a single variable and returned without conversion to
        // expectedReturnType.
        if (expression.startsWith("${") && expression.endsWith("}")){
            // process as variable name - attempt lookup
            value = this.evaluateVariable(expression);
        }else {
            // expression is normal EL expression or just a string value - resolve any
            // placeholders and attempt to evaluate
            expression = StringUtils.resolvePlaceholders(expression);
            // Same call as clearErrors, with the returned list discarded.
            this.elContext.getErrors();
            ValueExpression fromExpr = this.elExpressionFactory.createValueExpression(this.elContext, ELUtils.createELExpression(expression), Object.class);
            value = fromExpr.getValue(this.elContext);
            // now convert to expected type
            value = ELUtils.convertType(value, expectedReturnType);
            // Checked after conversion, so errors recorded during getValue still throw even though
            // a value was produced.
            this.checkErrors();
        }
        // return value
        return value;
    }

    /**
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#evaluateSet(java.lang.Object, java.lang.String)
     */
    @Override
    public void evaluateSet(Object value, String expression) throws Exception {
        // clear current errors - any new one is from setValue
        this.elContext.getErrors();
        // The text is wrapped by ELUtils.createELExpression, and setValue writes through this
        // context's resolvers.
        ValueExpression toExpr = this.elExpressionFactory.createValueExpression(this.elContext, ELUtils.createELExpression(expression), Object.class);
        // set value to expression
        toExpr.setValue(this.elContext, value);
        // check for errors
        this.checkErrors();
    }
    
    /**
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#evaluateVariableOrExpression(java.lang.String, java.lang.String)
     */
    @Override
    public Object evaluateVariableOrExpression(String input, String expectedReturnType) {
        // Null or empty input yields null.
        if (input == null || input.length() == 0){
            return null;
        }
        // Dispatch by prefix. A quoted value such as "\"abc\"" gives abc, with the first and last
        // characters dropped and at least three characters needed. "%=" forces evaluation of the
        // rest, "#{" evaluates the whole input, and "${" is a variable lookup. Anything else,
        // including "\"\"", is returned unchanged.
        Object value = null;
        // treat input as expression or string (if right formatted...)
        if (input.startsWith("\"") && input.length() > 2){
            // its a string (does NOT convert to expected return type)
            value = input.substring(1, input.length()-1);
        }else if (input.startsWith("%=")){
            // its expression (force)
            try {
                // Failures are logged and swallowed, so the caller gets null. Missing properties
                // log at level 300, other failures at 1000.
                value = this.evaluate(input.substring(2), expectedReturnType);
            }catch (PropertyNotFoundException pnfe){
                logger.log(300, "Error evaluating expression:'"+input+"'", pnfe);
            }catch (Throwable thr){
                logger.log(1000, "Error evaluating expression:'"+input+"'");
            }
        }else if (input.startsWith("#{") && input.length() > 3){
            // attempt expression evaluate
            try {
                // The whole input, delimiters included, is evaluated, with the same error handling
                // as the "%=" branch.
                value = this.evaluate(input, expectedReturnType);
            }catch (PropertyNotFoundException pnfe){
                logger.log(300, "Error evaluating expression:'"+input+"'", pnfe);
            }catch (Throwable thr){
                logger.log(1000, "Error evaluating expression:'"+input+"'", thr);
            }
        }else if (input.startsWith("${") && input.length() > 3){
            // process as variable name
            value = this.evaluateVariable(input);
        }else {
            // treat as simple string value (NOT converted to expected type)
            value = input;
        }
        // finally return the value
        return value;
    }
    
    /**
     * @inherited
     * @see com.lorvemex.core.el.IApplicationProcessELEvaluator#setVariableOrExpression(java.lang.Object, java.lang.String)
     */
    @Override
    public void setVariableOrExpression(Object value, String expression) {
        throw new IllegalArgumentException("Not Implemented");
    }
    
    /**
     * Evaluate the variable name (eg. ${Deposit}). It will be resolved with the variable mapper;
     * if no value is found the input is resolved as a single placeholder.
     */
    private Object evaluateVariable(String input){
        // Strips the two-character opener and the closing brace, e.g. "${Deposit}" gives
        // "Deposit", before ELUtils shortens the name.
        String variableName = input.substring(2, input.length()-1);
        variableName = ELUtils.getShortVariableName(variableName);
        Object value = this.elContext.getDocumentTemplateVariableMapper().get(variableName);
        // A null from the mapper, whether the name is missing or stored as null, falls back to
        // placeholder resolution of the original "${...}" text.
        if (value == null){
            value = StringUtils.resolveSinglePlaceholder(input);
        }
        // return 
        return value;
    }

    /**
     * Clear All the Errors
     */
    private void clearErrors(){
        this.elContext.getErrors();
    }

    /**
     * Check the EL Context Errors.  If there are errors throw an EL Exception
     */
    private void checkErrors() throws ELException {
        // Null means no errors. Any other list is joined with "; ", e.g. ["a", "b"] gives "a; b",
        // and thrown as PropertyNotFoundException, a subclass of ELException.
        List<String> errors = this.elContext.getErrors();
        if (errors != null){
            String all = "";
            for (int i = 0; i < errors.size(); i++){
                if (i > 0){
                    all += "; ";
                }
                all += errors.get(i);
            }
            throw new PropertyNotFoundException(all);
        }
    }

    /**
     * Evaluate the return type of an EL expression
     */
    public Class evaluateType(String expression) throws Exception {
        Class result = Object.class;   // Default
        if (expression != null){
            this.clearErrors();
            ValueExpression expr = this.elExpressionFactory.createValueExpression(this.elContext, ELUtils.createELExpression(expression), Object.class);
            // The type is resolved through this context's resolvers and errors are not
            // checked. A null expression gives Object.class.
            result = expr.getType(this.elContext);
        }
        return result;
    }
}
