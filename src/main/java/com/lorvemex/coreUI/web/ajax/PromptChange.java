package com.lorvemex.coreUI.web.ajax;

import com.lorvemex.coreUI.prompts.IPrompt;
import com.lorvemex.coreUI.views.promptMappings.IWebPromptMapping;
import com.lorvemex.coreUI.web.IWebPrompt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a change to a prompt state.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="PromptChange", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name="change", namespace = "http://www.lorvemex.com/core")
public class PromptChange
{
    /**
     * The kind of change
     */
    @XmlType(name="Kind", namespace = "http://www.lorvemex.com/core")
    public enum Kind
    {
        /**
         * The prompt is being destroyed
         */
        DESTROYING,

        /**
         * The prompt is being shown
         */
        SHOWING,

        /**
         * The prompt is being hidden
         */
        HIDING,

        /**
         * The prompt is leaving (probably from one container to another)
         */
        LEAVING
    }

    /**
     * Constructor for marshalling
     */
    PromptChange()
    {
    }

    /**
     * Creates a change instance
     * 
     * @param prompt The prompt that changed
     * @param kind The kind of change
     */
    public PromptChange(IPrompt prompt, Kind kind)
    {
        this.kind = kind;
        this.promptWindowId = prompt.getWindowId();

        if (prompt instanceof IWebPrompt)
        {
            // This assumes every IWebPrompt mapping is an IWebPromptMapping; any other mapping
            // makes the cast throw ClassCastException.
            viewWindowId = ((IWebPromptMapping)((IWebPrompt)prompt).getPromptMapping()).getWindowId();

            // Empty string is not valid for window id
            if ((viewWindowId != null) && (viewWindowId.length() == 0))
            {
                viewWindowId = null;
            }
        }
    }

    /**
     * Gets the kind of change.
     * 
     * @return The kind of change
     */
    public Kind getKind()
    {
        return kind;
    }

    /**
     * Gets the window ID of the prompt.
     * 
     * @return The prompt window ID
     */
    public String getPromptWindowId()
    {
        return promptWindowId;
    }

    /**
     * Gets the window ID of the view where the prompt has
     * been placed.
     * 
     * @return The view window ID - may be null if the prompt is not in a view
     */
    public String getViewWindowId()
    {
        return viewWindowId;
    }

    /**
     * The kind of change
     */
    private Kind kind;

    /**
     * The window ID for the prompt
     */
    private String promptWindowId;

    /**
     * The window ID of the view where the prompt has been added
     */
    private String viewWindowId;
}
