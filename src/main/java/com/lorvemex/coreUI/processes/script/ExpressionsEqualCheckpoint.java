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
@XmlType(namespace="http://www.lorvemex.com/core", name = "ExpressionsEqualCheckpoint")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name = ExpressionsEqualCheckpoint.ENTITY_NAME)
public class ExpressionsEqualCheckpoint extends Checkpoint implements IExpressionsEqualCheckpoint {

	//----------------------------
	// Static Constants//
	//----------------------------
	
	/** Serialization id. */
    private static final long serialVersionUID = 1L;
    
    /**
     * The name for the interface as an entity.
     */
    public static final String ENTITY_NAME = "expressionsEqualCheckpoint";
    
    /**
     * The QName for the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	//----------------------------
	// Members//
	//----------------------------
	
	/**
	 * The expression used to run the check.
	 */
	private String expression;
	
	//----------------------------
	// Getters and Setters//
	//----------------------------
	
	/**
	 * Gets the expression used to compare.
	 *
	 * @return the expression used to compare
	 */
	@Override
	public String getExpression() {
		return expression;
	}
	
	/**
	 * Sets the expression used to compare.
	 * @param expression the expression used to compare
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
		try {
			// Add all of the data to the live data scope.
			final ApplicationProcessELEvaluator liveEvaluator = new ApplicationProcessELEvaluator();
			for (Map.Entry<String, IApplicationProcessData> entry : getLiveData()) {
				if (entry.getKey() == null) {
					// A null key adds the data without a scope name.
					liveEvaluator.addInputData(entry.getValue());
				} else {
					liveEvaluator.addInputData(entry.getKey(), entry.getValue());
				}
			}
			final Object liveDataResult = liveEvaluator.evaluateGet(expression, Object.class.getName());
			
			// Add all of the data to the entry data scope.
			final ApplicationProcessELEvaluator entryEvaluator = new ApplicationProcessELEvaluator();
			for (Map.Entry<String, IApplicationProcessData> entry : getEntryData()) {
				if (entry.getKey() == null) {
					entryEvaluator.addInputData(entry.getValue());
				} else {
					entryEvaluator.addInputData(entry.getKey(), entry.getValue());
				}
			}
			final Object entryDataResult = entryEvaluator.evaluateGet(expression, Object.class.getName());
			
			final boolean result;
			// Two null results count as equal; one null and one non-null do not.
			if (liveDataResult == null) {
				result = entryDataResult == null;
			} else {
				if (entryDataResult == null) {
					result = false;
				} else {
					// Equality uses equals, so 1 as Integer and 1 as Long would differ.
					result = liveDataResult == entryDataResult || liveDataResult.equals(entryDataResult);
				}
			}
			if (!result) {
				throw new CheckpointFailedException("Result of expression '" + expression + "' returned " +
					"different results for the live and entry data sets.");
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
