package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.el.ApplicationProcessFunctionMapper;
import com.lorvemex.core.el.IApplicationProcessELContext;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.IDataFormatter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;

/**
 * This function mapper implementation allows functions available
 * within EL expressions to be resolved to a set function.  Supports:
 *  ${fn:function(arg1, arg2)}
 * 
 */
public class DocumentTemplateELFunctionMapper extends ApplicationProcessFunctionMapper {
	
    /* Logger */
    private static Logger logger = Logger.getLogger(DocumentTemplateELFunctionMapper.class.getName());

    /**
     * Create a new function mapper which maps functions to methods
     */
    public DocumentTemplateELFunctionMapper(IApplicationProcessELContext context){
        super(context);
    }

    /**
     * @inherited
     * @see javax.el.FunctionMapper#resolveFunction(java.lang.String, java.lang.String)
     */
    @Override
    public Method resolveFunction(String prefix, String name) {
    	// try core base EL function mapper
        Method m = super.resolveFunction(prefix, name);
        // Functions from the base mapper take precedence over the static methods found here.
        if (m != null){
            return m;
        }
        // try all public static methods
        for (Method  method : DocumentTemplateELFunctionMapper.class.getMethods()) {
            // The prefix is ignored here, so any prefix reaches these methods. Matching is by name
            // only. getMethods also lists public static methods inherited from the superclass, and
            // among overloads the first one returned wins, in an order Class.getMethods does not
            // specify.
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers())){
                if (method.getName().equals(name)){
                    return method;
                }
            }
        }
        // Unknown names are logged at level 800 and resolve to null.
        logger.log(800, "resolveFunction() '"+(prefix != null ? prefix+":" : "")+name+"' function not recognised");
        return null;
    }

    /************************************** functions ***************************************/

    public static String padLeftZeros(Object value, int length) {
        // The value is converted with toString below, so null is passed on as null rather than
        // "null".
        return StringUtils.padLeftZeros(toString(value), length);
    }

    public static String padRightZeros(Object value, int length) {
        return StringUtils.padRightZeros(toString(value), length);
    }

    public static String padLeft(Object value, int length) {
        return StringUtils.padLeft(toString(value), length);
    }

    public static String padRight(Object value, int length) {
        return StringUtils.padRight(toString(value), length);
    }

    public static String centre(Object value, int length) {
        return StringUtils.centre(toString(value), length);
    }


    public static String fill(char ch, int length) {
        return StringUtils.fill(ch, length);
    }

    public static String manglePAN(String pan){
        return StringUtils.manglePAN(pan);
    }

    /*
     * Format a date "YYMMDDHHMMSS"
     */
    public static String formatYYMMDDhhmmss(Date date) {
        // Null dates give an empty string instead of reaching DateUtils.
        return (date != null) ? DateUtils.formatYYMMDDhhmmss(date) : "";
    }

    /*
     * Format a date as "YYMMDD Format"
     */
    public static String formatYYMMDD(Date date){
        return (date != null) ? DateUtils.formatYYMMDD(date) : "";
    }

    /*
     * Format a date as "DDMMYY Format"
     */
    public static String formatDDMMYY(Date date){
        return (date != null) ? DateUtils.formatDDMMYY(date) : "";
    }

    /**
     * Format a date as "HHMM Format"
     */
    public static String formathhmm(Date date){
        return (date != null) ? DateUtils.formathhmm(date) : "";
    }

    /**
     * Format a date as "HHMMSS Format"
     */
    public static String formathhmmss(Date date){
        return (date != null) ? DateUtils.formathhmmss(date) : "";
    }

    /**
     * Formats a date the correct way for the current locale.
     */
    public static String formatShortDate(IDataFormatter formatter, Date date){
        // The formatter is read only when the date is non-null, so it must be non-null in that
        // case.
        return (date != null) ? DateUtils.formatShortDate(formatter.getLocale(), date) : "";
    }
    
    /**
     * Formats a time the correct way for the current locale. 
     */
    public static String formatShortTime(IDataFormatter formatter, Date date){
        return (date != null) ? DateUtils.formatShortTime(formatter.getLocale(), date) : "";
    }
    
    /**
     * Returns the string value of the object, or null when the object is null
     */
    public static String toString(Object value){
        if (value != null){
            // String.valueOf would turn a null object into "null". The check returns null instead.
            return String.valueOf(value);
        }else {
            return null;
        }
    }

    public static void main(String[] args) {
    }
}
