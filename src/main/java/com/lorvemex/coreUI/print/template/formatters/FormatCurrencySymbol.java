/*
 * Produces a currency symbol, not an amount, as a formatter element bound from template XML. The
 * value passed to format is ignored: the symbol comes from the resolved currency id, or from the
 * data formatter's base currency when no id is available. setDataFormatter must run before format,
 * and resolve may run first to evaluate the currencyId expression.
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
@XmlType(namespace = "http://www.vendor.example/core", name = FormatCurrencySymbol.ENTITY_NAME)
@XmlRootElement(namespace = "http://www.vendor.example/core", name = FormatCurrencySymbol.ENTITY_NAME)
public class FormatCurrencySymbol implements ICurrencyFormatter,IResolvingFormatter 
{	
	    private static final long serialVersionUID = 1L;

	
	/** The name that is going to be used in XML for this entity */
	public static final String ENTITY_NAME = "formatCurrencySymbol";

	/** The qualified name that is used in XML for this entity */
	public static final QName ENTITY_QNAME = new QName("http://www.vendor.example/core", ENTITY_NAME, "core");
        
        
        /**
         * The currency Id 
         *
         */
        @XmlAttribute
        private String currencyId = null;
         
         /**
          * Evaluated currency id, excluded from XML; it is set by resolve or copied from
          * currencyId on the first format call, and then kept.
          */
         @XmlTransient
        private String resolvedCurrencyId = null; 
        
        /**
         * The data formatter used for formatting
         */
        private transient IDataFormatter dataFormatter;
        
        /**
         * Constructor
         */
        public FormatCurrencySymbol()
        {
                
                
        }
        
        
        /**
         * Used when building the formatter in code rather than from XML; the id may still be an
         * expression that resolve evaluates.
         */
        public FormatCurrencySymbol(String currencyId)
        {
            this();     
            this.currencyId = currencyId;
        }
        
		
        
      
        
        @Override
        public void resolve(IDocumentTemplateELEvaluator evaluator) throws DocumentFormatException
        {
            try
            {
                // Only a non-null id is evaluated; an EL error is wrapped with the raw expression
                // text.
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
           return currencyId;
        }                
        
        
        /**
         * The value argument is not read, so null or a value of any type is accepted.
         */
        public String format(Object value) throws DocumentFormatException
        {
            // Checked first because the field is transient and is not populated from XML or by
            // deserialization.
            if (dataFormatter == null)
                throw new DocumentFormatException(
                    "FormattingError",
                    "FormatCurrencySymbol, data formatter must be set");
                                                           
            
            // Without a resolve call the raw currencyId is used, and that choice is kept for later
            // calls.
            if (resolvedCurrencyId == null)
                resolvedCurrencyId = currencyId;
            
             // Null or empty ids fall back to asking the data formatter for its base currency id
             // and then for that currency's symbol.
             if (resolvedCurrencyId == null || resolvedCurrencyId.length() == 0)                         
                return dataFormatter.getCurrencySymbol(dataFormatter.getBaseCurrencyId()); // no currency specified so use base.
             else
                return dataFormatter.getCurrencySymbol(resolvedCurrencyId);
         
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
