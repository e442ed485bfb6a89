package com.lorvemex.coreUI.processes.script;

/**
 * A checkpoint which compares the results of the same expression
 * against both the live data and entry data.
 * 
 */
public interface IExpressionsEqualCheckpoint extends ICheckpoint {

	/**
     * Gets the expression used to compare.
     *
     * @return the expression used to compare
     */
    public String getExpression();
    
    /**
     * Sets the expression used to compare.
     * @param expression the expression used to compare
     */
    public void setExpression(String expression);
}
