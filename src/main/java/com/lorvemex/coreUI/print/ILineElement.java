/*
 * Marker type for a print line element; it adds nothing to ILabelElement.
 */
package com.lorvemex.coreUI.print;

import com.lorvemex.coreUI.pageDefinition.ILabelElement;

public interface ILineElement extends ILabelElement {
 
}
