/*
 * Deletes cookies from the process-wide default cookie store for one URL, as a UI action step.
 * execute reads the required URL and an optional array of cookie names from the input data, turns
 * the names into a set and passes both to clearCookies. clearCookies changes the store only when
 * the default CookieHandler is a CookieManager. The action returns Success whether or not any
 * cookie was removed.
 */
package com.lorvemex.coreUI.web.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Removes the named cookies held for the given URL; the name "*" removes all of them.
 *
 */
@Inputs
        (
                {
                    // The URL is marked required, but execute still checks for it and throws if it
                    // is absent; the cookie names may be left out, and then nothing is removed.
                    @Input(name="lorvemex.pos.Url", type=String.class, required=true),
                    @Input(name="lorvemex.coreUI.CookieRemovals", type=String[].class)
                }
        )
@Outputs({})
@Outcomes("Success")
public class CookieRemovalsAction implements IUIAction
{

    private static final long serialVersionUID = 1L;
    private static  Logger logger = Logger.getLogger(CookieRemovalsAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(
            IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException
    {
        // Stays null when no names are supplied, which later causes the call to clearCookies to be
        // skipped.
        String[] cookieNames = null;

        if (inputData.containsNotNullData("lorvemex.coreUI.CookieRemovals"))
        {
            cookieNames = (String[])inputData.getData("lorvemex.coreUI.CookieRemovals");
        }

        String url = null;

        if (inputData.containsNotNullData("lorvemex.pos.Url"))
        {
            url = (String)inputData.getData("lorvemex.pos.Url");

            // A missing or empty name array is not an error: the URL is still checked and Success
            // is returned, but the cookie store is not touched.
            if ((cookieNames != null) && (cookieNames.length > 0))
            {
                // Copying into a HashSet drops duplicate names and gives quick membership tests;
                // for example ["a", "b", "a"] becomes {"a", "b"}.
                clearCookies(url, new HashSet<String>(Arrays.asList(cookieNames)));
            }
        }
        else
        {
            // Thrown only when the URL is absent or null, after the cookie names have already been
            // read.
            throw new UIProcessException("MissingData","The variable 'lorvemex.pos.Url' is required as an input");
        }

        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    private static void clearCookies(String url, Set<String> cookieNames)
    {
        // The default handler is shared by the whole JVM, so removals here affect every later
        // request that uses it, not just this action.
        CookieHandler cookieHandler = CookieHandler.getDefault();

        // Only a CookieManager exposes a CookieStore. Any other handler, or none at all (a null
        // from getDefault fails instanceof), makes this call do nothing.
        if (cookieHandler instanceof CookieManager)
        {
            CookieManager cookieManager = (CookieManager)cookieHandler;
            CookieStore cookieStore = cookieManager.getCookieStore();
            // URI.create throws IllegalArgumentException if the URL string is not a valid URI, and
            // that unchecked exception passes up out of execute.
            URI uri = URI.create(url);
            List<HttpCookie> removals = new ArrayList<HttpCookie>();

            // A "*" anywhere in the set overrides the other names: {"a", "*"} removes every cookie
            // the store returns for this URI.
            if (cookieNames.contains("*"))
            {
                removals.addAll(cookieStore.get(uri));
            }
            else
            {
                for (HttpCookie cookie : cookieStore.get(uri))
                {
                    if (cookieNames.contains(cookie.getName()))
                    {
                        removals.add(cookie);
                    }
                }
            }

            // Removal is done in a second pass so the store is not changed while the list it
            // returned is being walked.
            for (HttpCookie removal : removals)
            {
                cookieStore.remove(uri, removal);
            }
        }
    }
}
