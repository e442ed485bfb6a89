/*
 * Turns a numeric value into an amount string without a currency symbol, as a formatter element
 * bound from template XML by JAXB field access. An IDataFormatter must be injected with
 * setDataFormatter before format is called, and resolve may be called first to evaluate the
 * currencyId attribute as an expression. format converts the value to a long and applies the
 * absolute-value and negate flags in that order. It then asks the data formatter for a plain
 * amount, or for a currency amount without symbol when a currency id is available.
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

/**
 * Formats amounts  - does not add the currency symbol
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace = "http://www.vendor.example/core", name = FormatAmount.ENTITY_NAME)
@XmlRootElement(namespace = "http://www.vendor.example/core", name = FormatAmount.ENTITY_NAME)
public class FormatAmount implements INumberFormatter, ICurrencyFormatter,IResolvingFormatter
{
        private static final long serialVersionUID = 1L;

	/** The name that is going to be used in XML for this entity */
	public static final String ENTITY_NAME = "formatAmount";

	/** The qualified name that is used in XML for this entity */
	public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core", ENTITY_NAME, "core");
        
        
        /**
         * The currency Id 
         *
         */
        @XmlAttribute
        private String currencyId = null;
        
            
        /**
         * Holds the evaluated currency expression and is not written to XML. It is set by resolve,
         * or copied from the raw currencyId by the first format call that finds it null. It is
         * then kept for later format calls until a resolve with a non-null currencyId overwrites
         * it.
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
        public FormatAmount()
        {
                
                
        }
        
        
        /**
         * Flags are stored boxed, so any not passed stay null, read as false through the getters,
         * and are left out when written back to XML.
         */
        public FormatAmount(boolean absValue)
        {
            this();
            this.absValue = absValue;
        }
        
        public FormatAmount(boolean absValue, boolean negate)
        {
            this(absValue);
            this.negate = negate;
        }
        /**
         * The integer flag is stored, but format does not read it.
         */
        public FormatAmount(boolean absValue, boolean negate, boolean integerValue)
        {
            this(absValue,negate);
            this.integerValue = integerValue;
        }
		
        @Override
        public void resolve(IDocumentTemplateELEvaluator evaluator) throws DocumentFormatException
        {
            try
            {
                // Without a currencyId nothing is evaluated and any earlier resolved value is
                // kept; an expression error is wrapped with the raw expression in the message.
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
        
        
        public void setAbsValue(boolean absValue)
        {
            this.absValue = absValue;
        }
        
        
        public boolean getAbsValue()
        {
           // An absent attribute counts as false.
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
            this.integerValue = integerValue;
        }
        
        
            public boolean getIntegerValue()
            {
               return false;
            }   
        
        
	/**
	 * Set currency id 
	 * 
	 * @param currencyId
	 */
	public void setCurrencyId(String currencyId) throws PropertyValidationException
	{
		this.currencyId = currencyId;
	}

	 
	/**
	 * Gets the currency Id this formatter will use
	 */
	public String getCurrencyId()
	{
            
            // Returns the raw attribute, which may be an unevaluated expression, not the resolved
            // id.
            return this.currencyId != null ? this.currencyId : null;
	}
	
	
	/**
	 * Formats the amount, using the currency if one is given
	 */
	public String format(Object value) throws DocumentFormatException
        {
            // The formatter field is transient, so it is not restored by deserialization or XML
            // binding and must be set again before use.
            if (dataFormatter == null)
                throw new DocumentFormatException(
                    "FormattingError",
                    "FormatAmount, data formatter must be set");
            
            // Zero passes through abs and negate unchanged.
            if (value == null)
            value = new Long(0); // if null then format as zero
            
            long val = 0;

            // Only Long and Double are accepted, and Integer, BigDecimal and other types throw. A
            // Double is truncated toward zero by the cast, so 12.9 becomes 12 and -3.7 becomes -3.
            if (value instanceof Long)
                val = ((Long)value).longValue();
            else if (value instanceof Double)
                val = (long)((Double)value).doubleValue();
            else
                throw new DocumentFormatException(
                            "FormattingError",
                            "FormatAmount not supported for '" + value.getClass().getName() + "'");
            
            // Abs runs before negate, so with both set every non-zero result is negative: 250 and
            // -250 both become -250.
            if (getAbsValue())            
                val = Math.abs(val);
            
            if (getNegate())            
                val = -val;
            
            // Without a prior resolve, the raw currencyId is used as it stands.
            if (resolvedCurrencyId == null)
                resolvedCurrencyId = currencyId;
            
            // An empty id is treated like no id and gives a plain amount; otherwise the amount is
            // formatted for that currency without its symbol.
            if (resolvedCurrencyId == null || resolvedCurrencyId.length() == 0)            
                return dataFormatter.formatAmount(val);
            else            
                return dataFormatter.formatCurrencyAmountNoSymbol(val,resolvedCurrencyId);
        }
        
    
        /**
         * Set the data formatter to use for formatting
         */
        public void setDataFormatter(IDataFormatter dataFormatter)
        {
            this.dataFormatter = dataFormatter;
        }
        
        public QName getEntityQName()
        {
            return ENTITY_QNAME;
        }
        
}
