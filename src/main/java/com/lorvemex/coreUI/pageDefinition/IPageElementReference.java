package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.application.process.IParameterDef;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Element that stands in for an element from another page definition, located by its URL and
 * element id. Parameters are passed in when the reference is used.
 */
public interface IPageElementReference extends IPageElement, IPageElementList<IPageElement> {
  /**
   * If <code>true</code>, the referenced element is a reference to a static element in another instance of this definition.
   *
   * @return Whether this is a referenc to a static element.
   */
  boolean isStaticReference();

  /**
   * @param staticReference If <code>true</code>, the referenced element is a reference to a static element in another instance of this definition.
   */
  void setStaticReference(boolean staticReference);

  /**
   * @return ID-reference for finding this element inside the pageDefinition XML file.
   */
  String getElementIdRef();

  /**
   * @param elementIdRef ID-reference for finding this element inside the pageDefinition XML file.
   * @throws PropertyValidationException If the parameter is missing.
   */
  void setElementIdRef(String elementIdRef) throws PropertyValidationException;

  /**
   * @return URL for finding the pageDef XML file for the prompt that contains this element.
   */
  String getPageDefinitionURLRef();

  /**
   * @param pageDefinitionURLRef URL for finding the pageDef XML file for the prompt that contains this element.
   * @throws PropertyValidationException If the parameter is missing.
   */
  void setPageDefinitionURLRef(String pageDefinitionURLRef) throws PropertyValidationException;

  /**
   * Parameter definitions passed to the referenced element.
   */
  IParameterDef[] getParameters();

  /**
   * Sets the parameter definitions; they may be rejected with PropertyValidationException.
   */
  void setParameters(IParameterDef[] inputParams) throws PropertyValidationException;

  /**
   * Sets whether this reference acts as a naming container for its children.
   */
  void setNamingContainer(boolean namingContainer);

  /**
   * Whether this reference acts as a naming container.
   */
  boolean getNamingContainer();

  /**
   * Expression that resolves which page definition is referenced.
   */
  void setPageDefinitionExpression(String ExpressionToResolvePageDefinition);

  /**
   * Expression used to pick the referenced page definition.
   */
  String getPageDefinitionExpression();
}
