package com.lorvemex.coreUI.processes.script;

/**
 * Used for checkpoints which call custom Java code for running the
 * check.
 * 
 */
public interface IJavaCheckpoint extends ICheckpoint {
	
	/**
     * Gets the full class name of the custom checkpoint class (which must also contain the package name).
     *
     * @return the full class name of the custom checkpoint class as a string
     */
    public String getClassname();
    
    /**
     * Sets the full class name of the custom checkpoint class (which must also contain the package name).
     * @param classname the full class name of the custom checkpoint class as a string
     */
    public void setClassname(String classname);
}
