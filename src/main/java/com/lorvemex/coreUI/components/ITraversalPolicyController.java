/*
 * Contract for moving keyboard focus among controls of type C on a page drawn by renderer R,
 * optionally nested under a parent controller.
 */
package com.lorvemex.coreUI.components;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.coreUI.pageDefinition.IPageRenderer;

public interface ITraversalPolicyController<R extends IPageRenderer<?>, C>
{
    public final static String TRAVERSAL_POLICY_CONTROLLER_DATA_NAME = "lorvemex.coreUI.TraversalPolicyController";
    /**
     * Registers the controller as application process data, keyed by the name above and this
     * interface's class name.
     */
    final static ApplicationProcessDataType TRAVERSAL_POLICY_CONTROLLER_DATA = new ApplicationProcessDataType(TRAVERSAL_POLICY_CONTROLLER_DATA_NAME, ITraversalPolicyController.class.getName());

    void resetFocus();

    void initialiseFocus();

    void initialiseFocus(ITraversalPolicyController<?, ?> parentTraversalController);

    Object createNewController(R pageRenderer);

    void updateFocus();

    void destroy();

    void setFocus(C control);

    C getFocus();
}
