package com.lorvemex.coreUI.pageDefinition;

/**
 * Constraint that places one element over another. The overlay element id names the element drawn
 * on top.
 */
public interface IOverlayConstraint extends IPageElementConstraint {
  /** @return The id of the element to be superimposed. */
  String getOverlayElementId();

  /** @param overlayElementId The id of the element to be superimposed. */
  void setOverlayElementId(String overlayElementId);

}
