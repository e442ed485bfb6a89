/*
 * Captures a prompt's instance, state, process and view ids once, at construction, along with a
 * reference to the prompt itself. PromptHistory stores these entries keyed by instance id and
 * calls clearPrompt before storing, so history lookups return the ids with a null prompt.
 */
package com.lorvemex.coreUI.prompts;

public class PromptHistoryEntry
{

    private String promptInstanceId;
    private String viewInstanceId;
    private String stateId;
    private String processId;

    private IPrompt prompt;

    /**
     * The prompt, its state, the state's process and its view must all be non-null, or the chained
     * calls throw NullPointerException.
     */
    public PromptHistoryEntry(IPrompt prompt)
    {
        this.prompt = prompt;
        promptInstanceId = prompt.getInstanceId();
        stateId = prompt.getState().getStateID();
        processId = prompt.getState().getProcess().getProcessID();
        viewInstanceId = prompt.getView().getViewId();
    }

    public String getPromptInstanceId()
    {
        return promptInstanceId;
    }

    public String getStateId()
    {
        return stateId;
    }

    public String getProcessId()
    {
        return processId;
    }

    public String getViewInstanceId()
    {
        return viewInstanceId;
    }

    public IPrompt getPrompt()
    {
        return prompt;
    }

    public void clearPrompt()
    {
        prompt = null;
    }
}
