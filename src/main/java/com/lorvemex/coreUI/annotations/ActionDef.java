package com.lorvemex.coreUI.annotations;

import com.lorvemex.coreUI.processes.definitions.IUIActionDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by reflection at runtime; the default IUIActionDef.class marks that no specific definition
 * class was chosen.
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface ActionDef {

    /**
     * This annotation defines the definition class to use in creating the
     * annotated action's action definition
     */
    Class<? extends IUIActionDef> value() default IUIActionDef.class;

}
