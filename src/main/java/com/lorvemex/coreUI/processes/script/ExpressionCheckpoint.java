package com.lorvemex.coreUI.processes.script;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.el.ApplicationProcessELEvaluator;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name = "ExpressionsCheckpoint")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name = ExpressionCheckpoint.ENTITY_NAME)
public class ExpressionCheckpoint extends Checkpoint implements IExpressionCheckpoint {

	//----------------------------
	// Static Constants//
	//----------------------------
	
	/** Serialization id. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The name for the interface as an entity.
     */
    public static final String ENTITY_NAME = "expressionsCheckpoint";
    
    /**
     * The QName for the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	//----------------------------
	// Members//
	//----------------------------
	
	/**
	 * The expression that is evaluated for this check.
	 */
	private String expression;
	
	//----------------------------
	// Getters and Setters//
	//----------------------------
	
	/**
	 * Gets the expression that is evaluated to determine
	 * whether this check is successful or not.
	 *
	 * @return the expression used to determine if this check
	 * was successful or not
	 */
	@Override
	public String getExpression() {
		return expression;
	}
	
	/**
	 * Sets the expression used to determine if this check
	 * was successful or not (must return true for success).
	 * 
	 * @param expression the expression used to determine if this check
     * was successful or not (must return true for success)
	 */
	@Override
	public void setExpression(String expression) {
		this.expression = expression;
	}

	//----------------------------
	// Other Public Methods//
	//----------------------------
	
	@Override
    public void runCheck(ICheckpoint.Type type) throws CheckpointFailedException {
		// Every failure, including evaluator errors, leaves this method as a
		// CheckpointFailedException.
		try {
			// Create an expression evaluator and pass it the data map as a variable.
			final ApplicationProcessELEvaluator evaluator = new ApplicationProcessELEvaluator();
			for (Map.Entry<String, IApplicationProcessData> entry : getLiveData()) {
				// A scope is "live" plus the key, so key "A" becomes "liveA"; a null key gives
				// plain "live".
				String scope = "live";
				if (entry.getKey() != null) {
					scope += entry.getKey();
				}
				evaluator.addInputData(scope, entry.getValue());
			}
			for (Map.Entry<String, IApplicationProcessData> entry : getEntryData()) {
				// Entry data gets the "entry" prefix the same way, keeping it apart from live data
				// in one evaluator.
				String scope = "entry";
				if (entry.getKey() != null) {
					scope += entry.getKey();
				}
				evaluator.addInputData(scope, entry.getValue());
			}
			final Object result = evaluator.evaluateGet(expression, Boolean.class.getName());
			// The result should be a boolean, and should be true for
			// success.
			if (result instanceof Boolean) {
				boolean bool = (Boolean)result;
				if (!bool) {
					throw new CheckpointFailedException("Result of expression '" + expression + "' was false");
				}
			} else {
				throw new CheckpointFailedException("Result of expression '" + expression + "' was not a boolean");
			}
		} catch (final CheckpointFailedException e) {
			// Rethrown as is so the failure message is not wrapped again by the catch below.
			throw e;
		} catch (final Exception e) {
			throw new CheckpointFailedException(e);
		}
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
