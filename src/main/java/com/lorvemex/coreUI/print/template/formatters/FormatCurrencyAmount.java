/*
 * Formats a numeric value as a currency amount through an injected IDataFormatter, as a formatter
 * element bound from template XML by JAXB field access. Callers set the data formatter, may call
 * resolve to evaluate the currencyId expression, and then call format. format converts the value
 * to a long, applies abs and then negate, and picks the one- or two-argument formatCurrencyAmount
 * depending on whether a currency id is available. Unlike FormatAmount, the data formatter's
 * currency-amount call is used in both branches.
 */
package com.lorvemex.coreUI.print.template.formatters;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.template.IDocumentTemplateELEvaluator;

import javax.el.ELException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.vendor.example/core", name = FormatCurrencyAmount.ENTITY_NAME)
@XmlRootElement(namespace = "http://www.vendor.example/core", name = FormatCurrencyAmount.ENTITY_NAME)
public class FormatCurrencyAmount implements IFormatter, INumberFormatter, ICurrencyFormatter,IResolvingFormatter
{
	    private static final long serialVersionUID = 1L;

	
	/** The name that is going to be used in XML for this entity */
	public static final String ENTITY_NAME = "formatCurrencyAmount";

	/** The qualified name that is used in XML for this entity */
	public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core", ENTITY_NAME, "core");
        
        
        /**
         * The currency Id 
         *
         */
        @XmlAttribute
        private String currencyId = null;
         
        /**
         * Evaluated currency id, excluded from XML. It is filled by resolve or, failing that, from
         * the raw attribute by the first format call, and then reused by later calls.
         */
        @XmlTransient
        private String resolvedCurrencyId = null; 
        
        /**
         * The abs number
         */
        @XmlAttribute        
        private Boolean absValue = null;

        /**
         * Will negate the values
         */
        @XmlAttribute
        private Boolean negate = null;
        
        /**
         * Integer value flag; getIntegerValue always returns false
         */
        @XmlAttribute
        private Boolean integerValue = null;
        
        /**
         * The data formatter used for formatting
         */
        private transient IDataFormatter dataFormatter;
        
        /**
         * Constructor
         */
        public FormatCurrencyAmount()
        {
                
                
        }
        
        
        /**
         * Sets the currency expression; flags left unset stay null and read as false.
         */
        public FormatCurrencyAmount(String currencyId)
        {
            this();     
            this.currencyId = currencyId;
        }
        
        
        public FormatCurrencyAmount(boolean absValue)
        {
            this();
            this.absValue = absValue;
        }
        
        public FormatCurrencyAmount(boolean absValue, boolean negate)
        {
            this(absValue);
            this.negate = negate;
        }
        /**
         * Chains through the currency constructor, so both the id and the abs flag are set and
         * negate stays unset.
         */
        public FormatCurrencyAmount(String currencyId,boolean absValue)
        {
            this(currencyId);     
            this.absValue = absValue;
        }
	
        
        @Override
        public void resolve(IDocumentTemplateELEvaluator evaluator) throws DocumentFormatException
        {
            try
            {
                // A null currencyId leaves any earlier resolved id untouched; an EL failure
                // becomes a DocumentFormatException naming the raw expression.
                if (currencyId != null)
                    resolvedCurrencyId = evaluator.evaluateString(currencyId);
            }
            catch (ELException ele)
            {
                throw new DocumentFormatException(
                    ele,
                    "FormattingError",
                    "Error resolving currency expression '" + currencyId + "'");
            }
        }
        
        
         
        public void setCurrencyId(String currencyId) throws PropertyValidationException
        {
            this.currencyId = currencyId;
        }

        public String getCurrencyId()
        {
           // Returns the unevaluated attribute, not the resolved id.
           return currencyId;
        }  

        public void setAbsValue(boolean absValue)
        {
            this.absValue = absValue;
        }
        
        
        public boolean getAbsValue()
        {
           return (absValue != null ? absValue.booleanValue() : false);                    
        }
      
        
        public void setNegate(boolean negate)
        {
            this.negate = negate;
        }
        
        
            public boolean getNegate()
            {
               return (negate != null ? negate.booleanValue() : false);
            }   
        
        public void setIntegerValue(boolean integerValue)
        {
            // Stored and written to XML, but format never reads it.
            this.integerValue = integerValue;
        }
        
        
            public boolean getIntegerValue()
            {
               return false;
            }   
        
        @Override
        public String format(Object value) throws DocumentFormatException
        {
            // Must be set after construction or deserialization, since the field is transient and
            // not bound from XML.
            if (dataFormatter == null)
                throw new DocumentFormatException(
                    "FormattingError",
                    "FormatCurrencyAmount, data formatter must be set");
            
            if (value == null)
            value = new Long(0); // if null then format as zero
            
            long val = 0;

            // Only Long or Double pass. The cast truncates a Double toward zero, so 99.99 becomes
            // 99, and any other type, Integer included, throws.
            if (value instanceof Long)
                val = ((Long)value).longValue();
            else if (value instanceof Double)
                val = (long)((Double)value).doubleValue();
            else
                throw new DocumentFormatException(
                            "FormattingError",
                            "FormatCurrencyAmount not supported for '" + value.getClass().getName() + "'");
            
            // Abs is applied before negate: with both flags, 40 and -40 each end as -40; with only
            // negate, -40 becomes 40.
            if (getAbsValue())            
                val = Math.abs(val);
            
             if (getNegate())            
                val = -val;
            
            // Falls back to the raw attribute when resolve was not called, and the value then
            // sticks for later calls.
            if (resolvedCurrencyId == null)
                resolvedCurrencyId = currencyId;
            
             // An empty string is treated the same as no currency.
             if (resolvedCurrencyId == null || resolvedCurrencyId.length() == 0)                         
                return dataFormatter.formatCurrencyAmount(val); // no currency specified so use base.
             else
                return dataFormatter.formatCurrencyAmount(val,resolvedCurrencyId);
         
        }
        
    
        /**
         * Set the data formatter to use for formatting
         */
        @Override
        public void setDataFormatter(IDataFormatter dataFormatter)
        {
            this.dataFormatter = dataFormatter;
        }
        
        public QName getEntityQName()
        {
            return ENTITY_QNAME;
        }
        
}
