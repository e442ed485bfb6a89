package com.lorvemex.coreUI.pageDefinition;

/**
 * Page element that polls at a fixed interval and keeps the most recent value.
 */
public interface IPollElement extends IPageElement
{

    /**
     * Get the interval in ms between polls.
     */
    public int getInterval();

    /**
     * Set the interval in ms between polls.
     */
    public void setInterval(int inInterval);

    /**
     * Get the value (either the last or default one).  Shouldbe used
     * to construct an initial value if none set on the target element.
     * Shouldn't be used to chain cycle-polls together since transaction 
     * gets rolled back.
     * @return the value
     */
    public String getValue();

    /**
     * Set the most recent value.
     */
    public void setValue(String inValue);


}
