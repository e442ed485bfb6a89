package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.views.IProcessView;

/**
 * Utility Access Methods to get stuff out of the thread associated process
 * context / runner etc..
 * 
 * 
 */
public class UIProcessContextUtils {
    private static Logger logger = Logger.getLogger(UIProcessContextUtils.class
            .getName());

    private UIProcessContextUtils() {
    }

    /**
     * Helper method to return logged on user.
     * 
     * @return the signed on user, or null if none could be found
     */
    public static ISignedOnUser getSignedOnUser() {
        // Stays null when there is no view or the user entry is missing or of the wrong type.
        ISignedOnUser result = null;
        IProcessView view = getView();
        if (view != null) {
            IApplicationProcessData data = view.getProcessData();
            // The key is checked first so that an absent user is logged at 300, while a present
            // value of the wrong type is logged at 800.
            if (data.containsData("lorvemex.coreUI.User")) {
                Object value = data.get("lorvemex.coreUI.User");
                if (value instanceof ISignedOnUser) {
                    result = (ISignedOnUser) value;
                } else {
                    // Reached only when the key is present; a null stored value fails instanceof
                    // and is logged without calling getClass.
                    logger.log(800, "User on view data unexpected type: "
                            + (value == null ? "null" : value.getClass().getName()) + " - " + value);
                }
            } else {
                logger.log(300, "Could not retrieve user from view data");
            }
        }

        return result;
    }

    /**
     * Helper method to return the current view.
     * 
     * @return the current view, or null if there is no context or process runner
     */
    public static IProcessView getView() {
        IProcessView result = null;

        // When there is no context, the short circuit avoids calling getContext; the runner is
        // fetched again on the next line rather than held.
        if (!UIProcessContext.hasContext()
                || UIProcessContext.getContext().getProcessRunner() == null) {
            logger.log(300,
                    "Could not retrieve context and/or process runner");
        } else { 
            result = UIProcessContext.getContext().getProcessRunner().getView();
        }

        return result;
    }

}
