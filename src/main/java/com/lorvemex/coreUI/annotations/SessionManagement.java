package com.lorvemex.coreUI.annotations;

import com.lorvemex.coreUI.actions.DataSessionManagementType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to define the UICurrentSession data saving elements 
 * to be saved at the end of a process.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SessionManagement
{
	/**
	 * The session management elements for this application process.
	 * @return a session management type
	 */
	DataSessionManagementType value() default DataSessionManagementType.NONE;
}
