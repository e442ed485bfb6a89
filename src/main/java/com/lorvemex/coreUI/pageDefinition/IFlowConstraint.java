package com.lorvemex.coreUI.pageDefinition;

/**
 * <p>
 * Interface for objects used to define Flow constraint objects used with
 * PageElements.
 */
public interface IFlowConstraint extends IPageElementConstraint {
    /**
     * Each dimension is sized in one of three ways: a fixed pixel size, a percentage, or auto
     * where the component picks its own size. Check isAutoWidth before using the percentage.
     */
    public int getFixedWidth();

    public void setFixedWidth(int fixedWidth);

    /**
     * Use {@link IFlowConstraint#isAutoWidth()} to determine whether the width
     * should be defined by the component rather than being defined with a {@link IFlowConstraint#getPercentageWidth()}
     * call.
     * @return
     */
    public float getPercentageWidth();

    /**
     * Returns true when the component defines its own width rather than a specific percentage.
     * Otherwise a {@link IFlowConstraint#getPercentageWidth()} call defines
     * the width of the component.
     * @return
     */
    public boolean isAutoWidth();

    /**
     * Takes no argument; it switches width to auto, and setPercentageWidth is how to switch back
     * to a percentage.
     */
    public void setAutoWidth();

    public void setPercentageWidth(float percentageWidth);

    /**
     * Height follows the same rules as width: fixed, percentage, or auto.
     */
    public int getFixedHeight();

    public void setFixedHeight(int fixedHeight);

    /**
     * Use {@link IFlowConstraint#isAutoHeight()} to determine whether the height
     * should be defined by the component rather than being defined with a {@link IFlowConstraint#getPercentageHeight()}
     * call.
     * @return
     */
    public float getPercentageHeight();

    public void setPercentageHeight(float percentageHeight);

    /**
     * Returns true when the component defines its own height rather than a specific percentage.
     * Otherwise a {@link IFlowConstraint#getPercentageHeight()} call defines
     * the height of the component.
     * @return
     */
    public boolean isAutoHeight();

    /**
     * Switches height to auto; setPercentageHeight is how to switch back.
     */
    public void setAutoHeight();
}
