package com.lorvemex.coreUI.el;

import com.lorvemex.core.el.IApplicationProcessELContext;
import com.lorvemex.core.el.StaticMethodsFunctionMapper;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.Pool;
import com.lorvemex.core.utilities.StringUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * The {@code ScriptFunctionMapper} extends the {@link StaticMethodsFunctionMapper} to add the ability to execute scripts
 * using the EL. Scripts are executed using the Rhino JavaScript engine. When a script is executed without arguments,
 * the variables of the current EL context are defined in the script scope.
 * <p>
 * A script library can be given with {@link #executeWithLibrary(String, String)} to extend the script environment.
 * Libraries are compiled and stored in a static pool so they can be reused easily.
 * <p>
 * The methods {@link #executeWithArgs(String, Object...)} and {@link #executeWithArguments(String, Map)} can be used
 * to provide script arguments for the script. When arguments are given, the variables of the current EL context
 * are not defined.
 * <pre>
 * Values will be mapped to corresponding JS objects using {@link Context#javaToJS(Object, Scriptable)}.
 * </pre>
 * Static members of the {@link ScriptFunctionMapper} can be accessed like this:
 * <pre>
 *		&lt;aui:variable name='<em>varName</em>' value='#{ScriptFunctionMapper.executeWithArgs("x + y", "x", 3, "y", 7)}'/&gt; 
 * </pre>
 *
 */
public class ScriptFunctionMapper extends StaticMethodsFunctionMapper {
	private static final Logger LOGGER = Logger.getLogger(ScriptFunctionMapper.class);
	private static final int LIBRARY_POOL_MAX_IDLE = 30000;	// obtain/put items within 30 seconds of use/creation
	private static final int LIBRARY_POOL_MAX_AGE = 60000; 	// but also purge items created over 60 seconds ago
	private static Pool<Script> libraryPool = new Pool<Script>(LIBRARY_POOL_MAX_IDLE, LIBRARY_POOL_MAX_AGE);
	
	public ScriptFunctionMapper() {
		super();
	}
	
	/**
     * Provides a way to execute a JavaScript String with arguments.
     * 
     * @param script the script to be run.
     * @param args the arguments and their values that will be present in the JS context.
     * 
     * @return the resulting value of execution or {@code null}.
     * @throws Exception if the evaluation of the script context fails.
     */
    public static Object executeWithArgs(String script, Object... args) throws Exception {
    	// Arguments come as alternating name/value pairs, so ("x", 3, "y", 7) becomes {x=3, y=7};
    	// an odd count would leave a name without a value.
    	if (args.length % 2 != 0) {
    		throw new IllegalArgumentException("Args count must be zero or even");
    	}
    	
    	// An empty map makes the main method copy the EL context variables into scope, so calling
    	// with no pairs acts like execute.
    	Map<String,Object> map = Collections.emptyMap();
    	
    	if (args.length > 0) {
    		map = new HashMap<String,Object>();
    		for (int i = 0; i < args.length; i += 2) {
    			// Names are converted with toString, so a null name throws NullPointerException; a
    			// repeated name keeps the last value given.
    			map.put(args[i].toString(), args[i + 1]);
    		}
    	}
    	
    	return executeWithLibraryAndArguments(null, script, map);
    }

    /**
     * Provides a way to execute a JavaScript String with no arguments.
     * 
     * @param script the script to be run.
     * 
     * @return the resulting value of execution or {@code null}.
     * @throws Exception if the evaluation of the script context fails.
     */
    public static Object execute(String script) throws Exception {
    	return executeWithLibraryAndArguments(null, script, Collections.<String,Object>emptyMap());
    }

    /**
     * Provides a way to execute a JavaScript String with a predefined library.
     * 
     * @param library the name of the predefined library.
     * @param script the script to be run.
     * @return the resulting value of execution or {@code null}.
     * @throws Exception if the evaluation of the script context fails.
     */
    public static Object executeWithLibrary(String library, String script) throws Exception {
    	return executeWithLibraryAndArguments(library, script, Collections.<String,Object>emptyMap());
    }

    /**
     * Provides a way to execute a JavaScript String with arguments.
     * 
     * @param script the script to be run.
     * @param args the arguments and their values that will be present in the JS context.
     * 
     * @return the resulting value of execution or {@code null}.
     * @throws Exception if the evaluation of the script context fails.
     */
    public static Object executeWithArguments(String script, Map<String, Object> args) throws Exception {
    	return executeWithLibraryAndArguments(null, script, args);
    }
    
    /**
     * Provides a way to execute a JavaScript String with a predefined library and arguments.
     * <p>
     * This is the main execution method.
     * 
     * @param library the name of the predefined library.
     * @param script the script to be run.
     * @param args the arguments and their values that will be present in the JS context.
     * 
     * @return the resulting value of execution or {@code null}.
     * @throws Exception if the evaluation of the script context fails.
     */
    public static Object executeWithLibraryAndArguments(String library, String script, Map<String, Object> args) throws Exception {
        // Every enter is matched by the exit in the finally block, even when compiling, evaluating
        // or a parse error throws.
        Context cx = Context.enter();

        try {
            Scriptable scope = cx.initStandardObjects();

            // Expose System.out to scripts as "out".
            Object jsOut = Context.javaToJS(System.out, scope);
            ScriptableObject.putProperty(scope, "out", jsOut);

            // Without explicit arguments, copy the variables of the current EL context into the script scope.
            if (args.isEmpty()) {
            	IApplicationProcessELContext context = getContext();
                for (String name : context.getVariableNames()) {
                	// Empty variable names are skipped because they cannot be used as script
                	// identifiers.
                	if (!StringUtils.isEmpty(name)) {
                		ValueExpression expr = context.getVariableMapper().resolveVariable(name);
                		Object value = null;
                		
                		// A variable with no resolvable expression is still defined in the scope,
                		// with a null value.
                		if (expr != null) {
                			value = expr.getValue(context.getELContext());
                		}
                		
                		value = Context.javaToJS(value, scope);
                		ScriptableObject.putProperty(scope, name, value);
                	}
                }
            }
                
            // Arguments are put after the context variables and the "out" property, so an argument
            // named "out" replaces System.out.
            for (String name : args.keySet()) {
            	Object value = Context.javaToJS(args.get(name), scope);
                ScriptableObject.putProperty(scope, name, value);
            }
            
            // The reporter is installed before the library is compiled so that library syntax
            // errors are collected as well.
            ScriptErrorReporter errorReporter = new ScriptErrorReporter();
            cx.setErrorReporter(errorReporter);

            if (!StringUtils.isEmpty(library)) {
            	// Compiled library scripts are pooled by resource name; running them again in each
            	// fresh scope is still needed because a scope only gets the definitions a script
            	// makes when it runs.
            	Script libraryScript = libraryPool.get(library); 
            	
            	if (libraryScript == null) {
            		// compile this script
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    URL url = loader.getResource(library);
                    
                    if (url == null) {
                    	throw new Exception("Could not resolve library: " + library);
                    }
                	
                    try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                        libraryScript = cx.compileReader(reader, library, 1, null);
                    } catch (IOException e) {
                    	throw new Exception("Failed to compile library: " + library, e);
                    }
            	}
            	
            	libraryScript.exec(cx, scope);
            	// The script is put back after every use, which keeps it within the pool idle time
            	// while it is in regular use.
            	libraryPool.put(library, libraryScript);
            }
            
            Object result = null;
            
            try {
                result = cx.evaluateString(scope, script, "<cmd>", 1, null);
            } catch (org.mozilla.javascript.EvaluatorException ex) {
            	// Syntax errors go to the reporter and also throw; in that case the exception is
            	// dropped so that the ParseException below can report every collected error.
            	if (!errorReporter.isErrors()) {
            		// otherwise a ParseException with the reported errors is thrown below
                    LOGGER.log(1000, "Unexpected exception while evaluating script: " + script.substring(0, Math.min(50, script.length())), ex);
                    throw ex;
            	}
            } catch (RuntimeException ex) {
                LOGGER.log(1000, "Unexpected exception while evaluating script: " + script.substring(0, Math.min(50, script.length())), ex);
                throw ex;
            }
            // The reporter can hold errors even when evaluation returned, so this check comes
            // after the evaluate block.
            if (errorReporter.isErrors()) {
            	ParseException ex = new ParseException(script, errorReporter.getErrors());
                LOGGER.log(1000, "Parse exception while evaluating script", ex);
            	throw ex;
            }
            
            return result;
        } finally {
            Context.exit();
        }
    }

    /**
     * Collects formatted error details for one execution; a new instance is made for each call, so
     * errors never carry over between scripts.
     */
    private static class ScriptErrorReporter implements ErrorReporter {

    	private List<String> errors = new ArrayList<String>();
    	
    	public ScriptErrorReporter() {
    	}

    	public boolean isErrors() {
			return (!errors.isEmpty());
		}

		public List<String> getErrors() {
			return errors;
		}

		/**
		 * The detail is recorded and returned rather than thrown; Rhino throws the returned
		 * exception itself.
		 */
		public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int lineOffset) {
			String detail = message + " at " + line + ":" + lineOffset + " [" + lineSource + "] in " + sourceName;
			errors.add(detail);
			return new EvaluatorException(detail);
		}

		public void error(String message, String sourceName, int line, String lineSource, int lineOffset) {
			String detail = message + " at " + line + ":" + lineOffset + " [" + lineSource + "] in " + sourceName;
			errors.add(detail);
		}

    	public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {
    		// Warnings are ignored
    	}

	}
    
    private static class ParseException extends Exception {

		private static final long serialVersionUID = 1L;
    	
		private List<String> details = Collections.emptyList();
		
		public ParseException(String script, List<String> details) {
			// The message holds at most the first 50 characters of the script; the full error
			// details are shown only by toString.
			super("Executing the script: \"" + script.substring(0, Math.min(50, script.length())) + "\" failed");
			if (!details.isEmpty()) {
				// The details are copied so that later changes to the reporter list do not change
				// this exception.
				this.details = new ArrayList<String>(details);
			}
		}

		@Override
		public String toString() {
			String str = getMessage();
			if (!details.isEmpty()) {
				StringBuilder buf = new StringBuilder(str);
				for (String detail : details) {
					buf.append("\n\t").append(detail);
				}
				buf.append('\n');
				str = buf.toString();
			}
			return str;
		}
    }
}
