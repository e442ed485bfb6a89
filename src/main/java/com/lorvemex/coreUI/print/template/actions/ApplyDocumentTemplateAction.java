/*
 * Builds a printable document by parsing a document template against the process input data, and
 * puts the result under the print document output. `execute` first reads the view's theme and
 * parent theme once. It uses them both to find the template and to configure the
 * `DocumentTemplateParser`, so loading and parsing see the same themes. A data formatter is built
 * from a locale chosen by a fixed priority of inputs, plus a currency derived from that locale.
 * The template comes either directly from the input or from loading a URL through
 * `LoadDocumentTemplateAction`. Load and parse failures are rethrown as localized FAILED_TO_PRINT
 * errors.
 */
package com.lorvemex.coreUI.print.template.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.el.CoreApplicationProcessFunctionMapper;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.ILocale;
import com.lorvemex.core.localisation.ILocaleKey;
import com.lorvemex.core.localisation.Locale;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.signOn.SignedOnUser;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.actions.UIBuiltInAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.factories.DataFormatterFactory;
import com.lorvemex.coreUI.format.IDataFormatter;
import com.lorvemex.coreUI.print.DocumentFormatException;
import com.lorvemex.coreUI.print.IPrintDocument;
import com.lorvemex.coreUI.print.template.DocumentTemplateParser;
import com.lorvemex.coreUI.print.template.IDocumentTemplate;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.LocalizedUIProcessException;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.resources.ErrorMessages;

import java.util.Currency;

/** Built in action that applies a document template.
 */
@Inputs({
   // None of these declared inputs is marked required; `execute` decides which are needed at run
   // time, and fails only when neither the template nor the URL is supplied.
   @Input(name = "lorvemex.coreUI.PrintDocumentUrl", type=String.class),
   @Input(name = "lorvemex.coreUI.PrintDocumentTemplate", type=IDocumentTemplate.class),
   @Input(name = ApplyDocumentTemplateAction.DOCUMENT_LOCALE_KEY_DATA_NAME, type=ILocaleKey.class),
   @Input(name = ApplyDocumentTemplateAction.POS_TERMINAL_LOCALE_KEY_DATA_NAME, type=ILocaleKey.class),
   @Input(name = ApplyDocumentTemplateAction.LOCATION_LOCALE_KEY_DATA_NAME, type=ILocaleKey.class),
   @Input(name = "lorvemex.coreUI.User", type=ISignedOnUser.class),
   @Input(name = "lorvemex.coreUI.UserLocale", type=ILocale.class),
   @Input(name = "lorvemex.coreUI.AllowDatabasePromptLookup", type=Boolean.class)
}
)
@Outputs({
@Output(name = "lorvemex.coreUI.PrintDocument", type=IPrintDocument.class)
}
)
@Outcomes({ "Success" })
public class ApplyDocumentTemplateAction
    extends UIBuiltInAction
    implements IUIAction
{
   private static final long serialVersionUID = 1L;

/** The document locale key data item name. */
public static final String DOCUMENT_LOCALE_KEY_DATA_NAME = "lorvemex.coreUI.DocumentLocaleKey";
/** The document locale key data item. */
public static final IApplicationProcessDataType DOCUMENT_LOCALE_KEY_DATA = new ApplicationProcessDataType(DOCUMENT_LOCALE_KEY_DATA_NAME,  ILocaleKey.class.getName());
/** The POS terminal locale key data item name. */
public static final String POS_TERMINAL_LOCALE_KEY_DATA_NAME = "lorvemex.coreUI.PosTerminalLocaleKey";
/** The POS terminal locale key data item. */
public static final IApplicationProcessDataType POS_TERMINAL_LOCALE_KEY_DATA = new ApplicationProcessDataType(POS_TERMINAL_LOCALE_KEY_DATA_NAME,  ILocaleKey.class.getName());
/** The location locale key data item name. */
public static final String LOCATION_LOCALE_KEY_DATA_NAME = "lorvemex.coreUI.LocationLocaleKey";
/** The location locale key data item. */
public static final IApplicationProcessDataType LOCATION_LOCALE_KEY_DATA = new ApplicationProcessDataType(LOCATION_LOCALE_KEY_DATA_NAME,  ILocaleKey.class.getName());

/** The constructor. */
  public ApplyDocumentTemplateAction()
  {
  }

  @Override
  protected IApplicationProcessOutcome[] getActionOutcomes()
  {
    // `execute` can only return the success outcome; every failure leaves the method as an
    // exception instead.
    return new IApplicationProcessOutcome[]{ CoreUIOutcomes.SUCCESS_OUTCOME };
  }

  @Override
  protected IApplicationProcessDataType[] getInputTypes()
  {
    // Only the URL, template, signed on user and user locale are listed here, although `getLocale`
    // also reads the three locale key items declared in the annotations above.
    return new IApplicationProcessDataType[]
      {
        CoreUIDataTypes.PRINT_DOCUMENT_URL_DATA,
        CoreUIDataTypes.PRINT_DOCUMENT_TEMPLATE_DATA,
        SignedOnUser.ENTITY_DATA_TYPE,
        CoreUIDataTypes.USER_LOCALE_DATA
      };
  }

  @Override
  protected IApplicationProcessDataType[] getOutputTypes()
  {
    return new IApplicationProcessDataType[]{ CoreUIDataTypes.PRINT_DOCUMENT_DATA };
  }


  @Override
  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
      throws ApplicationProcessException, UIProcessException
  {
    // The themes are fetched from the process view once and reused, so the template lookup and the
    // parser cannot resolve against different themes.
    final String parentTheme = getParentTheme();
    final String theme = getTheme();
    IDocumentTemplate template = getTemplate(inputData, theme, parentTheme);
    IDataFormatter   formatter = getFormatter(inputData);
    // When the caller does not supply this flag, database prompt lookup is allowed by default
    // (true).
    Boolean allowDatabsePromptLooup = UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ALLOW_DATABASE_PROMPT_LOOKUP, Boolean.valueOf(true));
    try
    {
      // A new parser is configured for each call with themes, formatter, lookup flag and input
      // data, and all of this is set before `parse` runs.
      DocumentTemplateParser parser = new DocumentTemplateParser();
      parser.setParentTheme(parentTheme);
      parser.setTheme(theme);
      parser.setDataFormatter(formatter);
      parser.setAllowDatabasePromptLookup(allowDatabsePromptLooup);
      // This goes through the overridable hook below, so subclasses can feed the parser extra or
      // filtered data.
      addInputData(parser, inputData);
      IPrintDocument document = parser.parse(template);
      outputData.setData(CoreUIDataTypes.PRINT_DOCUMENT_DATA, document);
    }
    catch (DocumentFormatException dfe)
    {
      // The template title and page definition URL are added to the wrapped message so the failing
      // template can be identified. The user-facing key is FAILED_TO_PRINT.
      throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME, "FAILED_TO_PRINT",
                                            new ApplicationProcessException(dfe, "Exception parsing document template '"+template.getTitle()+
                                                                            "':'"+template.getPageDefinitionUrl()+"' "+StringUtils.expandExceptionMsg(dfe)));
    }
    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  // Both theme getters read from the owning process's view, so they need `getProcess()` and its
  // view to be available when `execute` runs.
  protected String getParentTheme()
  {
    return getProcess().getView().getParentTheme();
  }

  protected String getTheme()
  {
    return getProcess().getView().getTheme();
  }

// The default passes every input item to the parser unchanged.
protected void addInputData(DocumentTemplateParser parser, IApplicationProcessData inputData)
      throws ApplicationProcessException, UIProcessException
{
  parser.addInputData(inputData);
}

  protected IDataFormatter getFormatter(IApplicationProcessData inputData)
      throws ApplicationProcessException, UIProcessException
  {
    // The resolved locale object itself is changed here: a null variant is replaced with an empty
    // string. If the property rejects that value, the locale is used as it is.
    ILocale locale = getLocale(inputData);
    try
    {
      if (locale.getVariant() == null)
      {
        locale.setVariant("");
      }
    }
    catch (PropertyValidationException e)
    {
      // ignore
    }
    // GBP is the fallback currency code. The code keeps it whenever the JDK currency lookup for
    // the locale throws or returns null. Otherwise the locale's own ISO 4217 code replaces it.
    String currencyId = "GBP";
    try
    {
      Currency currency = Currency.getInstance(locale.getLocale());
      if (currency != null)
      {
        currencyId = currency.getCurrencyCode();
      }
    }
    catch (Exception e)
    {
      // ignore
    }
    // The formatter is obtained from the shared factory singleton, keyed by the locale and the
    // chosen currency code.
    return DataFormatterFactory.getInstance().getFormatter(locale.getLocale(), currencyId);
  }

  /**
   * Resolves the locale from the document, POS terminal or location locale key,
   * then the signed on user, then the user locale, falling back to the default locale.
   */
  protected ILocale getLocale(IApplicationProcessData inputData)
      throws ApplicationProcessException, UIProcessException
  {
    // Each source is tried only while no locale has been found yet. For example, if a document
    // locale key is present but empty, `createLocaleFromLocaleKey` returns null and the POS
    // terminal key is tried next. The JVM default locale is used only when all five sources yield
    // nothing, so this method never returns null.
    ILocale locale = null;
    if (inputData.containsNotNullData(DOCUMENT_LOCALE_KEY_DATA))
    {
      locale = createLocaleFromLocaleKey((ILocaleKey) inputData.getData(DOCUMENT_LOCALE_KEY_DATA));
    }
    if ((locale == null) && inputData.containsNotNullData(POS_TERMINAL_LOCALE_KEY_DATA))
    {
      locale = createLocaleFromLocaleKey((ILocaleKey) inputData.getData(POS_TERMINAL_LOCALE_KEY_DATA));
    }
    if ((locale == null) && inputData.containsNotNullData(LOCATION_LOCALE_KEY_DATA))
    {
      locale = createLocaleFromLocaleKey((ILocaleKey) inputData.getData(LOCATION_LOCALE_KEY_DATA));
    }
    if ((locale == null) && inputData.containsNotNullData(SignedOnUser.ENTITY_DATA_TYPE))
    {
      locale = ((ISignedOnUser) inputData.getData(SignedOnUser.ENTITY_DATA_TYPE)).getLocale();
    }
    if ((locale == null) && inputData.containsNotNullData(CoreUIDataTypes.USER_LOCALE_DATA))
    {
        locale = (ILocale) inputData.getData(CoreUIDataTypes.USER_LOCALE_DATA);
    }
    if (locale == null)
    {
      locale = new Locale(java.util.Locale.getDefault());
    }
    return locale;
  }

  // Returns null for a key that `notEmpty` rejects, which makes `getLocale` fall through to its
  // next source instead of building a locale from an empty key.
  protected ILocale createLocaleFromLocaleKey(ILocaleKey localeKey)
  {
    if (CoreApplicationProcessFunctionMapper.notEmpty(localeKey))
    {
      return new Locale(localeKey.getLocale());
    }
    return null;
  }

  protected IDocumentTemplate getTemplate(IApplicationProcessData inputData, 
          String theme, String parentTheme)
      throws ApplicationProcessException, UIProcessException
  {
      // The same optional flag as in `execute`, again defaulting to true. It controls whether the
      // URL loader may look in the database.
      final boolean allowDatabaseLookup = UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ALLOW_DATABASE_PROMPT_LOOKUP, Boolean.valueOf(true)).booleanValue();

      IDocumentTemplate template;
      // A template object that is already supplied takes priority, and the URL is consulted only
      // when no template item is present.
      if (inputData.containsNotNullData(CoreUIDataTypes.PRINT_DOCUMENT_TEMPLATE_DATA))
      {
          template = (IDocumentTemplate) inputData.getData(CoreUIDataTypes.PRINT_DOCUMENT_TEMPLATE_DATA);
      }
      else if (inputData.containsNotNullData(CoreUIDataTypes.PRINT_DOCUMENT_URL_DATA))
      {
          String templateUrl = (String) inputData.getData(CoreUIDataTypes.PRINT_DOCUMENT_URL_DATA);
          try
          {
              template = LoadDocumentTemplateAction.loadTemplate(
                      templateUrl, theme, parentTheme, allowDatabaseLookup);
              // A null result means the URL resolved to no template; it is reported with the same
              // FAILED_TO_PRINT key as a load error.
              if (template == null)
              {
                throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME, "FAILED_TO_PRINT",
                                                      new ApplicationProcessException("Could not find template '" + templateUrl + "'"));
              }
          }
          catch (DatabaseException dbe)
          {
            throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME, "FAILED_TO_PRINT",
                                                  new ApplicationProcessException(dbe, "Error loading template '" + templateUrl + "'"));
          }
      }
      else
      {
        // With neither input present, the error names only the URL data item as missing.
        throw new LocalizedUIProcessException(ErrorMessages.BASE_NAME, "MISSING_DATA", new String[] {CoreUIDataTypes.PRINT_DOCUMENT_URL_DATA.getName()});
      }
      return template;
  }
}
