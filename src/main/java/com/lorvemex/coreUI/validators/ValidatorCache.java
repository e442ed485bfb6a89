package com.lorvemex.coreUI.validators;

import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.validators.IFieldFormatValidator;
import com.lorvemex.objectCache.CacheMode;

import java.util.Locale;

/**
 * Utility class to manage cache access to application field format validators
 */
public class ValidatorCache
{
  private static Logger logger = Logger.getLogger(ValidatorCache.class.getName());
  /**
   * Name of the cache for Field Format Validators
   */
  public static final String VALIDATOR_CACHE_NAME = "FieldValidator";
  /**
   * Timeout for the cache in runtime mode
   */
  public static final int RUNTIME_MODE_CACHE_TIMEOUT = 10 * 60 * 1000; //10 minutes
  /**
   * Timeout for the cache in development mode
   */
  public static final int DEVELOPMENT_MODE_CACHE_TIMEOUT = 1 * 60 * 1000; //1 minutes
  /**
   * Read once when the class loads, so changing the mode later does not change the cache timeout.
   */
  private static final boolean developmentMode = PropertyRegistry.getDevelopmentMode();

  /**
   * Failure to prepare the cache is logged and not rethrown, so that class loading still succeeds.
   */
  static
  {
    try
    {
      // The cache holds 100 entries, with the timeout chosen by mode: 1 minute in development, 10
      // minutes at runtime.
      CacheManager.prepareCache(VALIDATOR_CACHE_NAME,
                                developmentMode ? DEVELOPMENT_MODE_CACHE_TIMEOUT : RUNTIME_MODE_CACHE_TIMEOUT,
                                100,
                                CacheMode.UNSAFE);
    }
    catch (Throwable t)
    {
      logger.log(1000,
                 "Failed to prepare cache",
                 t);
    }
  }

  /**
   * Retreive a validator from cache.
   * @param fieldValidatorDefinitionId
   * @param locale
   * @param currencyId
   * @return the validator if in cache, else null
   */
  public static IFieldFormatValidator getCacheValidator(String fieldValidatorDefinitionId, Locale locale, String currencyId)
  {
    IFieldFormatValidator validator = null;
    try
    {
      validator = (IFieldFormatValidator)CacheManager.getCacheEntity(VALIDATOR_CACHE_NAME,
                                                                     makeValidatorCacheId(fieldValidatorDefinitionId, locale, currencyId));
    }
    catch (ClassCastException e)
    {
      logger.log(800,
                 "Class Cast Exception retreiving validator from cache",
                 e);
    }

    return validator;
  }

  /**
   * Put a new validator cache entry
   * @param fieldValidatorDefinitionId
   * @param locale
   * @param currencyId
   * @param validator
   */
  public static void putCacheValidator(String fieldValidatorDefinitionId, Locale locale, String currencyId, IFieldFormatValidator validator)
  {
    CacheManager.putCacheEntity(VALIDATOR_CACHE_NAME,
                                makeValidatorCacheId(fieldValidatorDefinitionId, locale, currencyId),
                                validator);
  }

  /**
   * Make a cache id out of the field validator definition id, locale and currency
   * @param fieldValidatorDefinitionId
   * @param locale
   * @param currencyId
   * @return id
   */
  private static String makeValidatorCacheId(String fieldValidatorDefinitionId, Locale locale, String currencyId)
  {
    // Null parts become empty strings, e.g. id "X" with no locale and currency "GBP" gives
    // "X::GBP". Locale and currency are part of the key because parsing depends on them.
    return fieldValidatorDefinitionId + ":" +
           (locale == null ? "" : locale.toString()) + ":" +
           (currencyId == null ? "" : currencyId);
  }
}
