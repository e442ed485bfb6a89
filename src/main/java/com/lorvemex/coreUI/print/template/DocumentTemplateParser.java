/*
 * Builds an output print document from a document template by walking its elements, cloning each
 * visible one and resolving its expressions against variables held in one shared evaluator. A
 * caller sets a template, which loads message bundles and merges column definitions from included
 * templates. The caller then adds input variables and calls parse for the whole document, or
 * format and formatRows for one item. Table templates iterate a list expression, bind each item to
 * a list variable and pick format entries by entity name, class name and applicability expression.
 * Included templates are loaded once per URL, with a database fallback.
 */
package com.lorvemex.coreUI.print.template;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.localisation.IResourceBundle;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.localisation.ResourceBundleManager;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.basket.IItemWithLineNumber;
import com.lorvemex.coreUI.basket.IModifierWithLineNumber;
import com.lorvemex.coreUI.format.DataFormatter;
import com.lorvemex.coreUI.format.DataFormatterFunctionMapper;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.pageDefinition.IMessage;
import com.lorvemex.coreUI.pageDefinition.IPageDefinition;
import com.lorvemex.coreUI.pageDefinition.IPageDefinitionServer;
import com.lorvemex.coreUI.pageDefinition.IPageElement;
import com.lorvemex.coreUI.pageDefinition.IPageElementList;
import com.lorvemex.coreUI.pageDefinition.ITextElement;
import com.lorvemex.coreUI.pageDefinition.PageDefinition;
import com.lorvemex.coreUI.pageDefinition.PageDefinitionServer;
import com.lorvemex.coreUI.print.Container;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.IBarcodeElement;
import com.lorvemex.coreUI.print.IColumn;
import com.lorvemex.coreUI.print.IColumnDef;
import com.lorvemex.coreUI.print.IColumnDefList;
import com.lorvemex.coreUI.print.IContainer;
import com.lorvemex.coreUI.print.IFormatItem;
import com.lorvemex.coreUI.print.IImageElement;
import com.lorvemex.coreUI.print.ILine;
import com.lorvemex.coreUI.print.IOverlayElement;
import com.lorvemex.coreUI.print.IPage;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.IRow;
import com.lorvemex.coreUI.print.ITable;
import com.lorvemex.coreUI.print.PrintDocument;
import com.lorvemex.coreUI.print.Row;
import com.lorvemex.coreUI.print.Table;
import com.lorvemex.coreUI.print.template.formatters.IFormatter;
import com.lorvemex.coreUI.print.template.formatters.IResolvingFormatter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import javax.el.ELException;
import javax.el.PropertyNotFoundException;

/**
 * This class allows documents to be composed into a tree structure containing
 * text, images and tables. The document is based on a template and can be populated with data.
 * The document template can be defined with style expressions and message resources.
 */
public class DocumentTemplateParser implements ITemplatableDocumentFormatter
{
    private static final Logger logger = Logger.getLogger(DocumentTemplateParser.class.getName());

    /**
     * Read once when the class loads. findApplicableFormat uses it only to pick the log level for
     * a failed applicability expression: 1000 when set and 300 otherwise.
     */
    private static final boolean developmentMode = PropertyRegistry.getDevelopmentMode();

    /**
     * The default name of the Input data item formatted by this formatter.
     */
    public static final String DEFAULT_ITEM_VARIABLE_NAME = "item";

    /**
     * Maps a primitive type name to its wrapper class name, for example int to java.lang.Integer.
     * instance() uses it so that a format element whose applicable class is int matches an Integer
     * item, since items reach the parser as objects.
     */
    private static final Map<String, String> autoBoxedTypes = new HashMap<>();

    /**
     * Maps a primitive type name to its wrapper Class. initialiseType checks it first, so an
     * assign of type int yields Integer.class and the variable holds a boxed value the evaluator
     * can store.
     */
    private static final Map<String, Class<?>> primativeClasses = new HashMap<>();

    /**
     * Keyed by an element type name without brackets, giving the boxed array class. initialiseType
     * cuts a type string at its last '[' and looks the prefix up here, so both int[] and
     * java.lang.Integer[5] resolve to Integer[].class without Class.forName.
     */
    private static final Map<String, Class<?>> arrayClasses = new HashMap<>();

    /**
     * Default value for each type that createVariable can fill in without a constructor. Scalars
     * get false or zero, and array types get a zero-length boxed array, including the primitive
     * array keys.
     */
    private static final Map<Class<?>, Object> assignmentDefaults = new HashMap<>();

    /**
     * Zero-length Object array shared by all instances. With no elements there is nothing to write
     * into, so one instance serves both the Object[] default and every nested array type.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Fills the lookup tables once at class load. No code in this class adds to them later, so
     * afterwards they are only read.
     */
    static
    {
        autoBoxedTypes.put(boolean.class.getName(), Boolean.class.getName());

        autoBoxedTypes.put(int.class.getName(), Integer.class.getName());

        autoBoxedTypes.put(long.class.getName(), Long.class.getName());

        autoBoxedTypes.put(short.class.getName(), Short.class.getName());

        autoBoxedTypes.put(byte.class.getName(), Byte.class.getName());

        autoBoxedTypes.put(float.class.getName(), Float.class.getName());

        autoBoxedTypes.put(double.class.getName(), Double.class.getName());

        autoBoxedTypes.put(char.class.getName(), Character.class.getName());

        primativeClasses.put(boolean.class.getName(), Boolean.class);

        primativeClasses.put(int.class.getName(), Integer.class);

        primativeClasses.put(long.class.getName(), Long.class);

        primativeClasses.put(short.class.getName(), Short.class);

        primativeClasses.put(byte.class.getName(), Byte.class);

        primativeClasses.put(float.class.getName(), Float.class);

        primativeClasses.put(double.class.getName(), Double.class);

        primativeClasses.put(char.class.getName(), Character.class);

        // Primitive and wrapper names both map to the wrapper array class, so int[] and
        // java.lang.Integer[] produce the same Integer[] type.
        arrayClasses.put(boolean.class.getName(), Boolean[].class);

        arrayClasses.put(int.class.getName(), Integer[].class);

        arrayClasses.put(long.class.getName(), Long[].class);

        arrayClasses.put(short.class.getName(), Short[].class);

        arrayClasses.put(byte.class.getName(), Byte[].class);

        arrayClasses.put(float.class.getName(), Float[].class);

        arrayClasses.put(double.class.getName(), Double[].class);

        arrayClasses.put(char.class.getName(), Character[].class);

        arrayClasses.put(Boolean.class.getName(), Boolean[].class);

        arrayClasses.put(Integer.class.getName(), Integer[].class);

        arrayClasses.put(Long.class.getName(), Long[].class);

        arrayClasses.put(Short.class.getName(), Short[].class);

        arrayClasses.put(Byte.class.getName(), Byte[].class);

        arrayClasses.put(Float.class.getName(), Float[].class);

        arrayClasses.put(Double.class.getName(), Double[].class);

        arrayClasses.put(Character.class.getName(), Character[].class);

        // Object and String are listed so these common array types resolve here instead of through
        // Class.forName.
        arrayClasses.put(Object.class.getName(), Object[].class);

        arrayClasses.put(String.class.getName(), String[].class);

        assignmentDefaults.put(Boolean.class, Boolean.FALSE);

        assignmentDefaults.put(boolean.class, Boolean.FALSE);

        assignmentDefaults.put(Integer.class, 0);

        assignmentDefaults.put(int.class, 0);

        assignmentDefaults.put(Long.class, 0L);

        assignmentDefaults.put(long.class, 0L);

        assignmentDefaults.put(Short.class, (short) 0);

        assignmentDefaults.put(short.class, (short) 0);

        assignmentDefaults.put(Byte.class, (byte) 0);

        assignmentDefaults.put(byte.class, (byte) 0);

        assignmentDefaults.put(Float.class, 0.0f);

        assignmentDefaults.put(float.class, 0.0f);

        assignmentDefaults.put(Double.class, 0.0);

        assignmentDefaults.put(double.class, 0.0);

        assignmentDefaults.put(Character.class, (char) 0);

        assignmentDefaults.put(char.class, (char) 0);

        // Primitive array keys map to boxed empty arrays as well, matching the boxed array classes
        // that arrayClasses hands out.
        assignmentDefaults.put(Boolean[].class, new Boolean[0]);

        assignmentDefaults.put(boolean[].class, new Boolean[0]);

        assignmentDefaults.put(Integer[].class, new Integer[0]);

        assignmentDefaults.put(int[].class, new Integer[0]);

        assignmentDefaults.put(Long[].class, new Long[0]);

        assignmentDefaults.put(long[].class, new Long[0]);

        assignmentDefaults.put(Short[].class, new Short[0]);

        assignmentDefaults.put(short[].class, new Short[0]);

        assignmentDefaults.put(Byte[].class, new Byte[0]);

        assignmentDefaults.put(byte[].class, new Byte[0]);

        assignmentDefaults.put(Float[].class, new Float[0]);

        assignmentDefaults.put(float[].class, new Float[0]);

        assignmentDefaults.put(Double[].class, new Double[0]);

        assignmentDefaults.put(double[].class, new Double[0]);

        assignmentDefaults.put(Character[].class, new Character[0]);

        assignmentDefaults.put(char[].class, new Character[0]);

        assignmentDefaults.put(Object[].class, EMPTY_ARRAY);

        assignmentDefaults.put(String[].class, new String[0]);

    }

    // The parent theme for the root document.
    private String parentTheme = null;

    // The page theme (used when looking up Page header, footer and format elements).
    private String theme = null;

    // Server used to load and save templates in the database.
    private IPageDefinitionServer dbServer = null;

    // The template for the root document.
    protected IDocumentTemplate template = null;

    // Set of message resources loaded for the root template and <includeTemplate/> elements.
    // These are looked up using imbedded message resource Ids imbedded in text elements.
    // The map contains resource bundle instances keyed by the related message resource base.
    protected Map<String, IResourceBundle> loadedMessageResources = null;

    // Cache of document templates read from <includeTemplate/> elements.
    // The map contains template instances keyed by the related templateUrl.
    protected Map<String, IDocumentTemplate> referencedTemplates = new LinkedHashMap<>();

    // Cache of TableTemplates found in the template or indirectly via <formatElement/>s
    // within the template. The map contains TableTemplate instances keyed by table
    // template Id.
    protected Map<String, ITableTemplate> tableTemplates = null;

    // The expression language evaluator, this contains all the input data variables
    // (used in #{ ... } expressions) and the environment variables (used in ${ ... }
    //  optional text element value expressions).
    protected IDocumentTemplateELEvaluator elEvaluator;

    // The object used to format data when applying format specifications in text element
    // formatting attributes. The object contain language specific knowledge such as
    // currency type.
    protected IDataFormatter dataFormatter;

    // Server used to load external definitions referenced by <includTemplate/> elements.
    private IPageDefinitionServer pageDefinitionServer = null;

    // Records whether the template requires pagination.
    private boolean paginate = false;

    /**
     * Read only by loadTemplate when it creates the default page definition server, where it
     * selects the factory with database support. Once a server exists, changing this flag does not
     * replace it.
     */
    private boolean allowDatabasePromptLookup = false;

    public DocumentTemplateParser()
    {
        // Uses the JVM default locale and the currency code GBP.
        this(DataFormatter.getInstance(Locale.getDefault(), "GBP"));
    }

    public DocumentTemplateParser(IDataFormatter formatter)
    {
        // The evaluator is built before the null check and the formatter registration, because its
        // context is the target of that registration.
        elEvaluator = new DocumentTemplateELEvaluator();

        if (formatter == null)
            throw new NullPointerException("Passed a null formatter");

        this.dataFormatter = formatter;
        // Registers the formatter in the evaluator context so formatting functions inside
        // expressions use the same locale and currency as applyFormatters. setDataFormatter
        // repeats this registration so the two stay in step.
        DataFormatterFunctionMapper.setDataFormatter(elEvaluator.getContext(), dataFormatter);
    }

    public void addMessageBase(String messageBase)
    {
        // Loads the bundle for the current formatter locale; the second string is used only as the
        // template name in the not-found log message. setTemplate discards all loaded bundles, so
        // bases added before it are lost and must be added again afterwards.
        loadMessageResource(messageBase, "Unspecified");
    }

    /**
     * Setup the server to us to lookup external templates referenced
     * by <includTemplate/> elements.
     *
     * @param pageDefinitionServer
     */
    public void setPageDefinitionServer(IPageDefinitionServer pageDefinitionServer)
    {
        // When left null, loadTemplate creates a default server on first use and keeps it for
        // later loads.
        this.pageDefinitionServer = pageDefinitionServer;
    }

    /**
     * Is this formatter allowed to lookup prompt templates from the database.
     * 
     * @deprecated Replaced by isAllowDatabasePromptLookup (fixed spelling)
     */
    @Deprecated
    public boolean isAllowDatabsePromptLooup()
    {
        return isAllowDatabasePromptLookup();
    }

    /**
     * Is this formatter allowed to lookup prompt templates from the database.
     */
    public boolean isAllowDatabasePromptLookup()
    {
        return allowDatabasePromptLookup;
    }

    /**
     * Is this formatter allowed to lookup prompt templates from the database.
     * 
     * @deprecated Replaced by setAllowDatabasePromptLookup (fixed spelling)
     */
    @Deprecated
    public void setAllowDatabsePromptLooup(boolean allowDatabsePromptLooup)
    {
        setAllowDatabasePromptLookup(allowDatabsePromptLooup);
    }

    /**
     * Is this formatter allowed to lookup prompt templates from the database.
     */
    public void setAllowDatabasePromptLookup(boolean allowDatabasePromptLookup)
    {
        this.allowDatabasePromptLookup = allowDatabasePromptLookup;
    }

    /**
     * Sets the root document template to be used to generate the output. This method should
     * be called before 'format'.
     *
     * The parser is not thread safe - use a separate instance of the
     * DocumentTemplateParser for each thread.
     *
     * @param template the root document template.
     */
    public void setTemplate(IDocumentTemplate template)
    {
        // Every per-template cache is reset, so bundles, the table template index, the pagination
        // flag and included templates from a previous template never carry over to the new one.
        // getTableTemplate rebuilds the table template index lazily.
        this.template = null;

        loadedMessageResources = null;

        tableTemplates = null;

        paginate = false;

        referencedTemplates.clear();

        // Assigned before loadIncludedTemplates runs, because that method writes the included
        // column definitions into this.template.
        this.template = template;

        if (template != null)
        {
            // Load the message resource.
            loadMessageResource(template.getDefaultMessageResource(), template.getPageDefinitionUrl());

            // Load included templates.
            loadIncludedTemplates(template);
        }

        // Put the data formatter into the expression language evaluator.
        putInputData("formatter", dataFormatter);
    }

    /**
     * Returns the template currently being used.
     *
     * @return IDocumentTemplate the current template.
     */
    public IDocumentTemplate getTemplate()
    {
        return template;
    }

    /**
     * Convenience method to set the template and them parse data.
     *
     * @param template the root document template.
     * @return IPrintDocument the formatted output.
     * @throws DocumentFormatException if an error occurs.
     */
    public IPrintDocument parse(IDocumentTemplate template)
            throws DocumentFormatException
    {
        // setTemplate clears the included template cache, so each call through this method reloads
        // every included template.
        setTemplate(template);
        return parse();
    }

    /**
     * Parse the root document template using the current template and current input data.
     *
     * @return IPrintDocument the formatted document.
     * @throws DocumentFormatException if an error occurs.
     */
    public IPrintDocument parse()
            throws DocumentFormatException
    {
        // parse, format and formatRows all require a template to be set first.
        if (template == null)
            throw new DocumentFormatException("FormattingError", "Template is null");

        long start = System.currentTimeMillis();
        logger.log(300, "Parsing template " + templateDescription());

        IPrintDocument document = null;

        // The root template's entity references are registered with the evaluator for the whole
        // parse. The finally block marks them unresolved and removes them, so the next parse
        // resolves them again against new input data.
        try
        {
            // Resolve entity references in the template.
            if (template.hasEntityReferences())
                elEvaluator.addEntityReferenceGroup(template);

            try
            {
                // The output document is created from the template; elements are added to it below
                // as the template element list is walked.
                document = new PrintDocument(template);
            }
            catch (PropertyValidationException pve)
            {
                throw new DocumentFormatException(pve, "FormattingError",
                        "Error constructing Print Document from template " + templateDescription());
            }

            // Resolve the background URL expression (if defined);
            if (StringUtils.notEmpty(document.getBackgroundImageURL()))
            {
                // The background URL may hold an expression, so it is evaluated and written back
                // onto the output document, not onto the template.
                String imagePath = elEvaluator.evaluateString(document.getBackgroundImageURL());
                // Set the image URL to the background image on the document.
                document.setBackgroundImageURL(imagePath);
            }

            // Is this template using a fixed length page and does it have headers or footers defined.
            paginate = template.getPageLength() != 0
                    && (StringUtils.notEmpty(template.getPageHeaderId()) || StringUtils.notEmpty(template.getPageFooterId()));

            // Parse the list of elements in the root template to the output document.
            parseElementList(template.getElementsList(), (IPageElementList<IPageElement>) document);

            // Pagination runs only when the template has a non-zero page length and a page header
            // or footer id. The paginator receives this parser, and its result replaces the flat
            // document.
            if (paginate)
            {
                // Split the document into pages.
                document = new DocumentPaginator(this).paginate(document);
            }
        }
        catch (PropertyValidationException pve)
        {
            // Property errors raised anywhere while building the document are wrapped together
            // with the template description.
            throw new DocumentFormatException(pve, "FormattingError",
                    "Error constructing Print Document from template " + templateDescription());
        }
        finally
        {
            // Release entity references in the template.
            if (template.hasEntityReferences())
            {
                // Runs even when parsing fails, so a failed parse does not leave the template's
                // references registered in the evaluator.
                template.markGroupUnresolved();
                elEvaluator.removeEntityReferenceGroup(template);
            }

            // Logs the elapsed milliseconds, measured from the start time taken before the try.
            logger.log(300, "Parsing complete " + templateDescription() + ", time " + (System.currentTimeMillis() - start) + "mS");
        }
        return document;
    }

    /**
     * Load any included columnDefs and page definition elements
     * from <includeTemplate/> elements.
     *
     * @param source the template whose included templates are loaded
     */
    protected void loadIncludedTemplates(IDocumentTemplate source)
    {
        // Locate and load any additional column definitions
        // and message resources.

        for (String templateUrl : source.getIncludedTemplateUrls())
        {
            // Each included template is handled on its own. A load failure is logged and the loop
            // moves on to the next URL, so one missing include does not stop the others.
            try
            {
                // Goes through the URL cache, so a template included by several others is loaded
                // only once.
                IDocumentTemplate t = getTemplate(templateUrl);

                // The included template's default bundle joins the loaded set, so text elements
                // that name no message base can find its message ids.
                loadMessageResource(t.getDefaultMessageResource(), t.getPageDefinitionUrl());

                // Column definitions are merged into the root template only when the root has no
                // definition with that id, so the root and earlier includes win. Example: if the
                // root defines price and an include defines price and qty, only qty is added.
                for (IColumnDef columnDef : t.getColumnDefCollection())
                {
                    // Do not override columnDefenitions on the root template.
                    if (template.getColumnDef(columnDef.getId()) == null)
                    {
                        try
                        {
                            template.addColumnDef(columnDef);
                        }
                        catch (PropertyValidationException pve)
                        {
                            logger.log(1000, "Parsing Template " + templateDescription()
                                    + ", included template '" + templateUrl + "' error adding column def '" + columnDef + "' ", pve);
                        }
                    }
                }

                // Recurses depth first, so includes of includes are loaded and merged after their
                // parent's own definitions.
                loadIncludedTemplates(t);
            }
            catch (DocumentFormatException dfe)
            {
                logger.log(800, "Parsing Template " + templateDescription()
                        + " could not load included template '" + templateUrl + "' " + StringUtils.expandExceptionMsg(dfe), dfe);
            }
        }
    }

    /**
     * Records the application process data as variables available to the expression language.
     * Once added available to expressions, removeInputData should be called.
     *
     * @param data the application process data to be made available.
     */
    public void addInputData(IApplicationProcessData data)
    {
        elEvaluator.addInputData(data);
    }

    /**
     * Records the variable as available to the expression language using the specified name.
     * Once added available to expressions, removeInputData should be called.
     *
     * @param variableName the name of the variable.
     * @param data the value of the variable.
     */
    public void addInputData(String variableName, Object data)
    {
        elEvaluator.addInputData(variableName, data);
    }

    /**
     * Removes the specified variable from the expression language.
     *
     * @param variableName the name of the variable to remove.
     */
    public void removeInputData(String variableName)
    {
        elEvaluator.removeInputData(variableName);
    }

    /**
     * Removes the specified process data from the expression language.
     *
     * @param data the process data to remove.
     */
    public void removeInputData(IApplicationProcessData data)
    {
        // Removes the variable named after each data type in the process data, undoing
        // addInputData for the same object.
        for (IApplicationProcessDataType dataType : data)
            elEvaluator.removeInputData(dataType.getName());
    }

    /**
     * Records the variable as available to the expression language using the specified name.
     *
     * @param variableName the name of the variable.
     * @param data the value of the variable.
     */
    public void putInputData(String variableName, Object data)
    {
        elEvaluator.putInputData(variableName, data);
    }

    /**
     * The formatter currently used to format or converting data to a String representation.
     *
     * @return IDataFormatter the current formatter
     */
    public IDataFormatter getDataFormatter()
    {
        return dataFormatter;
    }

    /**
     * Sets the formatter used to format or converting data to a String representation.
     *
     * @param dataFormatter the formatter to use.
     */
    public void setDataFormatter(IDataFormatter dataFormatter)
    {
        // When both formatters exist and their locales differ, every loaded bundle is reloaded for
        // the new locale before the swap. When either formatter is null, no reload happens.
        if (this.dataFormatter != null && dataFormatter != null)
        {
            Locale currentLocale = this.dataFormatter.getLocale();
            Locale newLocale = dataFormatter.getLocale();

            if (!currentLocale.equals(newLocale))
                reloadMessageResources(newLocale);
        }

        this.dataFormatter = dataFormatter;
        // Re-registers the new formatter in the evaluator context so formatting functions in
        // expressions follow the change.
        DataFormatterFunctionMapper.setDataFormatter(elEvaluator.getContext(), dataFormatter);
    }

    /**
     * Sets the parent theme used when loading included Templates referenced through
     * <includeTemplace/> elements. See PageDefinition theme
     * for more detail.
     *
     * @param parentTheme
     *
     * @see PageDefinition
     */
    public void setParentTheme(String parentTheme)
    {
        this.parentTheme = parentTheme;
    }

    /**
     * Returns the parent theme used when loading included Templates referenced through
     * <includeTemplace/> elements. See PageDefinition theme
     * for more detail.
     *
     * @return the parent theme currently defined
     *
     * @see PageDefinition
     */
    public String getParentTheme()
    {
        return parentTheme;
    }

    /**
     * Sets the theme for this document definition. This is used when loading
     * included templates. See PageDefinition theme for more detail.
     *
     * @param theme the theme to set for this document.
     *
     * @see PageDefinition
     */
    public void setTheme(String theme)
    {
        // loadTemplate passes the theme and parent theme to the page definition server. When both
        // are empty, the server is called without themes.
        this.theme = theme;
    }

    /**
     * The theme for this document definition.
     *
     * @return the theme for this document definition.
     *
     * @see PageDefinition
     */
    public String getTheme()
    {
        return theme;
    }

    /**
     * Formats an item using the applicable document template for the item.
     *
     * @param item the data item to format into a document
     * @return IPrintDocument containing the formatted data
     * @throws DocumentFormatException if an error occurs
     */
    public IPrintDocument format(Object item)
            throws DocumentFormatException
    {
        // A null table template id makes format search every table template for a matching format.
        return format(item, null);
    }

    /**
     * Format the specified item using the applicable format entry in the specified table template.
     * If the <em>tableTemplateId</em> parameter is <em>null</em> all table templates are searched
     * for an applicable format entry for the item.
     *
     * @param item the data item to format into a table
     * @param tableTemplateId the ID of the table template to use or null to allow any
     * @return IPrintDocument containing the formatted data
     * @throws DocumentFormatException if an error occurs
     */
    @Override
    public IPrintDocument format(Object item, String tableTemplateId)
            throws DocumentFormatException
    {
        if (template == null)
            throw new DocumentFormatException("FormattingError", "Template is null");

        IPrintDocument document;

        try
        {
            document = new PrintDocument(template);
        }
        catch (PropertyValidationException pve)
        {
            throw new DocumentFormatException(pve, "FormattingError",
                    "Error constructing Print Document from template " + templateDescription());
        }

        ITableTemplate tableTemplate = null;

        try
        {
            // With an id, only that table template is used and the item is bound under the table's
            // own list variable. Without one, table templates are searched in index order and the
            // item is bound under the default name item.
            if (tableTemplateId != null)
            {
                // The first lookup also builds the table template index for the current template.
                tableTemplate = getTableTemplate(tableTemplateId);
                
                if (tableTemplate == null)
                {
                    // An unknown id is an error rather than a silent empty table.
                    throw new DocumentFormatException("FormatNotFound", "Template " + templateDescription()
                            + " Table template id '" + tableTemplateId
                            + "' not found, item '" + item + "'");
                }

                String listVariableName = getListVariableName(tableTemplate);

                ITable outputTable = new Table(tableTemplate);

                // The table is added to the document before it has rows. Rows parsed below go into
                // the same table object, so they appear in the document.
                document.addElement(outputTable);

                try
                {
                    // Binds the item, and for an IFormatItem its extra data, so header,
                    // applicability and row expressions can read it. The finally block removes the
                    // same names.
                    addItemData(item, listVariableName);

                    if (tableTemplate.hasEntityReferences())
                        elEvaluator.addEntityReferenceGroup(tableTemplate);

                    if (StringUtils.notEmpty(tableTemplate.getListHeaderId()))
                    {
                        // The list header id is wrapped in a new format element, so it is resolved
                        // like any other format id. It is parsed once before the item rows, with
                        // no applicability test.
                        IFormatElement header = new FormatElement(tableTemplate.getListHeaderId());

                        parseTableFormatElement(header, outputTable, (IPageElementList<IPageElement>) document, listVariableName);
                    }

                    // Search the template list for a format applicable to the item.
                    List<IFormatElement> formats = findApplicableFormat(item, tableTemplate.getFormatElements());

                    // findApplicableFormat returns null, never an empty list, when nothing
                    // matches, so null here means no format fits the item.
                    if (formats == null)
                        throw new DocumentFormatException("FormatNotFound", "Template " + templateDescription()
                                + " Table '" + tableTemplate.getId()
                                + "' no applicable format found for item '" + item + "'");

                    for (IFormatElement format : formats)
                    {
                        // A matching format whose visibility expression is false contributes
                        // nothing.
                        if (evaluateVisibility(format))
                            parseTableFormatElement(format, outputTable, (IPageElementList<IPageElement>) document, listVariableName);
                    }

                    if (StringUtils.notEmpty(tableTemplate.getListFooterId()))
                    {
                        // The footer is parsed the same way as the header, after all item rows.
                        IFormatElement header = new FormatElement(tableTemplate.getListFooterId());

                        parseTableFormatElement(header, outputTable, (IPageElementList<IPageElement>) document, listVariableName);
                    }
                }
                finally
                {
                    // Entity references are released before the item data is removed, and both
                    // steps happen even when formatting throws.
                    if (tableTemplate.hasEntityReferences())
                    {
                        tableTemplate.markGroupUnresolved();
                        elEvaluator.removeEntityReferenceGroup(tableTemplate);
                    }

                    removeItemData(item, listVariableName);
                }
            }
            else
            {
                // Called only for its side effect of building the table template index; with a
                // null id it returns null.
                getTableTemplate(null);

                try
                {
                    // The table is not known yet, so the item is bound under the default name item
                    // for the applicability expressions tested during the search.
                    addItemData(item, DEFAULT_ITEM_VARIABLE_NAME);

                    // Search the template list for a format applicable to the item.
                    List<IFormatElement> formats = null;

                    // The index keeps insertion order, so the first table template in that order
                    // with any applicable format is chosen. Example: if tables A and B both match,
                    // only A is used.
                    Iterator<ITableTemplate> iter = tableTemplates.values().iterator();

                    while (formats == null && iter.hasNext())
                    {
                        tableTemplate = iter.next();

                        formats = findApplicableFormat(item, tableTemplate.getFormatElements());
                    }

                    if (formats == null)
                        throw new DocumentFormatException("FormatNotFound", "Template " + templateDescription() + " No applicable format found for item '" + item + "'");

                    // The table is created from whichever template matched, and it is added to the
                    // document before its rows are parsed.
                    ITable outputTable = new Table(tableTemplate);
                    document.addElement(outputTable);

                    String listVariableName = getListVariableName(tableTemplate);

                    try
                    {
                        if (tableTemplate.hasEntityReferences())
                            elEvaluator.addEntityReferenceGroup(tableTemplate);

                        // Every matched format is parsed here without a visibility test, and no
                        // list header or footer is emitted in this branch.
                        for (IFormatElement format : formats)
                            parseTableFormatElement(format, outputTable, (IPageElementList<IPageElement>) document, listVariableName);
                    }
                    finally
                    {
                        if (tableTemplate.hasEntityReferences())
                        {
                            tableTemplate.markGroupUnresolved();
                            elEvaluator.removeEntityReferenceGroup(tableTemplate);
                        }
                    }
                }
                finally
                {
                    removeItemData(item, DEFAULT_ITEM_VARIABLE_NAME);
                }
            }
        }
        catch (PropertyValidationException pve)
        {
            throw new DocumentFormatException(pve, "FormattingError",
                    "Error constructing Table from template " + templateDescription());
        }
        catch (DocumentFormatException dfe)
        {
            // Already a DocumentFormatException, so it is rethrown as it is rather than wrapped by
            // the generic handler below.
            throw dfe;
        }
        catch (Exception e)
        {
            // Any other failure is logged with the item and wrapped, so callers only ever see
            // DocumentFormatException.
            logger.log(1000, "Template " + templateDescription() + " format() Exception processing item '" + item + "'", e);
            throw new DocumentFormatException(e, "FormattingError",
                    "Template " + templateDescription() + " Unexpected exception processing item '" + item + "': " + e);
        }
        return document;
    }

    /**
     * Formats an item creating table rows from the matching {@link IFormatEntry}.
     * The format entry should contain row elements and any {@link IAssign}
     * elements. The rows are generated within the context of the supplied {@link ITableTemplate}
     * but are not added to the template. All table templates are searched for an applicable
     * format entry for the item.
     *
     * @param item the data item to format into table rows
     * @return IRow[] the generated rows
     * @throws DocumentFormatException if an error occurs
     */
    public IRow[] formatRows(Object item)
            throws DocumentFormatException
    {
        // A null id makes formatRows search all table templates.
        return formatRows(item, null);
    }

    /**
     * Formats an item creating table rows from the matching {@link IFormatEntry}.
     * The format entry should contain row elements and any {@link IAssign}
     * elements. The rows are generated within the context of the supplied {@link ITableTemplate}
     * but are not added to the template. If the <em>tableTemplateId</em> parameter is <em>null</em>
     * all table templates are searched for an applicable format entry for the item.
     *
     * @param item the data item to format into table rows
     * @param tableTemplateId the ID of the table template to process or null to allow any
     * @return IRow[] the generated rows
     * @throws DocumentFormatException if an error occurs
     */
    public IRow[] formatRows(Object item, String tableTemplateId) throws DocumentFormatException
    {
        if (template == null)
            throw new DocumentFormatException("FormattingError", "Template is null");

        // Rows are collected here and returned as an array; nothing is added to the template or to
        // any table.
        List<IRow> rows = new ArrayList<>();

        // Identifies if a Table Template has been selected for this call.
        ITableTemplate tableTemplate = null;

        try
        {
            // In both branches the item is bound under the default name item, whatever list
            // variable the table template declares.
            addItemData(item, DEFAULT_ITEM_VARIABLE_NAME);

            // Search the template list for a format applicable to the item.
            List<IFormatElement> formats;

            if (tableTemplateId != null)
            {
                tableTemplate = getTableTemplate(tableTemplateId);

                if (tableTemplate == null)
                    throw new DocumentFormatException("FormatNotFound", "Template " + templateDescription() + " Table template id '" + tableTemplateId
                            + "' not found, item '" + item + "'");

                // A known table with no applicable format leaves formats null, and the call fails
                // below.
                formats = findApplicableFormat(item, tableTemplate.getFormatElements());
            }
            else
            {
                formats = null;

                // Builds the table template index. The first template in index order with an
                // applicable format wins, and tableTemplate then holds it.
                getTableTemplate(null);

                Iterator<ITableTemplate> iter = tableTemplates.values().iterator();

                while (formats == null && iter.hasNext())
                {
                    tableTemplate = iter.next();

                    formats = findApplicableFormat(item, tableTemplate.getFormatElements());
                }

            }

            // Entity references are registered only after the table template is settled. When the
            // search finds nothing, tableTemplate holds the last template tried, and the finally
            // block still releases it.
            if (tableTemplate != null)
            {
                if (tableTemplate.hasEntityReferences())
                    elEvaluator.addEntityReferenceGroup(tableTemplate);
            }

            if (formats == null)
                throw new DocumentFormatException("FormatNotFound", "Template " + templateDescription() + " No applicable format found for item '" + item + "'");

            for (IFormatElement format : formats)
            {
                // A format element with an empty format id yields a blank Row(0), so the item
                // still produces one row.
                if (StringUtils.notEmpty(format.getFormatId()))
                    parseRowFormatElement(rows, item, tableTemplate, format);
                else
                    rows.add(new Row(0));
            }
        }
        catch (DocumentFormatException dfe)
        {
            throw dfe;
        }
        catch (Exception e)
        {
            logger.log(1000, "formatRow() Exception processing item '" + item + "'", e);
            throw new DocumentFormatException(e, "FormattingError",
                    "Template " + templateDescription() + " Unexpected exception processing item '" + item + "': " + e);
        }
        finally
        {
            // Releases entity references and item data even when row building throws.
            if (tableTemplate != null && tableTemplate.hasEntityReferences())
            {
                tableTemplate.markGroupUnresolved();
                elEvaluator.removeEntityReferenceGroup(tableTemplate);
            }

            removeItemData(item, DEFAULT_ITEM_VARIABLE_NAME);
        }

        // Producing no rows at all is an error; blank placeholder rows count as rows.
        if (rows.isEmpty())
            throw new DocumentFormatException("FormatNotFound", "Template " + templateDescription() + " Item '" + item + "' could not be formatted as a table row");

        return rows.toArray(new IRow[rows.size()]);
    }

    /**
     * Resolves the format entry, which getFormatEntry returns non-null or else throws for. The
     * entry's entity references stay registered only while its elements are turned into rows.
     */
    protected void parseRowFormatElement(List<IRow> rows, Object item, ITableTemplate tableTemplate, IFormatElement formatElement)
            throws DocumentFormatException
    {
        IFormatEntry formatEntry = getFormatEntry(formatElement);

        if (formatEntry.hasEntityReferences())
            elEvaluator.addEntityReferenceGroup(formatEntry);

        try
        {
            parseRowFormatEntry(rows, item, tableTemplate, formatEntry);
        }
        finally
        {
            if (formatEntry.hasEntityReferences())
            {
                formatEntry.markGroupUnresolved();
                elEvaluator.removeEntityReferenceGroup(formatEntry);
            }
        }
    }

    /**
     * Turns each element of a format entry into rows appended in element order. Rows are parsed
     * directly. Nested table and switch templates are parsed into a scratch document, and its
     * first table's rows are taken. Nested format elements recurse when applicable, assigns run
     * for their effect, and any other element is logged and skipped.
     */
    protected void parseRowFormatEntry(List<IRow> rows, Object item, ITableTemplate tableTemplate, IFormatEntry formatEntry)
            throws DocumentFormatException
    {
        if (formatEntry != null)
        {
            for (IPageElement element : formatEntry.getElementsList())
            {
                if (element instanceof IRow)
                {
                    IRow row;

                    // An invisible row still adds a blank Row(0), so the row count for the item
                    // does not shrink.
                    if (evaluateVisibility(element))
                        row = parseRow((IRow) element);
                    else
                        row = new Row(0);

                    rows.add(row);
                }
                else if (element instanceof ITableTemplate)
                {
                    // parseTableTemplate appends a table to an element list, so a temporary
                    // document serves as that list and only its table elements are read back.
                    IPrintDocument tempDoc = new PrintDocument();

                    parseTableTemplate((ITableTemplate) element, (IPageElementList<IPageElement>) tempDoc);

                    // The nested parse removes its list variable after each nested item, which
                    // unbinds the outer item when both tables use the same name. The item is bound
                    // again under the outer table's list variable before later elements run.
                    addItemData(item, getListVariableName(tableTemplate));

                    List<IPageElement> l = tempDoc.getElementList("table");

                    // Only the first table in the scratch document is used.
                    if (!l.isEmpty())
                    {
                        ITable t = (ITable) l.get(0);

                        for (IRow row : t.getRows())
                            rows.add(row);
                    }
                    else
                    {
                        // parseTableTemplate adds a table even for an empty list, so no table here
                        // means building the nested table failed.
                        throw new DocumentFormatException("FormattingError",
                                "formatRow() template " + templateDescription() + " Table template id '" + tableTemplate.getId()
                                + "', item '" + item + "' format entry '" + formatEntry.getId()
                                + "' embedded TableTemplate '" + ((ITableTemplate) element).getId() + "' yielded no table");
                    }
                }
                else if (element instanceof ISwitchTemplateElement)
                {
                    IPrintDocument tempDoc = new PrintDocument();

                    parseSwitchTemplate((ISwitchTemplateElement) element, (IPageElementList<IPageElement>) tempDoc);

                    List<IPageElement> list = tempDoc.getElementList("table");

                    if (!list.isEmpty())
                    {
                        ITable table = (ITable) list.get(0);

                        // An empty switch table still yields one blank Row(0), keeping a row for
                        // the item.
                        if (!table.getRows().isEmpty())
                        {
                            for (IRow row : table.getRows())
                                rows.add(row);
                        }
                        else
                            rows.add(new Row(0));
                    }
                    else
                    {
                        throw new DocumentFormatException("FormattingError",
                                "formatRow() template " + templateDescription() + " Switch template id '" + element.getId()
                                + "', item '" + item + "' format entry '" + formatEntry.getId()
                                + "' embedded SwitchTemplateElement '" + ((ISwitchTemplateElement) element).getId() + "' yielded no table");
                    }
                }
                else if (element instanceof IFormatElement)
                {
                    IFormatElement formatElement = (IFormatElement) element;

                    // A nested format element without a format id produces nothing, and one whose
                    // applicability is false is skipped.
                    if (StringUtils.notEmpty(formatElement.getFormatId()))
                    {
                        if (testFormatElementApplicability(formatElement))
                            parseRowFormatElement(rows, item, tableTemplate, formatElement);
                    }
                }
                else if (element instanceof IAssign)
                {
                    // Assign elements change the evaluator variables seen by the elements after
                    // them in this entry.
                    if (evaluateVisibility(element))
                        parseAssignElement((IAssign) element);
                }
                else
                {
                    logger.log(800, "formatRow() template " + templateDescription() + " Table template id '" + tableTemplate.getId()
                            + "', item '" + item + "' format entry '" + formatEntry.getId() + "' yielded '" + elementDescription(element)
                            + "' when a table Row or nested Table was expected");
                }
            }
        }
    }

    /**
     * Builds the table template index on the first call after setTemplate, then answers lookups
     * from it. The index holds table templates at the top level of the root template and at the
     * top level of each top-level format element's entry; deeper ones are not indexed. A null id
     * returns null, which callers use to force the build.
     */
    protected ITableTemplate getTableTemplate(String tableTemplateId)
    {
        if (tableTemplates == null)
        {
            tableTemplates = new LinkedHashMap<>();

            // Format elements are gathered first so every root table template is indexed, and
            // given its assigned number, before those found through format entries.
            List<IFormatElement> formatElements = new ArrayList<>();

            for (IPageElement element : template.getElementsList())
            {
                if (element instanceof IFormatElement)
                    formatElements.add((IFormatElement) element);
            }

            // Root tables without an id get AssignedId1, AssignedId2 and so on, and the returned
            // counter carries on into the format entries. Example: two unnamed root tables and one
            // unnamed table in a format entry become AssignedId1, AssignedId2 and AssignedId3.
            int assignedId = addTableTemplates(0, template.getElementsList());

            for (IFormatElement formatElement : formatElements)
            {
                try
                {
                    IFormatEntry formatEntry = getFormatEntry(formatElement);

                    assignedId = addTableTemplates(assignedId, formatEntry.getElementsList());
                }
                catch (DocumentFormatException e)
                {
                    // A format entry that cannot be found is logged and skipped, so the rest of
                    // the index is still built.
                    logger.log(1000, "Unable to find table templates for format " + formatElement.getFormatId(), e);
                }
            }
        }

        ITableTemplate tableTemplate = tableTemplateId != null ? tableTemplates.get(tableTemplateId) : null;

        return tableTemplate;
    }

    /**
     * Adds each table template in the list under its id, or under a generated AssignedId name when
     * the id is empty, and returns the last number used. Because of the pre-increment, the first
     * generated number is i + 1. A repeated id replaces the earlier template but keeps the earlier
     * position in search order, as LinkedHashMap does.
     */
    private int addTableTemplates(int i, List<IPageElement> elementsList)
    {
        int assignedId = i;

        for (IPageElement element : elementsList)
        {
            if (element instanceof ITableTemplate)
            {
                String id = ((ITableTemplate) element).getId();
                if (StringUtils.isEmpty(id))
                    id = "AssignedId" + ++assignedId;

                tableTemplates.put(id, (ITableTemplate) element);
            }
        }
        return assignedId;
    }

    /**
     * Parses each template element into the output list, dispatching on its type. Branches are
     * tested in order, so an element matching several of these interfaces is handled by the first
     * branch it matches. Invisible elements are dropped and leave no trace in the output.
     */
    protected void parseElementList(List<IPageElement> inputList, IPageElementList<IPageElement> outputList)
            throws DocumentFormatException
    {
        for (IPageElement element : inputList)
        {
            try
            {
                if (evaluateVisibility(element))
                {
                    // An IFormatElement optionally selects a
                    // format entry in the root template or an external template.
                    if (element instanceof IFormatElement)
                    {
                        // Only an applicable format element with a non-empty format id produces
                        // output. It becomes a container named after the element, holding the
                        // parsed entry elements.
                        if (testFormatElementApplicability((IFormatElement) element))
                        {
                            if (StringUtils.notEmpty(((IFormatElement) element).getFormatId()))
                            {
                                // The applicable format entry elements are parsed and copied
                                // to a container which is then added to the output list.
                                IContainer container = new Container(element.getId());

                                // Style expressions need to be evaluated on the container
                                // before the format entry elements are parsed.
                                resolveStyleExpressions(element);

                                // Style expressions are evaluated on the format element itself
                                // before its style class is copied, because the new container
                                // starts with none.
                                container.setStyleClass(element.getStyleClass());

                                // parseFormatElement also copies the entry's column definitions
                                // into the container when the container accepts them.
                                parseFormatElement((IFormatElement) element, (IPageElementList<IPageElement>) container);

                                outputList.addElement(container);
                            }
                        }
                    }
                    else if (element instanceof ISwitchTemplateElement)
                    {
                        // A switch template is wrapped in its own container, and
                        // parseSwitchTemplate adds the generated table to it.
                        IContainer container = new Container(element.getId());

                        parseSwitchTemplate((ISwitchTemplateElement) element, (IPageElementList<IPageElement>) container);

                        outputList.addElement(container);
                    }
                    else if (element instanceof ITableTemplate)
                    {
                        // Table templates add their generated table straight to the output list,
                        // with no container.
                        parseTableTemplate((ITableTemplate) element, outputList);
                    }
                    else if (element instanceof ITable)
                    {
                        // A static table is copied without its rows, and visibility is tested
                        // again on the copy. Styles are resolved before the rows are parsed, and
                        // only visible rows are parsed and added.
                        ITable outputTable = ((ITable) element).clone(false);

                        if (evaluateVisibility(outputTable))
                        {
                            // Style expressions need to be evaluated on the
                            // table before the rows are parsed.
                            resolveStyleExpressions(outputTable);

                            for (IRow row : ((ITable) element).getRows())
                            {
                                if (evaluateVisibility(row))
                                {
                                    IRow outputRow = parseRow(row);

                                    outputTable.addRow(outputRow);
                                }
                            }

                            outputList.addElement(outputTable);
                        }
                    }
                    else if (element instanceof IPage)
                    {
                        // The page break template element is cloned to the output.
                        IPage outputPage = (IPage) element.clone();

                        // A page break carries no expressions, so the plain clone is added
                        // unchanged.
                        outputList.addElement(outputPage);
                    }
                    else if (element instanceof IContainer)
                    {
                        // The container is copied without children, and its template children are
                        // parsed into the copy recursively.
                        IContainer outputElement = ((IContainer) element).clone(false);

                        parseElementList(((IContainer) element).getElementsList(), (IPageElementList<IPageElement>) outputElement);

                        outputList.addElement(outputElement);
                    }
                    else if (element instanceof IRow)
                    {
                        IRow outputRow = parseRow((IRow) element);

                        outputList.addElement(outputRow);
                    }
                    else if (element instanceof ILine)
                    {
                        ILine outputLine = parseLine((ILine) element);

                        outputList.addElement(outputLine);
                    }
                    else if (element instanceof IColumn)
                    {
                        outputList.addElement(parseColumn((IColumn) element));
                    }
                    else
                    {
                        // Everything else goes to parseElement, which returns null for assigns and
                        // unsupported types; those add nothing.
                        IPageElement outputElement = parseElement(element);

                        if (outputElement != null)
                            outputList.addElement(outputElement);
                    }
                }
            }
            catch (DocumentFormatException de)
            {
                // Formatting errors propagate unchanged. Any other exception is logged with the
                // element path and wrapped, which stops the whole parse.
                throw de;
            }
            catch (Exception e)
            {
                logger.log(1000, "parseElementList() template " + templateDescription() + " Exception processing "
                        + elementDescription(element) + " : ", e);
                throw new DocumentFormatException(e, "FormattingError",
                        "Template " + templateDescription() + " Unexpected exception " + e);
            }
        }
    }

    /**
     * Handles text, assign, barcode, image and overlay elements, returning the output element, or
     * null for assigns and unknown types. Any exception is logged and whatever output element was
     * already built is returned, so a failing element does not stop the document.
     */
    protected IPageElement parseElement(IPageElement element)
            throws DocumentFormatException
    {
        IPageElement outputElement = null;
        try
        {
            if (element instanceof ITextElement)
            {
                outputElement = parseTextElement((ITextElement) element);
            }
            else if (element instanceof IAssign)
            {
                parseAssignElement((IAssign) element);
            }
            else if (element instanceof IBarcodeElement)
            {
                // The barcode data is the evaluated data expression followed by the resolved value
                // of each visible text element in the barcode. Example: data yielding ABC plus one
                // text element with value -01 gives ABC-01.
                outputElement = (IPageElement) element.clone();

                IBarcodeElement barcodeElement = (IBarcodeElement) element;

                try
                {
                    // First evaluate data
                    StringBuilder value = new StringBuilder(elEvaluator.evaluateString(barcodeElement.getData()));

                    for (ITextElement barcodeTextInputElement : barcodeElement.getTextElements())
                    {
                        if (evaluateVisibility(barcodeTextInputElement))
                        {
                            ITextElement barcodeTextOutputElement = (ITextElement) parseElement(barcodeTextInputElement);
                            // A text element whose parse fails returns null and is skipped.
                            if (barcodeTextOutputElement != null)
                                value.append(barcodeTextOutputElement.getValue());
                        }
                    }
                    ((IBarcodeElement) outputElement).setData(value.toString());

                    resolveStyleExpressions(outputElement);

                    // Remove the visibility expression from the output element.
                    outputElement.setVisibilityExpression(null);
                }
                catch (Exception e)
                {
                    // On failure, the clone keeps the unevaluated data and its visibility
                    // expression.
                    logger.log(1000, "Template " + templateDescription()
                            + " Parse element " + elementDescription(element) + " Error evaluating value expression '"
                            + ((IBarcodeElement) element).getData() + "': " + expandExceptionMsg(e));
                }
            }
            else if (element instanceof IImageElement)
            {
                // Works on the clone, so every expression is replaced only on the output element.
                // Each image field is evaluated in its own try, so one bad expression leaves only
                // that field unevaluated while the rest are still resolved.
                outputElement = (IPageElement) element.clone();

                IImageElement imageElement = (IImageElement) outputElement;

                if (StringUtils.notEmpty(imageElement.getOriginalFilename()))
                {
                    try
                    {
                        imageElement.setOriginalFilename(elEvaluator.evaluateString(imageElement.getOriginalFilename()));
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parsing image element " + elementDescription(element) + " Error evaluating Original Filename expression '"
                                + imageElement.getOriginalFilename() + "': " + expandExceptionMsg(e));
                    }
                }

                if (StringUtils.notEmpty(imageElement.getImageURL()))
                {
                    try
                    {
                        imageElement.setImageURL(elEvaluator.evaluateString(imageElement.getImageURL()));
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parsing image element " + elementDescription(element) + " Error evaluating Image URL expression '"
                                + imageElement.getImageURL() + "': " + expandExceptionMsg(e));
                    }
                }

                if (StringUtils.notEmpty(imageElement.getBackgroundImageURL()))
                {
                    try
                    {
                        // The evaluated background image expression is written back to the background image URL.
                        imageElement.setBackgroundImageURL(elEvaluator.evaluateString(imageElement.getBackgroundImageURL()));
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parsing image element " + elementDescription(element) + " Error evaluating Background Image URL expression '"
                                + imageElement.getBackgroundImageURL() + "': " + expandExceptionMsg(e));
                    }
                }

                // The image key's category, type and id are each evaluated separately and written
                // back in place.
                if (imageElement.getImageKey() != null)
                {
                    try
                    {
                        imageElement.getImageKey().setCategory(elEvaluator.evaluateString(imageElement.getImageKey().getCategory()));
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parsing image element " + elementDescription(element) + " Error evaluating Image Category expression '"
                                + imageElement.getImageKey().getCategory() + "': " + expandExceptionMsg(e));
                    }
                    try
                    {
                        imageElement.getImageKey().setType(elEvaluator.evaluateString(imageElement.getImageKey().getType()));
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parsing image element " + elementDescription(element) + " Error evaluating Image Type expression '"
                                + imageElement.getImageKey().getType() + "': " + expandExceptionMsg(e));
                    }
                    try
                    {
                        imageElement.getImageKey().setImageId(elEvaluator.evaluateString(imageElement.getImageKey().getImageId()));
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parsing image element " + elementDescription(element) + " Error evaluating Image Id expression '"
                                + imageElement.getImageKey().getImageId() + "': " + expandExceptionMsg(e));
                    }
                }

                // The data expression is evaluated only when the element has no image bytes yet,
                // and the result is used only when it is a byte array. Any other type is logged
                // and the data is left as it was.
                if (StringUtils.notEmpty(imageElement.getDataExpression())
                        && (imageElement.getData() == null || imageElement.getData().length == 0))
                {
                    try
                    {
                        // Evaluate the image data expression
                        Object obj = elEvaluator.evaluate(imageElement.getDataExpression());

                        if (obj instanceof byte[])
                            imageElement.setData((byte[]) obj);
                        else
                            logger.log(1000, "Template " + templateDescription()
                                    + " Parse element " + elementDescription(element) + " Evaluating image data expression '"
                                    + imageElement.getDataExpression() + "' yielded wrong type '" + obj + "'");
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Parse element " + elementDescription(element) + " Error evaluating image data expression '"
                                + imageElement.getDataExpression() + "': " + expandExceptionMsg(e));
                    }
                }

                // The style is resolved and the visibility expression dropped, so the output image
                // is not evaluated again later.
                resolveStyleExpressions(outputElement);

                // Remove the visibility expression from the output element.
                outputElement.setVisibilityExpression(null);
            }
            else if (element instanceof IOverlayElement)
            {
                // The clone brought over the template's child elements; these are cleared and the
                // template children are parsed into the clone instead, so the children appear
                // evaluated. The overlay's own visibility becomes a flag, so when it is reached
                // without a visibility test, as from parseRow, a hidden overlay is still output
                // but marked not visible.
                outputElement = (IOverlayElement) element.clone();
                // Any reference elements have been cloned. Remove the links to these elements
                // from the clone.
                ((IOverlayElement) outputElement).getElementsList().clear();
                // Resolve any style expressions on the container.
                resolveStyleExpressions(outputElement);
                // Set visibility on the container from its visibility expression.
                outputElement.setVisible(evaluateVisibility(element));
                // Remove the visibility expression so it is not evaluated again.
                outputElement.setVisibilityExpression(null);

                parseElementList(((IOverlayElement) element).getElementsList(), (IPageElementList<IPageElement>) (IOverlayElement) outputElement);
            }
            else
            {
                // Unknown types are logged and yield null, so they are left out of the output.
                logger.log(800, "Template " + templateDescription()
                        + " parseElement() Ignoring unexpected element type "
                        + elementDescription(element));
            }
        }
        catch (Exception e)
        {
            logger.log(1000, "Template " + templateDescription()
                    + " parseElement() " + elementDescription(element) + " Unexpected exception " + expandExceptionMsg(e), e);
        }

        return outputElement;
    }

    /**
     * Returns a copy of the text element holding the resolved text as its value. Formatters and
     * conditional messages are removed, styles are resolved and the visibility expression is
     * dropped, so the output holds only final text.
     */
    protected ITextElement parseTextElement(ITextElement textElement)
            throws DocumentFormatException
    {
        // Resolve the expression in the fragment.
        String value = getMessage(textElement);
        ITextElement outputElement = null;

        try
        {
            outputElement = (ITextElement) textElement.clone();

            // A property error while setting the value is logged, and the copy is returned,
            // possibly without the value.
            outputElement.setValue(value);

            // The text element formatters are only used during initial format. Clear them on the clone.
            outputElement.setFormatters(null);
            outputElement.setMessages(null);

            // Resolve style expressions and clear the visibility expression on the clone.
            resolveStyleExpressions(outputElement);
            outputElement.setVisibilityExpression(null);
        }
        catch (CloneNotSupportedException e)
        {
            // A clone failure is wrapped and thrown, unlike value errors, which are only logged.
            throw new DocumentFormatException(e);
        }
        catch (PropertyValidationException pve)
        {
            logger.log(1000, "Template " + templateDescription() + " Text element " + elementDescription(textElement) + " Error setting value '" + value + "': " + expandExceptionMsg(pve));
        }
        return outputElement;
    }

    /**
     * Picks the text for a text element. Conditional messages are tried in order, and the first
     * whose applicability is empty or true and which resolves without error wins; otherwise the
     * element's own base, id and value are used. Example: message A with condition #{x > 0} and
     * message B with no condition give B's text when x = 0.
     */
    protected String getMessage(ITextElement textElement)
    {
        if (textElement.hasMessages())
        {
            for (IMessage message : textElement.getMessages())
            {
                boolean applicable;

                if (StringUtils.isEmpty(message.getApplicability()))
                    applicable = true;
                else
                {
                    try
                    {
                        // A failing applicability expression is logged and treated as false, so
                        // the next message is tried.
                        applicable = elEvaluator.evaluateBoolean(message.getApplicability());
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " get message for " + elementDescription(textElement) + " Error evaluating applicability expression '"
                                + message.getApplicability() + "': " + expandExceptionMsg(e));

                        applicable = false;
                    }
                }

                if (applicable)
                {
                    try
                    {
                        // raiseException is true, so a failure comes back here and the loop moves
                        // on to the next message instead of returning null.
                        return getMessage(textElement, message.getMessageBase(), message.getMessageId(), message.getValue(), true);
                    }
                    catch (Exception e)
                    {
                        logger.log(1000, "Template " + templateDescription()
                                + " Error evaluating message for " + elementDescription(textElement) + ": " + expandExceptionMsg(e));

                        applicable = false;
                    }
                }
            }
        }

        // Fallback in which errors are only logged. The element's own message base is passed, so
        // an element with neither id nor value and no formatter gets null.
        return getMessage(textElement, textElement.getMessageBase(), textElement.getMessageId(), textElement.getValue());
    }

    /**
     * Wraps the five-argument form with raiseException set to false, logging any
     * DocumentFormatException and returning null.
     */
    protected String getMessage(ITextElement hostElement, String messageBase, String messageId, String value)
    {
        try
        {
            return getMessage(hostElement, messageBase, messageId, value, false);
        }
        catch (DocumentFormatException dfe)
        {
            logger.log(1000, "Template " + templateDescription() + " Text element " + elementDescription(hostElement)
                    + " unexpected exception", dfe);
        }

        return null;
    }

    /**
     * Resolves text in one of three ways, tested in order: a message id looked up in bundles, else
     * a value that may be an expression, else formatters applied to null. With raiseException
     * false, errors are logged and the partial result is returned; with it true, they are thrown.
     */
    protected String getMessage(ITextElement hostElement
            , String messageBase, String messageId, String value, boolean raiseException)
            throws DocumentFormatException
    {
        String result = null;

        if (StringUtils.notEmpty(messageId))
        {
            try
            {
                // The message id may itself be an expression, so it is evaluated before the
                // lookup.
                messageId = elEvaluator.evaluateString(messageId);

                // A message entry with no base borrows the host element's base.
                if (StringUtils.isEmpty(messageBase))
                    messageBase = hostElement.getMessageBase();

                if (StringUtils.notEmpty(messageBase))
                {
                    // An explicit base, which may also be an expression, is looked up directly
                    // with the formatter's locale; the loaded bundle set is not consulted.
                    messageBase = elEvaluator.evaluateString(messageBase);

                    result = MessageResources.getLocalizedMessage(messageBase, dataFormatter.getLocale(), messageId);
                }
                else if (loadedMessageResources != null)
                {
                    // Without a base, the loaded bundles are searched in load order, root template
                    // first and includes after, and the first bundle holding the id wins.
                    for (IResourceBundle messageResource : loadedMessageResources.values())
                    {
                        try
                        {
                            result = messageResource.getStringResource(messageId);
                        }
                        catch (java.util.MissingResourceException e)
                        {
                            // MissingResourceException means this bundle lacks the id, so the
                            // search goes on to the next bundle.
                            continue;
                        }

                        break;
                    }

                    if (result == null)
                    {
                        logger.log(800, "Template " + templateDescription()
                                + " Message Id '" + messageId + "' not found on default resources");

                        // A missing id becomes ???id??? in the output instead of raising an error.
                        // Example: the id total.label becomes ???total.label???.
                        result = "???" + messageId + "???";
                    }
                }
                else
                {
                    // Without any base and with no loaded bundles, the same placeholder is used.
                    logger.log(800, "Template " + templateDescription()
                            + " Text element " + elementDescription(hostElement) + " Message ID specified '" + messageId
                            + "' but message base is not defined");

                    result = "???" + messageId + "???";
                }

                // The found text is passed through MessageResources.getMessage with the evaluator,
                // then through the element's formatters.
                result = MessageResources.getMessage(result, elEvaluator);

                result = applyFormatters(hostElement, result);
            }
            catch (Exception e)
            {
                if (raiseException)
                    throw new DocumentFormatException(e, "FormattingError", " Error formatting text '" + result + "'");

                logger.log(1000, "Template " + templateDescription()
                        + " Text element " + elementDescription(hostElement) + " Error formatting text '" + result + "': " + expandExceptionMsg(e));
            }
        }
        else if (StringUtils.notEmpty(value))
        {
            try
            {
                if (hostElement.hasFormatter())
                {
                    // With formatters, the value is evaluated to an object only when it is longer
                    // than 3 characters and contains #{ or ${. Formatters therefore get typed data
                    // rather than its string form, while shorter or plain text passes through as a
                    // literal string. Example: #{x}, 4 characters, is evaluated; abc is not.
                    Object evaluatedValue = ((value.length() > 3) && (value.contains("#{") || value.contains("${"))) ? elEvaluator.evaluate(value) : value;

                    result = applyFormatters(hostElement, evaluatedValue);
                }
                else
                {
                    // Without formatters, the value is evaluated to a string. A result that still
                    // holds '{' gets a second pass through MessageResources.getMessage.
                    result = elEvaluator.evaluateString(value);

                    if (StringUtils.notEmpty(result) && result.indexOf('{') != -1)
                        result = MessageResources.getMessage(result, elEvaluator);
                }
            }
            catch (Exception e)
            {
                if (raiseException)
                    throw new DocumentFormatException(e, "FormattingError", " Error evaluating value expression '" + value + "'");

                logger.log(1000, "Template " + templateDescription()
                        + " Text element " + elementDescription(hostElement) + " Error evaluating value expression '" + value + "': " + expandExceptionMsg(e));
            }
        }
        else if (hostElement.hasFormatter())
        {
            try
            {
                // An element with neither id nor value but with formatters starts its formatter
                // chain from null.
                result = applyFormatters(hostElement, null);
            }
            catch (Exception e)
            {
                if (raiseException)
                    throw new DocumentFormatException(e, "FormattingError", "Error applying empty element formatter");

                logger.log(1000, "Template " + templateDescription()
                        + " Text element " + elementDescription(hostElement) + " Error applying empty element formatter: " + expandExceptionMsg(e));
            }
        }

        // Null when none of the three cases applies, or when a logged failure happened before
        // result was set.
        return result;
    }

    /**
     * Copies a line number onto the output row from the evaluator variables named item and
     * modifier, read straight from the variable mapper, which must be a
     * DocumentTemplateELVariableMapper. When modifier is absent, an item with a line number is
     * used. When modifier is an IModifierWithLineNumber with a non-null modifier item, that item's
     * number is used; otherwise the row is left alone. These names are fixed, whatever list
     * variable the table declares.
     */
    private void setLineNumberForItemWithLineNumber(IRow element)
    {
        DocumentTemplateELVariableMapper variableMapper = (DocumentTemplateELVariableMapper) elEvaluator.getContext().getVariableMapper();
        Map<String, Object> variableMapping = variableMapper.getVars();

        if (variableMapping != null)
        {
            Object item = variableMapping.get("item");
            Object modifierItem = variableMapping.get("modifier");

            IItemWithLineNumber itemWithLineNumber = null;
            if ((modifierItem == null) && (item instanceof IItemWithLineNumber))
                itemWithLineNumber = (IItemWithLineNumber) item;
            else if (modifierItem instanceof IModifierWithLineNumber)
            {
                IItemWithLineNumber modifier = ((IModifierWithLineNumber) modifierItem).getModifierItem();
                if (modifier != null)
                    itemWithLineNumber = modifier;
            }
            // The number is stored as its decimal string, so 7 becomes "7".
            if (itemWithLineNumber != null)
                element.setLineNumber(Integer.valueOf(itemWithLineNumber.getLineNumber()).toString());
        }

    }

    /**
     * Evaluates the style, background colour, colour and style class of the given element and
     * writes the results back onto that same element. Each part is handled on its own: errors are
     * logged and the remaining parts still run.
     */
    protected void resolveStyleExpressions(IPageElement element)
    {
        // ================ STYLE ===========================

        String style = element.getStyle();

        if (StringUtils.notEmpty(style))
        {
            // Only #{ expressions are replaced in the style. A style without one is left untouched
            // and not written back.
            int expStart = style.indexOf("#{");

            if (expStart != -1)
            {
                int offset = 0;
                StringBuilder output = new StringBuilder();
                boolean hasPunctuation;

                do
                {
                    // An expression ends at the first '}', so an expression cannot itself contain
                    // '}'. An unclosed #{ copies the rest of the style verbatim.
                    int expEnd = style.indexOf("}", expStart);

                    if (expEnd != -1)
                    {
                        expEnd += 1;

                        // Copies the literal text between the previous expression and this one.
                        output.append(style.substring(offset, expStart));

                        String expression = style.substring(expStart, expEnd);

                        try
                        {
                            expression = elEvaluator.evaluateString(expression);

                            if (StringUtils.notEmpty(expression))
                                output.append(expression);
                        }
                        catch (Exception e)
                        {
                            logger.log(1000, "Template " + templateDescription()
                                    + " Resolve Style Expressions " + elementDescription(element) + " Error evaluating style expression '"
                                    + expression + "': " + expandExceptionMsg(e));

                            // A failed expression counts as empty, so it is removed together with
                            // its separator below.
                            expression = "";
                        }
                        offset = expEnd;

                        // Skip the separator following an expression that resolved to nothing.
                        if (StringUtils.isEmpty(expression))
                        {
                            // When an expression yields nothing, the ';' right after it is skipped
                            // so no empty declaration is left. Example:
                            // color:#{c};#{extra};width:10 with c = red and extra empty gives
                            // color:red;width:10.
                            if (offset < style.length())
                                hasPunctuation = style.charAt(offset) == ';';
                            else
                                hasPunctuation = false;

                            if (hasPunctuation)
                                offset += 1;
                        }
                    }
                    else
                    {
                        output.append(style.substring(offset));
                        offset = style.length();

                    }
                    // The next search starts after the text consumed so far, and reaching the end
                    // of the style stops the loop.
                    if (offset < style.length())
                        expStart = style.indexOf("#{", offset);
                    else
                        expStart = -1;
                }
                while (expStart != -1);

                // Copies any literal text after the last expression.
                if (offset < style.length())
                    output.append(style.substring(offset));

                try
                {
                    element.setStyle(output.toString());
                }
                catch (PropertyValidationException pve)
                {
                    logger.log(1000, "Template " + templateDescription() + " Resolve Style Expressions "
                            + elementDescription(element) + " Error setting resolved style '" + output + "': " + expandExceptionMsg(pve));
                }
            }
        }

        // ================ BACKGROUD COLOUR ===========================

        String backgroundColour = element.getBackgroundColour();

        // The background colour is written back only when the result is non-empty, so an empty
        // result keeps the value the element already had.
        backgroundColour = evaluateString(backgroundColour);

        if (StringUtils.notEmpty(backgroundColour))
        {
            element.setBackgroundColour(backgroundColour);
        }


        // ================ COLOUR===========================

        String colour = element.getColour();

        try
        {
            // The colour is written back even when empty or null, unlike the background colour and
            // style class.
            colour = evaluateString(colour);
            element.setColour(colour);
        }
        catch (PropertyValidationException e)
        {
            logger.log(1000, "Template " + templateDescription() + " Resolve Colour Expressions "
                    + elementDescription(element) + " Error evaluating colour expression '"
                    + colour + "': " + expandExceptionMsg(e));
        }

        // ================ STYLE CLASS ===========================

        String styleClass = element.getStyleClass();

        try
        {
            // The style class is written back only when the result is non-empty.
            styleClass = evaluateString(styleClass);
            if (StringUtils.notEmpty(styleClass))
                element.setStyleClass(styleClass);
        }
        catch (PropertyValidationException e)
        {
            logger.log(1000, "Template " + templateDescription() + " Resolve Style Expressions "
                    + elementDescription(element) + " Error setting Style Class expression '"
                    + styleClass + "': " + expandExceptionMsg(e));
        }
    }

    /**
     * Evaluates a non-empty string. On failure it logs and returns the input unchanged, so the raw
     * expression text stays in place; null and empty input are returned as they are.
     */
    private String evaluateString(String expression)
    {
        if (StringUtils.notEmpty(expression))
        {
            try
            {
                expression = elEvaluator.evaluateString(expression);
            }
            catch (Exception e)
            {
                logger.log(1000, "Template " + templateDescription()
                        + " Resolve Style Expressions " + " Error evaluating expression '" + expression + "': " + expandExceptionMsg(e));
            }
        }

        return expression;
    }

    /**
     * Runs an assign element, where to names the target, type is an optional class and value an
     * optional expression. With a value, the result is stored; if the target does not exist but a
     * type is given, a default of that type is created instead. With only a type, a default is
     * created when the target is missing or null. Every failure is logged, not thrown. Example: to
     * total, type int, no value sets total to 0 when unset.
     */
    protected void parseAssignElement(IAssign assign)
            throws DocumentFormatException
    {
        if (StringUtils.notEmpty(assign.getTo()))
        {

            String to = assign.getTo();
            String type = assign.getType();
            String valueExpression = assign.getValue();

            try
            {
                // Validate type name - if not valid exception is raised.
                Class<?> typeClass = null;

                // The type is resolved first, so an unknown class name fails before any expression
                // is evaluated.
                if (StringUtils.notEmpty(type))
                    typeClass = initialiseType(type);

                if (StringUtils.notEmpty(valueExpression))
                {
                    try
                    {
                        // The value expression is specified. Evaluate it.
                        parseAssignValueExpression(to, typeClass, valueExpression);
                    }
                    catch (PropertyNotFoundException ele)
                    {
                        // Failed to set the value possibly because the variable is not
                        // defined
                        if (typeClass == null)
                            throw ele;

                        // The variable needs to be created. The TO attribute indicates
                        // the root data item.
                        createAssignVariable(to, type, typeClass);
                    }
                }
                else
                {
                    if (typeClass != null)
                    {
                        // No value expression and a type is specified. This will create a default
                        // variable of the specified type if it does not already exist.
                        createAssignVariable(to, type, typeClass);
                    }
                }
            }
            catch (Throwable t)
            {
                logger.log(1000, "Template " + templateDescription() + " Error evaluating Assignment"
                        + " to='" + to + "'"
                        + " type='" + type + "'"
                        + " value='" + valueExpression + "' "
                        + StringUtils.expandExceptionMsg(t), t);
            }
        }
        else
            logger.log(1000, "Template " + templateDescription() + " Assignment must have a To property");
    }

    /**
     * Resolves an assign type name to a class. Primitive names give their wrapper, names with
     * brackets give an array class, and anything else goes to Class.forName. Examples: int gives
     * Integer.class, long[] gives Long[].class, and java.util.Date[] gives Date[].class through
     * Array.newInstance with length zero.
     */
    private Class<?> initialiseType(String type)
            throws ClassNotFoundException
    {
        Class<?> clazz = primativeClasses.get(type);
        if (clazz != null)
            return clazz;

        // Only the part before the last '[' selects the type here; createVariable reads any size
        // between the brackets later. Example: java.lang.Integer[5] resolves through the prefix
        // java.lang.Integer.
        int arrayIndex = type.lastIndexOf('[');
        if (arrayIndex != -1)
        {
            // Is an array
            String arrayType = type.substring(0, arrayIndex);

            clazz = arrayClasses.get(arrayType);
            if (clazz != null)
                return clazz;

            return Array.newInstance(Class.forName(arrayType), 0).getClass();
        }

        return Class.forName(type);
    }

    /**
     * Evaluates the value and stores it. A dotted target is set as a property path through
     * evaluateSet, ignoring the type. For a plain name, the value is stored as is when it is null,
     * when no type is given or when it already fits the type. Otherwise it goes through
     * ELUtils.convertType and must then be an instance of the type, or an ELException is thrown.
     */
    private void parseAssignValueExpression(String to, Class<?> typeClass, String valueExpression)
            throws Exception
    {
        // The value expression is specified. Evaluate it.
        Object value = elEvaluator.evaluate(valueExpression);

        if (to.indexOf('.') != -1)
            elEvaluator.evaluateSet(value, to);
        else if (value == null)
            elEvaluator.putDynamicInputData(to, null);
        else if (typeClass == null)
            elEvaluator.putDynamicInputData(to, value);
        else if (typeClass.isAssignableFrom(value.getClass()))
            elEvaluator.putDynamicInputData(to, value);
        else
        {
            value = ELUtils.convertType(value, typeClass.getName());

            if (!typeClass.isAssignableFrom(value.getClass()))
            {
                throw new ELException("Value '" + value + "' of type '" + value.getClass()
                        + "' returned by expression '" + valueExpression
                        + "' is not valid for type '" + typeClass + "'");
            }

            elEvaluator.putDynamicInputData(to, value);
        }
    }

    /**
     * Creates a default value for the target only when evaluating it gives null, or when a plain
     * name is not defined. An existing non-null value is kept, so a typed assign without a value
     * initialises its target once. For a dotted path, a missing property is rethrown instead of
     * being created.
     */
    private void createAssignVariable(String to, String type, Class<?> typeClass)
            throws Exception
    {
        // Determine if the object exists.
        Object variable = null;

        try
        {
            variable = elEvaluator.evaluate(to);
        }
        catch (PropertyNotFoundException ele)
        {
            if (to.indexOf('.') != -1)
                throw ele;
        }

        if (variable == null)
        {
            if (to.indexOf('.') == -1)
            {
                Object newVariable = createVariable(typeClass, type);

                elEvaluator.putDynamicInputData(to, newVariable);
            }
            else
            {
                Object newVariable = createVariable(typeClass, type);

                elEvaluator.evaluateSet(newVariable, to);
            }
        }
    }

    /**
     * Builds a default for a type. Scalar defaults come from assignmentDefaults, arrays are sized
     * from the type string, and other classes use their no-argument constructor. Examples: int
     * gives 0, int[4] gives a four-element Integer array, int[] gives the shared empty Integer
     * array, and java.util.ArrayList gives a new empty list.
     */
    private Object createVariable(Class<?> type, String arrayType)
            throws InstantiationException, IllegalAccessException
    {
        Object defaultValue = assignmentDefaults.get(type);

        // Arrays skip this early return so that a size written in the type string can be honoured.
        if (defaultValue != null && !type.isArray())
            return defaultValue;

        if (type.isArray())
        {
            Class<?> componentType = type.getComponentType();

            // Array types whose elements are themselves arrays get the shared empty Object array.
            if (componentType.isArray())
                return EMPTY_ARRAY;

            int l = arrayType.lastIndexOf('[');
            if (l > 0)
            {
                // More than two characters from the last '[' to the end means a size sits between
                // the brackets. The size must parse as an integer; otherwise a
                // NumberFormatException reaches parseAssignElement, which logs it.
                if ((arrayType.length() - l) > 2)
                {
                    String dim = arrayType.substring(l + 1, arrayType.length() - 1);

                    int length = Integer.parseInt(dim);

                    return Array.newInstance(componentType, length);
                }

                if (defaultValue != null)
                    return defaultValue;

                return Array.newInstance(componentType, 0);
            }

            // A '[' at the very start of the type string leaves no element type, and the type is
            // rejected.
            throw new IllegalArgumentException("Invalid array syntax '" + arrayType + "'");
        }

        // Non-array classes without a default use Class.newInstance, so they need an accessible
        // no-argument constructor.
        return type.newInstance();
    }

    /**
     * Builds an output row. The row is copied without lines and its assigns run first, so later
     * expressions see their values. Style, line number and visibility are then settled, and each
     * visible line is copied, styled and filled. An overlay is parsed through parseElement with no
     * visibility test. Property errors are logged and the row built so far is returned.
     */
    protected IRow parseRow(IRow inputRow)
            throws DocumentFormatException
    {
        IRow outputRow = null;

        try
        {
            outputRow = inputRow.clone(false);
            // The copy starts with no lines; only visible lines are added back below.
            outputRow.setNumberOfLines(0);

            if (inputRow.hasAssignElements())
            {
                // Before the row is applied check if any variables need to
                // be set.
                for (IAssign assign : inputRow.getAssignElementsList())
                {
                    // Only visible assigns run, and they run before any style or line expression
                    // in this row.
                    if (evaluateVisibility(assign))
                        parseAssignElement(assign);
                }
            }

            // Resolve style expressions on the output row.
            resolveStyleExpressions(outputRow);
            // Runs after style resolution and reads the current item and modifier variables.
            setLineNumberForItemWithLineNumber(outputRow);

            outputRow.setVisibilityExpression(null);

            for (int i = 0; i < inputRow.getLines().length; i++)
            {
                ILine inputLine = inputRow.getLines()[i];

                if (evaluateVisibility(inputLine))
                {
                    try
                    {
                        ILine outputLine = inputLine.clone(false);

                        // Style expressions need to be evaluated on the
                        // line before its elements are parsed.

                        resolveStyleExpressions(outputLine);
                        outputLine.setVisibilityExpression(null);
                        // The line joins the row before its elements are parsed. A property error
                        // on one line is logged and the remaining lines are still processed.
                        outputRow.addLine(outputLine);
                        parseElementList(inputLine.getElementsList(), (IPageElementList<IPageElement>) outputLine);
                    }
                    catch (PropertyValidationException pve)
                    {
                        logger.log(1000, "Template " + templateDescription() + " parseRow() "
                                + elementDescription(inputRow) + " " + expandExceptionMsg(pve));
                    }
                }
            }


            if (inputRow.getOverlay() != null)
            {
                // Inside parseElement, the overlay's own visibility expression becomes its visible
                // flag.
                IOverlayElement outputOverlay = (IOverlayElement) parseElement(inputRow.getOverlay());

                outputRow.setOverlay(outputOverlay);
            }
        }
        catch (CloneNotSupportedException e)
        {
            // Clone failures are wrapped and thrown, while property errors are only logged.
            throw new DocumentFormatException(e);
        }
        catch (PropertyValidationException pve)
        {
            logger.log(1000, "Template " + templateDescription() + " parseRow() "
                    + elementDescription(inputRow) + " " + expandExceptionMsg(pve));
        }

        return outputRow;
    }

    /**
     * Copies a line without children, resolves its style, drops its visibility expression and
     * parses its template children into the copy. A property error while dropping the expression
     * is ignored.
     */
    protected ILine parseLine(ILine inputLine)
            throws DocumentFormatException
    {
        try
        {
            ILine outputLine = inputLine.clone(false);

            resolveStyleExpressions(outputLine);
            try
            {
                outputLine.setVisibilityExpression(null);

            }
            catch (PropertyValidationException e)
            {
            }


            parseElementList(inputLine.getElementsList(), (IPageElementList<IPageElement>) outputLine);

            return outputLine;
        }
        catch (CloneNotSupportedException e)
        {
            throw new DocumentFormatException(e);
        }
    }

    /**
     * Copies a column without children and evaluates its data and its column definition id. It
     * then resolves the style, drops the visibility expression, copies wrap from the template
     * column and parses the children into the copy. A failed data or id expression is logged and
     * the raw text is kept.
     */
    protected IColumn parseColumn(IColumn inputColumn)
            throws DocumentFormatException
    {
        try
        {
            IColumn outputColumn = inputColumn.clone(false);

            if (StringUtils.notEmpty(outputColumn.getData()))
            {
                try
                {
                    // First evaluate data
                    String value = elEvaluator.evaluateString(outputColumn.getData());

                    outputColumn.setData(value);
                }
                catch (Exception e)
                {
                    logger.log(1000, "Template " + templateDescription()
                            + " parseElement() " + elementDescription(outputColumn)
                            + " Error evaluating value expression '" + outputColumn.getData() + "': " + expandExceptionMsg(e));
                }
            }
            if (StringUtils.notEmpty(outputColumn.getColumnDefId()))
            {
                // The id is evaluated twice, so an id whose first evaluation yields more
                // expression text, such as a variable holding #{x}, is fully resolved.
                try
                {
                    String columnDefId;

                    // First evaluate any inner expression
                    columnDefId = elEvaluator.evaluateString(outputColumn.getColumnDefId());
                    // Now evaluate the remaining expression
                    columnDefId = elEvaluator.evaluateString(columnDefId);
                    // Set the new ColumnDefID value.
                    outputColumn.setColumnDefId(columnDefId);
                }
                catch (Exception e)
                {
                    logger.log(1000, "Template " + templateDescription()
                            + " parseElement() " + elementDescription(outputColumn)
                            + " Error evaluating columnDefId expression '"
                            + outputColumn.getColumnDefId() + "': " + expandExceptionMsg(e));
                }
            }
            resolveStyleExpressions(outputColumn);
            try
            {
                outputColumn.setVisibilityExpression(null);
            }
            catch (PropertyValidationException e)
            {
            }

            try
            {
                // Wrap is copied from the template column explicitly, and a property error here is
                // ignored.
                outputColumn.setWrap(inputColumn.getWrap());

            }
            catch (PropertyValidationException e)
            {
            }

            parseElementList(inputColumn.getElementsList(), (IPageElementList<IPageElement>) outputColumn);

            return outputColumn;
        }
        catch (CloneNotSupportedException e)
        {
            throw new DocumentFormatException(e);
        }
    }

    /**
     * Builds a table from a switch template. The item variable name defaults to item, and an item
     * expression, when set, yields the name that replaces it. That name is evaluated to fetch the
     * item, whose formats are then matched and parsed into the table, and the table is added to
     * the output list. Property and expression errors are logged, and in that case no table is
     * added.
     */
    protected void parseSwitchTemplate(ISwitchTemplateElement switchTemplate, IPageElementList<IPageElement> outputList)
            throws DocumentFormatException
    {
        try
        {
            ITable outputTable = new Table(switchTemplate);

            String itemVariableName = switchTemplate.getItemVariableName();

            if (StringUtils.isEmpty(itemVariableName))
                itemVariableName = DEFAULT_ITEM_VARIABLE_NAME;

            // The item expression yields a variable name, not the item itself; its result is cast
            // to String.
            if (StringUtils.notEmpty(switchTemplate.getItemExpression()))
                itemVariableName = (String) elEvaluator.evaluate(switchTemplate.getItemExpression());

            Object item = elEvaluator.evaluate(itemVariableName);

            // Matches the item against the switch's format elements, with the item bound under the
            // chosen name while they are parsed.
            formatItemForElementList(item, switchTemplate.getFormatElements(), switchTemplate, outputTable, outputList, itemVariableName);

            addItemData(item, itemVariableName);

            outputList.addElement(outputTable);
        }
        catch (PropertyValidationException | ELException e)
        {
            logger.log(1000, "Failed to parse Switch Template Element: " + switchTemplate.getId(), e);
        }
    }

    /**
     * Builds a table from a table template and always adds it to the output list, left empty when
     * no list expression is set. With a list expression, styles are resolved on the table, then
     * the header entry, per-item format matching and the footer entry follow, with the template's
     * entity references registered throughout. Errors inside are logged, and the table is kept
     * with the rows built so far.
     */
    protected void parseTableTemplate(ITableTemplate tableTemplate, IPageElementList<IPageElement> outputList)
            throws DocumentFormatException
    {
        try
        {
            ITable outputTable = new Table(tableTemplate);

            if (StringUtils.notEmpty(tableTemplate.getListExpression()))
            {
                // resolve style epressions on the table template. This allows StyleClass to be defined to be added to 
                // the generated output table.
                resolveStyleExpressions(outputTable);

                String listVariableName = getListVariableName(tableTemplate);

                try
                {
                    if (tableTemplate.hasEntityReferences())
                        elEvaluator.addEntityReferenceGroup(tableTemplate);

                    if (StringUtils.notEmpty(tableTemplate.getListHeaderId()))
                    {
                        IFormatElement header = new FormatElement(tableTemplate.getListHeaderId());

                        parseTableFormatElement(header, outputTable, outputList, listVariableName);
                    }

                    // Evaluate the list expression to get the collection of data items.
                    // Supports Iterator, List, Iterable, Array and Map (uses the values).
                    Object value = elEvaluator.evaluate(tableTemplate.getListExpression());

                    // A null list still produces the header and footer, with no item rows.
                    if (value != null)
                    {
                        // Iterator is tested first because an Iterator is not Iterable. A List is
                        // caught by its own branch before the general Iterable one.
                        if (value instanceof Iterator<?>)
                        {
                            Iterator<?> iter = (Iterator<?>) value;

                            while (iter.hasNext())
                            {
                                Object item = iter.next();

                                formatTableItem(item, tableTemplate, outputTable, outputList, listVariableName);
                            }
                        }
                        else if (value instanceof List<?>)
                        {
                            for (Object item : (List<?>) value)
                                formatTableItem(item, tableTemplate, outputTable, outputList, listVariableName);
                        }
                        else if (value instanceof Iterable<?>)
                        {
                            for (Object item : (Iterable<?>) value)
                                formatTableItem(item, tableTemplate, outputTable, outputList, listVariableName);
                        }
                        else if (value.getClass().isArray())
                        {
                            // java.lang.reflect.Array reads both object and primitive arrays,
                            // boxing each element, so an int[] list works as well.
                            int length = Array.getLength(value);
                            for (int i = 0; i < length; i++)
                                formatTableItem(Array.get(value, i), tableTemplate, outputTable, outputList, listVariableName);
                        }
                        else if (value instanceof Map<?, ?>)
                        {
                            // For a Map only the values are formatted, in the map's iteration
                            // order; keys are not exposed.
                            Iterator<?> iter = ((Map<?, ?>) value).values().iterator();

                            while (iter.hasNext())
                            {
                                Object item = iter.next();

                                formatTableItem(item, tableTemplate, outputTable, outputList, listVariableName);
                            }
                        }
                        else
                        {
                            // Any other non-null type is logged and produces no item rows.
                            logger.log(1000, "Template " + templateDescription() + " Parse table template '" + tableTemplate.getId() + "'"
                                    + " List expression '" + tableTemplate.getListExpression() + "'"
                                    + " yielded wrong type '" + value + "'");
                        }
                    }

                    if (StringUtils.notEmpty(tableTemplate.getListFooterId()))
                    {
                        IFormatElement header = new FormatElement(tableTemplate.getListFooterId());

                        parseTableFormatElement(header, outputTable, outputList, listVariableName);
                    }
                }
                catch (Exception e)
                {
                    logger.log(1000, "Template " + templateDescription() + " Parse table template '" + tableTemplate.getId() + "'"
                            + " Error evaluating list expression '" + tableTemplate.getListExpression() + "': "
                            + expandExceptionMsg(e));
                }
                finally
                {
                    // Entity references are released even when evaluating the list fails.
                    if (tableTemplate.hasEntityReferences())
                    {
                        tableTemplate.markGroupUnresolved();
                        elEvaluator.removeEntityReferenceGroup(tableTemplate);
                    }
                }
            }

            outputList.addElement(outputTable);
        }
        catch (PropertyValidationException pve)
        {
            // Only a property error from building the table ends up here, and then no table is
            // added.
            logger.log(1000, "parseTableTemplate() " + templateDescription()
                    + " Error constructing Table from template '" + template.getId() + "' ", pve);
        }
    }

    /**
     * Formats one list item into the table. An item that no format element matches is logged as a
     * warning and skipped.
     */
    protected void formatTableItem(Object item, ITableTemplate tableTemplate, ITable outputTable, IPageElementList<IPageElement> outputList, String listVariableName)
            throws DocumentFormatException
    {
        if (!formatItemForElementList(item, tableTemplate.getFormatElements(), tableTemplate, outputTable, outputList, listVariableName))
        {
            logger.log(800, "Template " + templateDescription() + " Parse table '" + tableTemplate.getId() + "' no applicable format found for item '" + item + "'");
        }
    }

    /**
     * Binds the item under the list variable, finds matching format elements and parses each
     * visible one into the table, returning false only when nothing matched. The item is bound as
     * given: an IFormatItem is unwrapped only for the type tests in findApplicableFormat, and its
     * extra data is not exposed.
     */
    protected boolean formatItemForElementList(Object item, List<IFormatElement> formateElements, IEntityReferenceGroup entityReferenceGroup, ITable outputTable, IPageElementList<IPageElement> outputList, String listVariableName)
            throws DocumentFormatException
    {
        // Put the item into the Expression language evaluator.
        elEvaluator.putInputData(listVariableName, item);

        try
        {
            // Search the list of format element on the table template looking for one
            // applicable to this item.
            List<IFormatElement> formats = findApplicableFormat(item, formateElements);

            if (formats == null)
                return false;

            // Found one or more applicable formats. Parse these outputting the results
            // to the generated table.
            for (IFormatElement format : formats)
            {
                if (evaluateVisibility(format))
                    parseTableFormatElement(format, outputTable, outputList, listVariableName);
            }
        }
        finally
        {
            // Runs for the no-match return as well, so the variable is removed between items.
            elEvaluator.removePutInputData(listVariableName);

            // The list variable is present on the table so it also has the potential to contain
            // Entity References. Mark these unresolved (clears the references) so they will be
            // picked up for the next format element refererence.
            if (entityReferenceGroup.hasEntityReferences())
                entityReferenceGroup.markGroupUnresolved();
        }
        return true;
    }

    /**
     * An empty applicability expression means applicable. A failing one is logged and counts as
     * not applicable.
     */
    protected boolean testFormatElementApplicability(IFormatElement element)
    {
        boolean applicable = true;

        if (StringUtils.notEmpty(element.getApplicability()))
        {
            try
            {
                applicable = elEvaluator.evaluateBoolean(element.getApplicability());
            }
            catch (Exception e)
            {
                logger.log(1000, "Template " + templateDescription() + " testFormatElement() "
                        + elementDescription(element) + " Error evaluating applicability expression '"
                        + element.getApplicability() + "': " + expandExceptionMsg(e));
                applicable = false;
            }
        }
        return applicable;
    }

    /**
     * Parses the referenced format entry into the output list. When the output list accepts column
     * definitions, the entry's definitions are copied into it first. The entry's entity references
     * are registered only while its elements are parsed.
     */
    protected void parseFormatElement(IFormatElement element, IPageElementList<IPageElement> outputList)
            throws DocumentFormatException
    {
        if (StringUtils.notEmpty(element.getFormatId()))
        {
            IFormatEntry formatEntry = getFormatEntry(element);

            if (formatEntry != null)
            {
                IColumnDefList outputDefList = outputList instanceof IColumnDefList
                        ? (IColumnDefList) outputList : null;

                if (outputDefList != null)
                {
                    for (IColumnDef columnDef : formatEntry.getColumnDefCollection())
                    {
                        try
                        {
                            outputDefList.addColumnDef(columnDef);
                        }
                        catch (PropertyValidationException pve)
                        {
                            logger.log(1000, "Template " + templateDescription()
                                    + " parseFormatElement() " + elementDescription(element)
                                    + " Error adding column def '" + columnDef + "' to '"
                                    + outputDefList.toString() + "': " + expandExceptionMsg(pve));
                        }
                    }
                }

                if (formatEntry.hasEntityReferences())
                    elEvaluator.addEntityReferenceGroup(formatEntry);

                try
                {
                    parseElementList(formatEntry.getElementsList(), outputList);
                }
                finally
                {
                    if (formatEntry.hasEntityReferences())
                    {
                        formatEntry.markGroupUnresolved();
                        elEvaluator.removeEntityReferenceGroup(formatEntry);
                    }
                }
            }
        }
    }

    /**
     * Returns the format elements that apply to the item, in list order, or null when none do. An
     * element applies when each test it defines passes: entity local name, class name, then
     * applicability expression. The expression reads the evaluator's variables, so the item must
     * already be bound. After one non-multiple element matches, later non-multiple elements are
     * skipped, while multiple ones are still tested. Example: A multiple, B, C, D multiple, all
     * applicable, give A, B, D.
     */
    protected List<IFormatElement> findApplicableFormat(Object item, List<IFormatElement> formatElements)
            throws DocumentFormatException
    {
        boolean matchedNonMultiple = false;
        List<IFormatElement> applicableElements = null;

        // Unwrap an IFormatItem to the item it contains.
        if (item instanceof IFormatItem && ((IFormatItem) item).getItem() != null)
            item = ((IFormatItem) item).getItem();

        for (IFormatElement formatElement : formatElements)
        {
            if (formatElement.getMatchMultiple() || !matchedNonMultiple)
            {
                boolean applicable = true;

                if (StringUtils.notEmpty(formatElement.getApplicableEntityName()))
                    applicable = (item instanceof IEntity) && ((IEntity) item).getEntityQName().getLocalPart().equals(formatElement.getApplicableEntityName());

                if (applicable && StringUtils.notEmpty(formatElement.getApplicableClassName()))
                    applicable = instance(item, formatElement.getApplicableClassName());

                if (applicable && StringUtils.notEmpty(formatElement.getApplicability()))
                {
                    try
                    {
                        applicable = elEvaluator.evaluateBoolean(formatElement.getApplicability());
                    }
                    catch (Exception e)
                    {
                        // A failing expression counts as not applicable; it is logged at level
                        // 1000 only in development mode.
                        if (developmentMode)
                            logger.log(1000, "Template " + templateDescription() + " findApplicableFormat() '" + item + "' "
                                    + "Error evaluating applicability expression '"
                                    + formatElement.getApplicability() + "': " + expandExceptionMsg(e));
                        else
                            logger.log(300, "Template " + templateDescription() + " findApplicableFormat() '" + item + "' "
                                    + "Error evaluating applicability expression '"
                                    + formatElement.getApplicability() + "': " + expandExceptionMsg(e));

                        applicable = false;
                    }
                }

                if (applicable)
                {
                    if (!formatElement.getMatchMultiple())
                        matchedNonMultiple = true;

                    if (applicableElements == null)
                        applicableElements = new ArrayList<>();

                    applicableElements.add(formatElement);
                }
            }
        }

        return applicableElements;
    }

    /**
     * Table counterpart of parseFormatElement: for a non-empty format id it resolves the entry and
     * parses it into the table while the entry's entity references are registered.
     */
    protected void parseTableFormatElement(IFormatElement element, ITable outputTable, IPageElementList<IPageElement> outputList, String listVariableName)
            throws DocumentFormatException
    {
        if (StringUtils.notEmpty(element.getFormatId()))
        {
            IFormatEntry formatEntry = getFormatEntry(element);

            if (formatEntry != null)
            {
                if (formatEntry.hasEntityReferences())
                    elEvaluator.addEntityReferenceGroup(formatEntry);

                try
                {
                    parseTableFormatEntry(formatEntry, outputTable, outputList, listVariableName);
                }
                finally
                {
                    if (formatEntry.hasEntityReferences())
                    {
                        formatEntry.markGroupUnresolved();
                        elEvaluator.removeEntityReferenceGroup(formatEntry);
                    }
                }
            }
        }
    }

    /**
     * Adds the entry's column definitions to the table, then walks its visible elements. Rows are
     * parsed and tagged with the current list item. Nested table and switch templates contribute
     * their first table's rows. Loose lines are gathered into one generated row, added when a row,
     * nested table template or format element follows, or at the end. Example: line1, line2, row
     * R, line3 give Row(line1, line2), R, Row(line3).
     */
    protected void parseTableFormatEntry(IFormatEntry formatEntry, ITable outputTable, IPageElementList<IPageElement> outputList, String listVariableName)
            throws DocumentFormatException
    {
        for (IColumnDef columnDef : formatEntry.getColumnDefCollection())
        {
            try
            {
                outputTable.addColumnDef(columnDef);
            }
            catch (PropertyValidationException pve)
            {
                logger.log(1000, "Template " + templateDescription() + " parseTableFormatEntry() '"
                        + formatEntry.getId() + "' Error adding column def '" + columnDef + "': "
                        + expandExceptionMsg(pve));
            }
        }

        IRow generatedRow = null;

        for (IPageElement elem : formatEntry.getElementsList())
        {
            if (evaluateVisibility(elem))
            {
                if (elem instanceof IRow)
                {
                    if (generatedRow != null)
                    {
                        outputTable.addRow(generatedRow);
                        generatedRow = null;
                    }
                    IRow row = parseRow((IRow) elem);

                    // Each row records the item it was formatted from, read back from the list
                    // variable.
                    row.setFormattedItem(elEvaluator.getInputData(listVariableName));
                    outputTable.addRow(row);
                }
                else if (elem instanceof ITableTemplate)
                {
                    if (generatedRow != null)
                    {
                        outputTable.addRow(generatedRow);
                        generatedRow = null;
                    }
                    IPrintDocument tempDoc = new PrintDocument();

                    // The list variable is saved before the nested parse and put back after it.
                    // The nested table removes its own list variable after each item, which would
                    // unbind the outer item when both share a name.
                    Object itemVar = elEvaluator.getInputData(listVariableName);

                    parseTableTemplate((ITableTemplate) elem, (IPageElementList<IPageElement>) tempDoc);

                    elEvaluator.putInputData(listVariableName, itemVar);

                    List<IPageElement> l = tempDoc.getElementList("table");

                    if (!l.isEmpty())
                    {
                        ITable t = (ITable) l.get(0);

                        for (IRow row : t.getRows())
                            outputTable.addRow(row);
                    }
                    else
                    {
                        logger.log(1000, "Template " + templateDescription() + " parseTableFormatEntry() Table id '" + outputTable.getId()
                                + "' format entry '" + formatEntry.getId() + "' embedded TableTemplate"
                                + " id '" + ((ITableTemplate) elem).getId() + "' yielded no table");
                    }
                }
                else if (elem instanceof ISwitchTemplateElement)
                {
                    IPrintDocument tempDoc = new PrintDocument();

                    // Pending loose lines are not added before this branch, so they stay buffered
                    // and land after these rows.
                    parseSwitchTemplate((ISwitchTemplateElement) elem, (IPageElementList<IPageElement>) tempDoc);

                    List<IPageElement> list = tempDoc.getElementList("table");

                    if (!list.isEmpty())
                    {
                        ITable table = (ITable) list.get(0);

                        for (IRow row : table.getRows())
                            outputTable.addRow(row);
                    }
                    else
                    {

                        // A switch template that yields no table is an error here, whereas an
                        // empty nested table template is only logged.
                        throw new DocumentFormatException("FormattingError",
                                "formatRow() template " + templateDescription()
                                + " Switch template id '" + elem.getId() + "'"
                                + " format entry '" + formatEntry.getId() + "'"
                                + " embedded SwitchTemplateElement '" + ((ISwitchTemplateElement) elem).getId() + "'"
                                + " yielded no table");
                    }
                }
                else if (elem instanceof IFormatElement)
                {
                    if (generatedRow != null)
                    {
                        outputTable.addRow(generatedRow);
                        generatedRow = null;
                    }
                    IFormatElement formatElement = (IFormatElement) elem;

                    if (StringUtils.notEmpty(formatElement.getFormatId()))
                    {
                        if (testFormatElementApplicability(formatElement))
                        {
                            if (evaluateVisibility(elem))
                                parseTableFormatElement(formatElement, outputTable, outputList, listVariableName);
                        }
                    }
                }
                else if (elem instanceof ILine)
                {
                    ILine outputLine = parseLine((ILine) elem);

                    try
                    {
                        // The generated row is created on the first loose line and collects
                        // consecutive lines.
                        if (generatedRow == null)
                            generatedRow = new Row(0);

                        generatedRow.addLine(outputLine);
                    }
                    catch (PropertyValidationException pve)
                    {
                        logger.log(1000, "Template " + templateDescription() + " Parsing Table Id '" + outputTable.getId()
                                + "' Format Entry '" + formatEntry.getId() +
                                "' exception adding line to generated Row ", pve);
                    }

                }
                else if (elem instanceof IAssign)
                {
                    parseAssignElement((IAssign) elem);
                }
                else
                {
                    // Elements outside any row are logged as a warning but still output, added to
                    // the outer element list rather than the table.
                    logger.log(800, "Template " + templateDescription() + " Parsing Table Id '" + outputTable.getId()
                            + "' Format Entry '" + formatEntry.getId() + "' yielded element "
                            + elementDescription(elem) + " not contained within a Row ");

                    if (elem instanceof IColumn)
                        outputList.addElement(parseColumn((IColumn) elem));
                    else
                    {
                        IPageElement outputElement = parseElement(elem);

                        if (outputElement != null)
                            outputList.addElement(outputElement);
                    }
                }
            }
        }
        if (generatedRow != null)
        {
            // Add the row generated from lines not contained within a row.
            outputTable.addRow(generatedRow);
            generatedRow = null;
        }
    }

    /**
     * Locates the input page definition or a page definition included in the input or one referenced
     * using the format element.
     *
     * @param element the format element with a format id and optionally a template URL.
     * @return IFormatEntry the located format entry.
     * @throws DocumentFormatException when an error occurs locating the target format entry.
     */
    protected IFormatEntry getFormatEntry(IFormatElement element)
            throws DocumentFormatException
    {
        // Finds the format entry for a format element. With a template URL, only that template is
        // searched, not its includes. Without one, the root template and then its includes are
        // searched depth first. A missing entry is always thrown as FormatNotFound, so the result
        // is never null.
        String formatId = element.getFormatId();

        IFormatEntry entry;
        IDocumentTemplate source;

        if (StringUtils.notEmpty(element.getTemplateUrl()))
        {
            // Load the specified template and locate the format id in that document.
            try
            {
                source = getTemplate(element.getTemplateUrl());

                // A URL that failed once is cached as an empty template, so later lookups search
                // that empty template instead of retrying the load.
                entry = source.getFormatEntry(formatId);
            }
            catch (DocumentFormatException dfe)
            {
                throw new DocumentFormatException(dfe, "FormatNotFound",
                        "Get Format Entry '" + formatId + "'"
                        + " for " + elementDescription(element)
                        + ". Could not load template '" + element.getTemplateUrl()
                        + "' Caused by " + StringUtils.expandExceptionMsg(dfe));
            }

            if (entry == null)
            {
                throw new DocumentFormatException("FormatNotFound", "Format Entry '" + formatId
                        + "' for " + elementDescription(element) + ". Entry not found in '" + source.getPageDefinitionUrl() + "'");
            }
        }
        else
        {
            // Check the root template then included templates.
            try
            {
                entry = getFormatEntry(template, formatId);
            }
            catch (DocumentFormatException dfe)
            {
                throw new DocumentFormatException(dfe, "FormatNotFound",
                        "Error getting Format Entry '" + formatId + "' for " + elementDescription(element));
            }

            if (entry == null)
            {
                throw new DocumentFormatException("FormatNotFound", "Format Entry '" + formatId
                        + "' for " + elementDescription(element) + " Not Found");
            }
        }

        return entry;
    }

    /**
     * Searches the source, then each included template depth first, returning the first entry with
     * the id, or null. Included URLs are trimmed before loading. A load failure propagates the
     * first time it occurs; afterwards the cached empty template is searched instead.
     */
    protected IFormatEntry getFormatEntry(IDocumentTemplate source, String formatId)
            throws DocumentFormatException
    {
        IFormatEntry entry = source.getFormatEntry(formatId);

        if (entry != null)
            return entry;

        // Search include templates.
        for (String templateUrl : source.getIncludedTemplateUrls())
        {
            IDocumentTemplate includedTemplate = getTemplate(templateUrl.trim());

            // Recursive call on the included template.
            entry = getFormatEntry(includedTemplate, formatId);

            if (entry != null)
                return entry;
        }

        return null;
    }

    /**
     * Runs the element's formatters in order, each receiving the previous one's output. Before
     * running, each gets the current data formatter and, for resolving formatters, the evaluator.
     * Example: formatters f1 then f2 applied to v give f2(f1(v)). The final value is returned as a
     * string.
     */
    protected String applyFormatters(ITextElement element, Object value)
            throws DocumentFormatException
    {
        if (element.getFormatters() != null)
        {
            for (IFormatter formatter : element.getFormatters())
            {
                formatter.setDataFormatter(dataFormatter);

                if (formatter instanceof IResolvingFormatter)
                    ((IResolvingFormatter) formatter).resolve(elEvaluator);

                value = formatter.format(value);
            }
        }

        return value.toString();
    }

    /**
     * Loads a bundle once per base for the current formatter locale. Empty bases are ignored, and
     * a missing bundle is logged with the template URL rather than failing. The data formatter
     * must be set before any template, because its locale picks the bundle.
     */
    protected void loadMessageResource(String messageResourceBase, String pageDefinitionURL)
    {
        if (StringUtils.isEmpty(messageResourceBase))
            return;

        // The data formatter should be supplied before the template is set.
        if (loadedMessageResources == null || !loadedMessageResources.containsKey(messageResourceBase))
        {
            try
            {
                loadMessageResource(messageResourceBase, dataFormatter.getLocale());
            }
            catch (MissingResourceException mre)
            {
                logger.log(800, "Default Message Resource '" + messageResourceBase + "' not found. Specified in template '" + pageDefinitionURL + "'");
            }
        }
    }

    /**
     * Stores the bundle under its base. Putting an existing base replaces the bundle but keeps its
     * original place in the LinkedHashMap, so the search order in getMessage stays in load order.
     */
    protected void loadMessageResource(String messageResourceBase, Locale locale)
    {
        IResourceBundle messageResource = ResourceBundleManager.getBundle(messageResourceBase, locale);

        if (loadedMessageResources == null)
            loadedMessageResources = new LinkedHashMap<>();

        loadedMessageResources.put(messageResourceBase, messageResource);
    }

    /**
     * Loads a template through the cache and, on failure, rethrows with the format element's id
     * and description for context.
     */
    protected IDocumentTemplate getTemplatex(String templateUrl, IFormatElement element)
            throws DocumentFormatException
    {
        try
        {
            IDocumentTemplate referencedTemplate = getTemplate(templateUrl);

            return referencedTemplate;
        }
        catch (DocumentFormatException dfe)
        {
            throw new DocumentFormatException(dfe, "FormatNotFound",
                    "Get Format Entry '" + element.getFormatId() + "'"
                    + " for " + elementDescription(element)
                    + ". Could not load template '" + templateUrl
                    + "' Caused by " + StringUtils.expandExceptionMsg(dfe));
        }
    }

    /**
     * Returns the cached template for a URL, loading it on first use. A failed load caches an
     * empty DocumentTemplate before rethrowing, so only the first caller sees the error. Later
     * lookups get the empty template, with no retry until setTemplate clears the cache.
     */
    protected IDocumentTemplate getTemplate(String templateUrl)
            throws DocumentFormatException
    {
        IDocumentTemplate referencedTemplate;

        if ((referencedTemplate = referencedTemplates.get(templateUrl)) == null)
        {
            try
            {
                referencedTemplate = loadTemplate(templateUrl);
                logger.log(300, "Loaded template '" + templateUrl + "'");
                referencedTemplates.put(templateUrl, referencedTemplate);
            }
            catch (DocumentFormatException dfe)
            {
                // Cache an empty template so a template that failed to load
                // is not looked up again.
                referencedTemplate = new DocumentTemplate();
                referencedTemplates.put(templateUrl, referencedTemplate);

                throw dfe;
            }
        }

        return referencedTemplate;
    }

    /**
     * Loads a template by URL through the page definition server, which is created on first use.
     * When that server reports no such record, the entity server for page definitions is tried,
     * using the current data access session or a new one closed afterwards. Results that are not
     * document templates, and every failure, are reported as FormatNotFound.
     */
    public IDocumentTemplate loadTemplate(String templateUrl)
            throws DocumentFormatException
    {
        if (pageDefinitionServer == null)
        {
            if (allowDatabasePromptLookup)
                pageDefinitionServer = PageDefinitionServer.getServerWithDatabaseSupport();
            else
                pageDefinitionServer = PageDefinitionServer.getServer();
        }

        IDocumentTemplate loadedTemplate;

        try
        {
            IPageDefinition pageDef;

            // Themes are passed only when at least one is set; the database fallback always passes
            // both, even when they are null.
            if (StringUtils.notEmpty(theme) || StringUtils.notEmpty(parentTheme))
                pageDef = pageDefinitionServer.loadPageDefinition(templateUrl, theme, parentTheme);
            else
                pageDef = pageDefinitionServer.loadPageDefinition(templateUrl);

            if (!(pageDef instanceof IDocumentTemplate))
                throw new DocumentFormatException("FormatNotFound",
                        "loadTemplate() file type is not a document template '" + templateUrl + "' ");

            loadedTemplate = (IDocumentTemplate) pageDef;
        }
        catch (NoSuchRecordException nsre)
        {
            if (dbServer == null)
            {
                try
                {
                    dbServer = (IPageDefinitionServer) EntityServerProxy.getServer(PageDefinition.ENTITY_QNAME);
                }
                catch (UnknownServerException use)
                {
                    throw new DocumentFormatException(use, "FormatNotFound",
                            "loadTemplate() error loading '" + templateUrl + "' " + use);
                }
            }

            boolean newSession = false;
            IDataAccessSession session = null;
            try
            {
                // An open session is reused so the lookup joins the caller's session; only a
                // session opened here is closed in the finally block.
                if (DataAccessContext.isSessionOpen())
                    session = DataAccessContext.getCurrentSession();
                else
                {
                    session = DataAccessContext.openSession();

                    newSession = true;
                }

                IPageDefinition pageDef = dbServer.loadPageDefinition(templateUrl, theme, parentTheme);

                if (!(pageDef instanceof IDocumentTemplate))
                    throw new DocumentFormatException("FormatNotFound",
                            "loadTemplate() type is not a document template '" + templateUrl + "' ");

                loadedTemplate = (IDocumentTemplate) pageDef;
            }
            catch (NoSuchRecordException nsre2)
            {
                throw new DocumentFormatException("FormatNotFound",
                        "loadTemplate() Could not find template '" + templateUrl + "' ");
            }
            catch (DatabaseException dbe)
            {
                throw new DocumentFormatException(dbe, "FormatNotFound",
                        "loadTemplate() error loading '" + templateUrl + "' " + dbe);
            }
            finally
            {
                if (newSession)
                {
                    try
                    {
                        // A failure while closing the session opened here is ignored, so it does
                        // not replace the load result or its error.
                        session.close();
                    }
                    catch (DatabaseException e)
                    {
                    }
                }
            }
        }
        catch (DatabaseException dbe)
        {
            throw new DocumentFormatException(dbe, "FormatNotFound",
                    "loadTemplate() file error loading '" + templateUrl + "' " + dbe);
        }

        return loadedTemplate;
    }

    /**
     * Saves a template through the entity server for page definitions, which is created on first
     * use and shared with the database fallback of loadTemplate. The template must also be an
     * IKeyedEntity, and database errors become ApplicationProcessException.
     */
    protected void saveToDB(IDocumentTemplate template)
            throws ApplicationProcessException
    {
        if (dbServer == null)
        {
            try
            {
                dbServer = (IPageDefinitionServer) EntityServerProxy.getServer(PageDefinition.ENTITY_QNAME);
            }
            catch (UnknownServerException use)
            {
                throw new ApplicationProcessException("Could not create server for 'pageDefinition' " + use);
            }
        }

        try
        {
            dbServer.save((IKeyedEntity) template);
        }
        catch (DatabaseException dbe)
        {
            throw new ApplicationProcessException("Failed to save template '" + template.getPageDefinitionUrl() + "' " + dbe);
        }
    }

    /**
     * Gives the name under which table items are bound; an empty name falls back to item.
     */
    protected String getListVariableName(ITableTemplate tableTemplate)
    {
        String listVariableName = tableTemplate.getListVariablename();

        if (StringUtils.isEmpty(listVariableName))
            listVariableName = DEFAULT_ITEM_VARIABLE_NAME;

        return listVariableName;
    }

    /**
     * Binds the item under the list variable. An IFormatItem with a non-null inner item is rebound
     * to that inner item, so expressions see the wrapped object, and each entry of its data map
     * becomes a variable under its key. Example: a wrapper around an order with data copies = 2,
     * bound as item, exposes item as the order and copies as 2.
     */
    protected void addItemData(Object item, String listVariableName)
    {
        elEvaluator.putInputData(listVariableName, item);

        if (item instanceof IFormatItem)
        {
            // Expose the item contained in the IFormatItem and its additional data.
            if (((IFormatItem) item).getItem() != null)
                elEvaluator.putInputData(listVariableName, ((IFormatItem) item).getItem());

            Set<Map.Entry<String, Object>> data = ((IFormatItem) item).getData().entrySet();

            for (Map.Entry<String, Object> entry : data)
                elEvaluator.addInputData(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Undoes addItemData. The list variable is removed with removePutInputData to match its put,
     * and each data key with removeInputData to match its add.
     */
    protected void removeItemData(Object item, String listVariableName)
    {
        elEvaluator.removePutInputData(listVariableName);

        if (item instanceof IFormatItem)
        {
            Set<String> names = ((IFormatItem) item).getData().keySet();

            for (String name : names)
                elEvaluator.removeInputData(name);
        }
    }

    /**
     * Tests if the item is an instance of the specified class or interface in same Class loader space.
     * <br/>
     * <br/>Auto-boxing supported:
     * <br/>
     *
     * @param item the item to be tested
     * @param classname the test class name
     * @return boolean true if a match otherwise false
     */
    protected boolean instance(Object item, String classname)
    {
        // Tests whether the item is of the named type. Null never matches, and primitive names are
        // mapped to their wrappers. An exact class name, or any interface of the item's class
        // found through its super-interfaces, matches without loading a class. Otherwise the named
        // class is loaded and tested with isAssignableFrom, and any load failure means no match.
        // Examples: int matches Integer 3 by name; java.lang.Number matches Integer 3 through the
        // loaded class.
        if (item == null)
            return false;

        classname = getAutoBoxedType(classname);

        if (item.getClass().getName().equals(classname))
            return true;

        // Test interfaces.
        if (matchInterfaces(item.getClass().getInterfaces(), classname))
            return true;

        try
        {
            // Load the type to check in this Class loader space. Do not assume it is already loaded.
            Class<?> c = Class.forName(classname);

            if (!c.isAssignableFrom(item.getClass()))
                return false;
        }
        catch (Throwable e)
        {
            return false;
        }
        return true;
    }

    /**
     * Depth-first search of the interfaces and their super-interfaces for an exact name.
     */
    private boolean matchInterfaces(Class<?>[] interfaces, String interfaceName)
    {
        if (interfaces != null && interfaces.length > 0)
        {
            for (Class<?> interfase : interfaces)
            {
                if (interfase.getName().equals(interfaceName))
                    return true;

                if (matchInterfaces(interfase.getInterfaces(), interfaceName))
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns the wrapper name for a primitive name, and any other name unchanged.
     */
    private String getAutoBoxedType(String javaInterfaceName)
    {
        String type = autoBoxedTypes.get(javaInterfaceName);

        if (type != null)
            return type;

        return javaInterfaceName;
    }

    /**
     * A visibility expression, when present, overrides the visible flag. A failing expression is
     * logged and hides the element.
     */
    protected boolean evaluateVisibility(IPageElement element)
    {
        boolean visible;

        if (StringUtils.notEmpty(element.getVisibilityExpression()))
        {
            try
            {
                visible = elEvaluator.evaluateBoolean(element.getVisibilityExpression());
            }
            catch (Exception e)
            {
                logger.log(1000, "Template " + templateDescription() + " Parse element " + elementDescription(element)
                        + " Error evaluating visibility expression '" + element.getVisibilityExpression() + "': " + expandExceptionMsg(e));

                visible = false;
            }
        }
        else
            visible = element.isVisible();

        return visible;
    }

    /**
     * Builds a bracketed path from the outermost parent down to the element for log messages, each
     * level showing its entity local name and an id. When the element has no id, the format id,
     * column definition id or message id is used, depending on its type. Example: element C:b
     * under parent P:a gives [[P:a]C:b].
     */
    protected String elementDescription(IPageElement element)
    {
        StringBuilder s = new StringBuilder("[");

        if (element.getParent() instanceof IPageElement)
            s.append(elementDescription((IPageElement) element.getParent()));

        String id;

        if (StringUtils.notEmpty(element.getId()))
            id = element.getId();
        else if (element instanceof IFormatElement)
            id = ((IFormatElement) element).getFormatId();
        else if (element instanceof IColumn)
            id = ((IColumn) element).getColumnDefId();
        else if (element instanceof ITextElement)
            id = ((ITextElement) element).getMessageId();
        else
            id = "";

        s.append(element.getEntityQName().getLocalPart());
        if (StringUtils.notEmpty(id))
            s.append(":").append(id);

        s.append("]");

        return s.toString();
    }

    /**
     * Gives the title and page definition URL in quotes for log messages, or an empty string when
     * no template is set.
     */
    protected String templateDescription()
    {
        String s;

        if (template != null)
            s = "'" + template.getTitle() + " (" + template.getPageDefinitionUrl() + ")'";
        else
            s = "";

        return s;
    }

    protected String expandExceptionMsg(Throwable t)
    {
        return StringUtils.expandExceptionMsg(t);
    }

    /**
     * Reloads every loaded bundle for a new locale under the same bases, keeping their order. A
     * copy is iterated because loadMessageResource writes into the live map.
     */
    protected void reloadMessageResources(Locale newLocale)
    {
        if (loadedMessageResources == null)
            return;

        Map<String, IResourceBundle> currentResources = new LinkedHashMap<>(loadedMessageResources);

        for (Map.Entry<String, IResourceBundle> entry : currentResources.entrySet())
            loadMessageResource(entry.getKey(), newLocale);
    }

}
