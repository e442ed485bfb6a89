package com.lorvemex.coreUI.processes.script;

/**
 * A checkpoint which runs an expression. If the result of the expression
 * evaluates to true, then the checkpoint passes. If not, the checkpoint
 * is considered to have failed.
 * 
 */
public interface IExpressionCheckpoint extends ICheckpoint {
	
	/**
     * Gets the expression that is evaluated to determine
     * whether this check is successful or not.
     *
     * @return the expression used to determine if this check
     * was successful or not
     */
    public String getExpression();

    /**
     * Sets the expression used to determine if this check
     * was successful or not (must return true for success).
     * 
     * @param expression the expression used to determine if this check
     * was successful or not (must return true for success)
     */
    public void setExpression(String expression);
}
