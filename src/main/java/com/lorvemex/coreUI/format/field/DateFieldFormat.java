/*
 * Chooses the java.text Format for a date input field and derives the hint text pattern from it.
 * An input mask on the validation data gives a MaskFormat. Otherwise an ExtendedDateFormat is
 * built for the view's user locale, from a named style, a custom pattern or the locale's short
 * date. getHintTextPattern repeats the mask test of getFormat, so when it falls through to
 * getFormat the result is an ExtendedDateFormat and the cast holds.
 */
package com.lorvemex.coreUI.format.field;

import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.validators.IDateFieldValidationData;
import com.lorvemex.core.validators.IFieldValidationData;
import com.lorvemex.coreUI.format.IFieldFormat;
import com.lorvemex.coreUI.format.java.DateFormatType;
import com.lorvemex.coreUI.format.java.ExtendedDateFormat;
import com.lorvemex.coreUI.format.java.MaskFormat;
import com.lorvemex.coreUI.pageDefinition.IExtendedPageRendererContext;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

import java.text.DateFormat;
import java.text.Format;
import java.util.Locale;

/**
 * Date field format.
 *
 */
public class DateFieldFormat extends BaseFieldFormat implements IFieldFormat
{

    /**
     * Named input formats; the switch compares them with the upper-cased input format, so
     * shortDate or shortdate both select SHORT_DATE.
     */
    public static final String SHORT_DATE            = "SHORTDATE";
    public static final String MEDIUM_DATE           = "MEDIUMDATE";
    public static final String LONG_DATE             = "LONGDATE";
    public static final String SHORT_DATE_TIME       = "SHORTDATETIME";
    public static final String MEDIUM_DATE_TIME      = "MEDIUMDATETIME";
    public static final String LONG_DATE_TIME        = "LONGDATETIME";

    public DateFieldFormat()
    {
        
    }

    @Override
    public Format getFormat(IFieldValidationData validationData, String propertyName,
            IPageRenderer<?> renderer, IExtendedPageRendererContext context)
    {
        Format format = null;
        
        // A mask wins over any input format named on the validation data.
        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            MaskFormat maskFormat = new MaskFormat(validationData.getInputMask());
            format = maskFormat;
        }
        else
        {
            Locale locale = context.getView().getUserLocale();
            
            ExtendedDateFormat dateFormat = null;
            // Only date validation data carries an input format; other validation data, or a null
            // input format, get the locale's short date.
            if (validationData instanceof IDateFieldValidationData && 
                    ((IDateFieldValidationData)validationData).getInputFormat() != null)
            {
                String inputFormat = ((IDateFieldValidationData)validationData).getInputFormat();
                // toUpperCase makes the match case-insensitive; a custom pattern is still built
                // from the original inputFormat text, not the upper-cased one.
                switch (inputFormat.toUpperCase())
                {
                    case SHORT_DATE:
                        dateFormat = new ExtendedDateFormat(DateFormatType.DATE, DateFormat.SHORT, locale);
                        break;
                        
                    case MEDIUM_DATE:
                        dateFormat = new ExtendedDateFormat(DateFormatType.DATE, DateFormat.MEDIUM, locale);
                        break;

                    case LONG_DATE:
                        dateFormat = new ExtendedDateFormat(DateFormatType.DATE, DateFormat.LONG, locale);
                        break;

                    case SHORT_DATE_TIME:
                        dateFormat = new ExtendedDateFormat(DateFormatType.DATE_TIME, DateFormat.SHORT, locale);
                        break;
                        
                    case MEDIUM_DATE_TIME:
                        dateFormat = new ExtendedDateFormat(DateFormatType.DATE_TIME, DateFormat.MEDIUM, locale);
                        break;
                        
                    case LONG_DATE_TIME:
                        dateFormat = new ExtendedDateFormat(DateFormatType.DATE_TIME, DateFormat.LONG, locale);
                        break;
                    default:
                        // A string that is neither a named style nor accepted by
                        // isValidSimpleDateFormatString falls back to the short date instead of
                        // failing.
                        if (isValidSimpleDateFormatString(inputFormat)) {
                            dateFormat = new ExtendedDateFormat(inputFormat, locale);
                        } else {
                            dateFormat = new ExtendedDateFormat(DateFormatType.DATE, DateFormat.SHORT, locale);
                        }
                }
            }
            else
            {
                dateFormat = new ExtendedDateFormat(DateFormatType.DATE, DateFormat.SHORT, locale);    
            }

            format = dateFormat;
        }
        
        return format;
    }

    /**
     * isValidSimpleDateFormatString checks a received date format string against the Java SimpleDateFormat definition
     * of a string that is valid for the SimpleDateFormat specifications. If invalid then the default value will
     * be used instead
     * @param inputFormatString     The received string to be checked for compliance
     * @return                      True if the string is valid, False otherwise
     */
    public boolean isValidSimpleDateFormatString (String inputFormatString)
    {
        // The pattern accepts one or more groups of one to four SimpleDateFormat letters, each
        // optionally followed by a single /, :, -, . or comma. For example, dd/MM/yyyy passes as
        // dd/, MM/ and yyyy. A string with spaces, such as dd MMM yyyy, fails, and so does one
        // that begins with a separator. Null returns false.
        if (inputFormatString != null &&
            // The following will check a string that
            // will match the SimpleDateFormat specification
            inputFormatString.matches ("([GYyMwWDdFEuaHkKhmsSzZX]{1,4}[\\/\\:\\-\\.\\,]{0,1})+")) 
        {
                return true;
        }
        else
        {
            return false;
        }
    }
    
    
    @SuppressWarnings("deprecation")
    @Override
    public String getHintTextPattern(
        IFieldValidationData validationData, 
        String propertyName, 
        IPageRenderer<?> renderer,
        IExtendedPageRendererContext context)
    {
        String pattern = null;
        if (StringUtils.notEmpty(validationData.getInputMask())) 
        {
            pattern = validationData.getInputMask();
        }
        else
        {
            // The format is rebuilt here rather than cached, so the hint shows the pattern of
            // whatever getFormat returns for the same arguments.
            Format format = getFormat(validationData, propertyName, renderer, context);
            pattern = ((ExtendedDateFormat)format).getExtendedPattern();
        }
        
        return pattern;
    }

}
