package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Panel that can be disclosed or hidden. Its state comes from the initial flag, from an event or
 * from a controller expression, and the text shown differs for each state.
 */
public interface IShowHidePanelElement extends IPanelElement<IPageElement>
{

    /**
     * The displayed text when disclosed.
     */
    public String getDisclosedText();

    /**
     * The displayed text when disclosed.
     */
    public void setDisclosedText(String disclosedText) throws PropertyValidationException;

    /**
     * The displayed text when undisclosed.
     */
    public String getUndisclosedText();

    /**
     * The displayed text when undisclosed.
     */
    public void setUndisclosedText(String undisclosedText) throws PropertyValidationException;

    /**
     * Link to an event being used to set the disclosed flag.
     */
    public String getDiscloseEvent();

    /**
     * Link to an event being used to set the disclosed flag.
     */
    public void setDiscloseEvent(String discloseEvent) throws PropertyValidationException;

    /**
     * Initial disclosed flag.
     */
    public boolean getDisclosed();

    /**
     * Initial disclosed flag.
     */
    public void setDisclosed(boolean disclosed) throws PropertyValidationException;

    /**
     * Disclosed JUEL controller expression.
     */
    public String getDisclosedExpression();

    /**
     * Disclosed JUEL controller expression.
     */
    public void setDisclosedExpression(String disclosedExpression) throws PropertyValidationException;
}
