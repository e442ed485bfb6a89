package com.lorvemex.coreUI.prompts;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide record of recently seen prompts, kept in insertion order and capped at
 * MAX_PROMPT_HISTORY_SIZE entries.
 */
public class PromptHistory
{
    
    // Define the maximum number of entries in the history
    private static final int MAX_PROMPT_HISTORY_SIZE = 1000;
    
    // The history holds the prompt ids as keys and the details of the prompt as value
    private static Map<String, PromptHistoryEntry> promptHistory = new LinkedHashMap<String, PromptHistoryEntry>();

    /**
     * Add the given prompt to the history.
     * 
     * @param prompt the prompt to add to the history.
     */
    public static void addToHistory(IPrompt prompt)
    {
        synchronized (promptHistory)
        {
            // The entry reads the prompt's state, process and view ids. The prompt must have all
            // three set, or this throws.
            PromptHistoryEntry promptHistoryEntry = new PromptHistoryEntry(prompt);
            
            // Remove the prompt from the history prior to adding it so that if it already exists it is
            // moved to the most recent position of the history.
            promptHistoryEntry.clearPrompt();
            // The prompt reference is cleared above, so stored entries hold only ids and getPrompt
            // returns null for them.
            promptHistory.remove(promptHistoryEntry.getPromptInstanceId());
            promptHistory.put(promptHistoryEntry.getPromptInstanceId(), promptHistoryEntry);
            
            // Ensure the history doesn't get too big, remove the oldest entries if it does (first added to the map)
            if (promptHistory.size() > MAX_PROMPT_HISTORY_SIZE)
            {
                // The iterator walks from the oldest entry. With the cap at 1000, adding the
                // 1001st distinct id removes the single oldest.
                Iterator<Map.Entry<String, PromptHistoryEntry>> iter = promptHistory.entrySet().iterator();
                while (promptHistory.size() > MAX_PROMPT_HISTORY_SIZE)
                {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }
    
    /**
     * Find the prompt history entry with the given id.
     *  
     * @param promptInstanceId the id of the prompt to lookup.
     * @return the details of the prompt that has the given id,
     * or null if the id is not known.
     */
    public static PromptHistoryEntry findEntry(String promptInstanceId)
    {
        // The lookup holds the same lock as addToHistory.
        synchronized (promptHistory)
        {
            return promptHistory.get(promptInstanceId);
        }
    }
    
}
