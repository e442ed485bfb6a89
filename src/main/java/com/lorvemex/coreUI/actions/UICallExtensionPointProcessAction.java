/*
 * Runs the processes registered under an extension point ID one after another, each started as a
 * called process of the current UI process. execute keeps the registered extensions and the input
 * data on the instance and starts the first one through getNextProcess. Each later call to
 * getNextProcess advances currentIndex, merges the finished process's output into the kept input
 * and starts the next extension, until the list runs out or an outcome stops the chain. Two static
 * caches hold loaded embedded definitions and mark keys found unusable.
 */
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.packages.ExtensionPointRegistry;
import com.lorvemex.core.packages.IEmbeddedProcessPackageExtension;
import com.lorvemex.core.packages.IPackageExtension;
import com.lorvemex.core.process.IProcessExtension;
import com.lorvemex.core.utilities.ListUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.IUIProcess;
import com.lorvemex.coreUI.processes.UIProcessContext;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.processes.UIProcessNotFoundException;
import com.lorvemex.coreUI.processes.definitions.IUIActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIExecuteProcessActionDef;
import com.lorvemex.coreUI.processes.definitions.IUIProcessDef;

import java.util.List;

/**
 * UI Action for calling an extension point process.
 */
@Inputs({
  @Input(name = "lorvemex.coreUI.ExtensionPointId", type = String.class, required=true)
})
@Outputs({}) //None
@Outcomes({"Success", "Fail", "lorvemex.action.StopExtensionLinking"})

public class UICallExtensionPointProcessAction extends UICallProcessAction  implements IUICallExtensionPointProcessAction {

	private static final long serialVersionUID = 1L;
  private static final Logger logger = Logger.getLogger(UICallExtensionPointProcessAction.class.getName());

  // Separator placed between the extension ID and the URL in the key that both caches share.
  private static final String PIPE_SEPARATOR = "|";
  public static final String FOUND_CACHE_ID = UICallExtensionPointProcessAction.class.getName() + ".FOUND.CACHE";
  public static final String MISSING_CACHE_ID = UICallExtensionPointProcessAction.class.getName() + ".MISSING.CACHE";
  // Read once when the class loads, so the cache timeouts below follow the development flag as it
  // stood at that moment.
  private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();

  // Per-instance chain state kept between execute and the later getNextProcess calls: the
  // extensions to run, the index of the next one, and the input data given to every extension
  // process.
  private List<IProcessExtension> packageExtensions = null;
  private int currentIndex = 0;
  private IApplicationProcessData copiedInputData = null;

  static {
    //Long timeout for hit and short timeout for miss
    CacheManager.createCacheBuilder(FOUND_CACHE_ID)
    .setCacheTimeoutMillis(developmentMode ? 10000 : 28800000)
    .setMaxSize(1000).prepareCache();
    // Found definitions last 10000 ms (10 s) in development and 28800000 ms (8 h) otherwise.
    // Missing markers use the SHORT or MEDIUM CacheManager timeout in the same way, and each cache
    // holds up to 1000 entries.
    CacheManager.createCacheBuilder(MISSING_CACHE_ID)
    .setCacheTimeoutMillis(developmentMode ? CacheManager.CacheTimeout.SHORT.getTimeoutMillis() : CacheManager.CacheTimeout.MEDIUM.getTimeoutMillis())
    .setMaxSize(1000).prepareCache();
  }

  public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException {

    // Both data objects and the definition are needed later: the input data feeds every extension
    // process, and the definition is cast to IUIExecuteProcessActionDef when a process is started.
    if ((inputData == null) || (outputData == null)) {
      throw new NullPointerException("Input and output data cannot be null.");
    }

    if (getDefinition() == null) {
      throw new NullPointerException("UI Execute Action definition not set.");
    }
    
    String extensionPointId = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.EXTENSION_POINT_ID_DATA);

    ExtensionPointRegistry registry = ExtensionPointRegistry.getInstance();

    // An unregistered extension point is not an error: it is logged, and the action succeeds
    // without running anything.
    if (registry.getExtensionPoints(extensionPointId) != null) {

      packageExtensions = ListUtils.newArrayList(registry.getExtensionPoints(extensionPointId));

      // The input object itself is kept, so each following extension starts from it together with
      // whatever outputs have been merged into it.
      copiedInputData = inputData;
      // Passing nulls starts the chain with no previous outcome, so the first extension in the
      // list runs.
      return getNextProcess(null,null);

    } else {
      //No point id registered
      logger.log(300, "No extension point registered for ID '" + extensionPointId+ "'");
      return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
  }
	
  /**
   * The triggered action have to call this function when it completes its process, so that
   * another check can be done regarding 'calls another process'
   *
   * In this case, the list of extensions also have to be processed
   */
  public IApplicationProcessOutcome getNextProcess(IUIEndProcessAction extensionEndProcessAction, IApplicationProcessData processStateData) throws ApplicationProcessException {

    // Chaining happens only for an execute-process definition; any other definition returns
    // Success without starting anything.
    if (getDefinition() instanceof IUIExecuteProcessActionDef) {
      //Need to look through all intermediate outcomes from the extensions to see if we should stop in the middle and go
      //for a different default action
      IApplicationProcessOutcome extensionOutcome = (extensionEndProcessAction == null) ? null : extensionEndProcessAction.getProcessOutcome();

      // A StopExtensionLinking parameter on the finished extension's end action is evaluated as an
      // EL expression once placeholders are resolved. A true result replaces that action's outcome
      // with the stop outcome.
      if (extensionEndProcessAction != null && extensionEndProcessAction.getDefinition() != null) {
        IUIActionDef def = extensionEndProcessAction.getDefinition();
        for (IParameterDef param: def.getParameters()) {
          if (param.getName().equals("lorvemex.coreUI.StopExtensionLinking")) {
            //Found whether we stop here or not
            try {
              IApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator(UIProcessContext.getContext().getELExpressionFactory());
              Boolean stop = (Boolean)evaluator.evaluate(StringUtils.resolvePlaceholders(param.getValue()), param.getJavaInterfaceName());
              // A null result throws here and, like any evaluation error, is logged and treated as
              // not stopping.
              if (stop.booleanValue()) {
                extensionOutcome = CoreUIOutcomes.STOP_EXTENSION_LINKING_OUTCOME;
              }
            } catch (Exception e) {
              //Just assume we don't stop if we can't resolve
              logger.log(1000, "Exception trying to evaluate StopExtensionLinking input", e);
            }
          }
        }
      }

      // Null comes back after a stop or Fail outcome, or once every extension has been handed out.
      IProcessExtension nextProcessExtension = getNextProcessExtension(extensionOutcome);

      if (nextProcessExtension != null) {

        // Outputs of the process that just finished are added to the kept input data before the
        // next one starts, so a second extension sees what the first produced.
        if (processStateData != null && processStateData.containsData(CoreUIDataTypes.EXECUTE_PROCESS_OUTPUT_DATA_DATA)) {
          IApplicationProcessData newOutputData = (IApplicationProcessData) processStateData.getData(CoreUIDataTypes.EXECUTE_PROCESS_OUTPUT_DATA_DATA);
          copiedInputData.addAll(newOutputData);
        }

        excecuteProcessExtension(nextProcessExtension);

        // With two extensions, execute starts index 0 and the next call starts index 1. Both
        // return EXECUTE_PROCESS, and the third call finds index 2 equal to the size and returns
        // Success.
        return CoreUIOutcomes.EXECUTE_PROCESS_OUTCOME;
      }
    }

    return CoreUIOutcomes.SUCCESS_OUTCOME;
  }

  private void excecuteProcessExtension(IProcessExtension nextProcessExtension) throws UIProcessException {

    // An embedded extension is first run by its loaded process definition and, failing that, by
    // its URL; a plain package extension is run by its URL taken as a process ID.
    if (nextProcessExtension instanceof IEmbeddedProcessPackageExtension) {
      IEmbeddedProcessPackageExtension embeddedProcessPackageExtension = (IEmbeddedProcessPackageExtension) nextProcessExtension;
      String extensionUrl = embeddedProcessPackageExtension.getExtensionUrl();

      String cacheKey = StringUtils.concatWithSeparator(PIPE_SEPARATOR, new String[] {embeddedProcessPackageExtension.getExtensionId(), extensionUrl});

      IUIProcessDef processDef = loadEmbeddedProcessExtensionProcessDefinition(embeddedProcessPackageExtension, cacheKey);

      // A null definition means it was neither cached nor loadable, which includes keys already
      // marked missing; such keys then fail in the URL step.
      if (processDef != null) {
        logger.log(300, "Executing process ID " + processDef.getProcessID());
        executeProcess(processDef);

      } else {
        String embeddedProcessExtensionURL = loadEmbeddedProcessExtensionURL(embeddedProcessPackageExtension, cacheKey);

        try {
          logger.log(300, "Executing process URL " + embeddedProcessExtensionURL);
          executeProcess(embeddedProcessExtensionURL);
        } catch (UIProcessNotFoundException e) {
          logger.log(1000, "Configured Extension URL does not exists. Added to the missing cache, key:" + cacheKey);
          CacheManager.putCacheEntity(MISSING_CACHE_ID, cacheKey, Boolean.TRUE);
          throw e;
        } catch (UIProcessException e) {
          logger.log(1000, "Could not execute the configured extension URL " + extensionUrl);
          throw e;
        }
      }

    } else if (nextProcessExtension instanceof IPackageExtension) {
      String executeProcessId = ((IPackageExtension)nextProcessExtension).getExtensionUrl();
      logger.log(300, "Executing process ID " + executeProcessId);
      executeProcess(executeProcessId);

    } else {
      logger.log(1000, "Could not execute the process extension. Unhandled package extension has been introduced.");
      throw new UIProcessException("CouldNotMakeProcess", "Could not execute the process extension. Unhandled package extension has been introduced.");
    }
  }

  // Returns the definition from the found cache, or loads it and caches it. Returns null when the
  // key is marked missing, the extension returns none, or loading throws.
  private IUIProcessDef loadEmbeddedProcessExtensionProcessDefinition(IEmbeddedProcessPackageExtension embeddedProcessPackageExtension, String cacheKey) {

    IUIProcessDef processDef = null;

    Object cachedProcessDef = CacheManager.getCacheEntity(FOUND_CACHE_ID, cacheKey);

    if (cachedProcessDef != null) {
      processDef = (IUIProcessDef) cachedProcessDef;
      logger.log(300, "Found in entity cache, key:" + cacheKey);
    } else {
      Boolean isMissing = (Boolean) CacheManager.getCacheEntity(MISSING_CACHE_ID, cacheKey);
      if (isMissing == null) {
        try {
          processDef = (IUIProcessDef) embeddedProcessPackageExtension.getProcessDef();
          if (processDef != null) {
            logger.log(300, "Added to the entity cache, key:" + cacheKey);
            CacheManager.putCacheEntity(FOUND_CACHE_ID, cacheKey, processDef);
          }
        } catch (ApplicationProcessException e) {
          // Transient database errors leave no missing marker, so the next call retries the load
          // instead of skipping it until a marker expires.
          if (DatabaseUtils.isDatabaseTransientError(e.getErrorCode())) {
          // Do not put the extension url in missing cache if it was a db transient error and not extension url missing
          } else {
            logger.log(300, "Added to the missing cache, key:" + cacheKey);
            CacheManager.putCacheEntity(MISSING_CACHE_ID, cacheKey, Boolean.TRUE);
          }
        }
      }
    }

    return processDef;
  }

  private String loadEmbeddedProcessExtensionURL(IEmbeddedProcessPackageExtension embeddedProcessPackageExtension, String cacheKey) throws UIProcessException {

    String extensionUrl = null;

    // Only Boolean.TRUE is stored in the missing cache by this class. A key marked there is
    // rejected without asking the extension for its URL again.
    Boolean isMissing = (Boolean) CacheManager.getCacheEntity(MISSING_CACHE_ID, cacheKey);

    if (isMissing == null) {
      extensionUrl = embeddedProcessPackageExtension.getExtensionUrl();

      // An empty URL is cached as missing, so later runs fail at the marker check above without
      // fetching the URL.
      if (StringUtils.isEmpty(extensionUrl)) {
        logger.log(1000, "Extension URL is empty. Added to the missing cache, key:" + cacheKey);
        CacheManager.putCacheEntity(MISSING_CACHE_ID, cacheKey, Boolean.TRUE);
        throw new UIProcessException("CouldNotMakeProcess", "Extension URL is empty");
      }

    } else if (isMissing.equals(Boolean.TRUE)) {
      logger.log(1000, "Extension URL is missing or invalid");
      throw new UIProcessException("CouldNotMakeProcess", "Extension URL is missing or invalid");
    }

    return extensionUrl;
  }

  private void executeProcess(IUIProcessDef processDef) throws UIProcessException {

    // Both overloads ask the process runner for a called process with this action as caller, then
    // initialise it with the kept input data. The cast holds because getNextProcess reaches here
    // only for an IUIExecuteProcessActionDef.
    IUIProcess nextProcess = getProcess().getProcessRunner().getCallProcess(processDef, getProcess(), getState(), this);
    initExecuteProcess(copiedInputData, (IUIExecuteProcessActionDef)getDefinition(), nextProcess);
  }

  private void executeProcess(String executeProcessId) throws UIProcessException {

    IUIProcess nextProcess = getProcess().getProcessRunner().getCallProcess(executeProcessId, getProcess(), getState(), this);
    initExecuteProcess(copiedInputData, (IUIExecuteProcessActionDef)getDefinition(), nextProcess);
  }

  // Fail or StopExtensionLinking from the previous extension ends the chain. Otherwise the
  // extension at currentIndex is returned and the index advanced, so each call moves one step
  // along the list.
  private IProcessExtension getNextProcessExtension(IApplicationProcessOutcome extensionOutcome) {
    if (extensionOutcome != null) {
      //If linking has been stopped there is no next extension
      if (extensionOutcome.getName().equals("lorvemex.action.StopExtensionLinking")) {
        return null;
      }

      //A failed extension also stops the linking
      if (extensionOutcome.getName().equals("Fail")) {
        return null;
      }
    }

    IProcessExtension processExtension = null;

    // Past the end of the list null is returned, which getNextProcess turns into Success.
    if (currentIndex < packageExtensions.size()) {
      processExtension = packageExtensions.get(currentIndex);
      currentIndex++;
    }

    return processExtension;
  }
}
