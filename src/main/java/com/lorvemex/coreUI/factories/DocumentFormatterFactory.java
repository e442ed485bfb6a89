package com.lorvemex.coreUI.factories;

import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.IDocumentFormatter;
import com.lorvemex.coreUI.print.IDocumentFormatterFactory;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.views.ViewException;

import java.lang.reflect.Constructor;

/**
 * <p>Class description:
 * 
 * Document formatter implementation.
 * 
 * This instantiates the document formatter.
 * 
 * 
 */
public class DocumentFormatterFactory implements IDocumentFormatterFactory
{
    /** Factory instance object*/
    private static IDocumentFormatterFactory factory = null;
    /** Logging facility*/
    private static Logger logger = Logger.getLogger(DocumentFormatterFactory.class.getName());

    /**
     * Gets the document formatter factory. If no factory is specificed in the factories.properties
     * then the default instantiation is used.
     * 
     * @return the correct document formatter factory
     */
    public static IDocumentFormatterFactory getInstance() throws ViewException
    {
        // The factory is created on the first call and reused after that. The class name comes
        // from the factory properties and defaults to this class.
        if (factory == null)
        {
            String classname = PropertyRegistry.getFactoryClass("DocumentFormatterFactory", "com.lorvemex.coreUI.factories.DocumentFormatterFactory");
            try
            {
                Class factoryClass = Class.forName(classname);

                Constructor[] constructors = factoryClass.getConstructors();
                if (constructors.length > 0)
                {
                    // Only the first public constructor is used, with no arguments. Any failure
                    // falls back to the default factory instead of throwing.
                    factory = (IDocumentFormatterFactory) constructors[0].newInstance();
                }
                else
                {
                    logger.log(1000, "DocumentFormatterFactory.getInstance() - Failed to dynamically load factory: "+classname);
                    factory = new DocumentFormatterFactory();
                }
            }
            catch (Exception e)
            {
                logger.log(1000, "DocumentFormatterFactory.getInstance() - Failed to dynamically load factory: "+classname, e);
                factory = new DocumentFormatterFactory();
            }
        }
        return factory;
    }

    
    /**
     * <p>
     * Gets a document formatter.
     * 
     * @param aFormatterUrl the source for the item list formatter
     * @return the formatter for the given url, with the default theme
     */
    public IDocumentFormatter getFormatter(String aFormatterUrl)
    {
        // Null theme, parent theme and data formatter select the parser's defaults.
        return getFormatter(aFormatterUrl, null, null);
    }

    /**
     * <p>
     * Gets a document formatter.
     * 
     * @param aFormatterUrl the source for the item list formatter
     * @param aTheme the theme name
     * @param aParentTheme the parent theme name
     * @return the itemlist formatter for the given url & theme
     */
    public IDocumentFormatter getFormatter(String aFormatterUrl, String aTheme, String aParentTheme)
    {
        return getFormatter(aFormatterUrl, aTheme, aParentTheme, null);
    }
    
    /**
     * Gets a formatter for the url pass. The formatter used to build up dynamic text is the paseed here.
     * 
     * @param aFormatterUrl the url of the template used
     * @param aTheme the current theme name
     * @param aParentTheme the parent theme name
     * @param aDataFormatter the data formatter used to supplied result formatted data
     * @return the document formatter
     */
    public IDocumentFormatter getFormatter(String aFormatterUrl, String aTheme, String aParentTheme, IDataFormatter aDataFormatter)
    {
        return getFormatter(aFormatterUrl, aTheme, aParentTheme, aDataFormatter, false);
    }
    
    /**
     * Loads the template at the url into a document formatter.
     * 
     * @return the document formatter, or null if it could not be initialised
     */
    public IDocumentFormatter getFormatter(String aFormatterUrl, String aTheme, String aParentTheme, IDataFormatter aDataFormatter, boolean allowDatabasePromptLookup)
    {
        try
        {
            DocumentTemplateParser itemsFormatter;
            // If a data formatter is supplied, the template parser uses it. Otherwise the parser's
            // no-argument constructor applies its own default.
            if (aDataFormatter != null)
            {
                itemsFormatter = new DocumentTemplateParser(aDataFormatter);
            }
            else
            {
                itemsFormatter = new DocumentTemplateParser();
            }
            // The themes are set before loadTemplate, so the template is loaded with them in
            // place.
            itemsFormatter.setParentTheme(aParentTheme);
            itemsFormatter.setTheme(aTheme);
            IDocumentTemplate template = itemsFormatter.loadTemplate(aFormatterUrl);
            itemsFormatter.setTemplate(template);
            // This flag is set only after the template has loaded, so it has no effect on loading.
            itemsFormatter.setAllowDatabasePromptLookup(allowDatabasePromptLookup);
            return itemsFormatter;
        }
        catch (Exception e)
        {
            // Any failure, including a missing or unreadable template, is logged and gives null.
            // Callers must check for null.
            logger.log(1000, "Initialise itemlist formatter failed: "+StringUtils.expandExceptionMsg(e), e);
            return null;
        }
    }

}
