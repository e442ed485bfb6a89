package com.lorvemex.coreUI.pageDefinition.extension;

import com.lorvemex.coreUI.pageDefinition.IPageElement;

/**
 * Page element for detecting extensions from a {@link com.lorvemex.coreUI.pageDefinition.IPageDefinition} 
 * page definition
 */
public interface IExtensionPageElement extends IPageElement {
	/**
	 * The extension point id names which extension this element is matched against when the page
	 * definition is scanned.
	 */
	public String getExtensionPointId();
	public void setExtensionPointId(String extensionPointId);
}
