package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.ICloneable;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.Serializable;
import java.util.List;

/**
 * Ordered, serializable list of child elements. Elements can be buffered and then added together
 * in one step.
 */
public interface IPageElementList<E extends IPageElement> extends IEntity, Serializable, ICloneable, IPageElementParent<E> {
  /**
   * XML element name under which the child elements are written.
   */
  String XML_ELEMENTS = "elements";

  /**
   * Replaces all child elements at once; the list may be rejected with
   * PropertyValidationException.
   */
  void setElementsList(List<E> elements) throws PropertyValidationException;

  /**
   * Appends an element at the end of the list.
   */
  void addElement(E element);

  /**
   * Inserts an element at the given position, shifting later elements along.
   */
  void addElement(int index, E element);

  /**
   * Returns the element at the given position.
   */
  E getElement(int index);

  /**
   * Looks up an element from a dotted path string.
   */
  E getElementFromPath(String path);

  /**
   * Looks up an element from a path object.
   */
  E getElementFromPath(IPageElementPath path);

  /**
   * Returns the elements of the given element type as a list, so more than one match can be
   * returned.
   */
  List<E> getElementList(String elementType);

  <T extends IPageElement> List<T> getElementList(Class<T> type);

  /**
   * Removes the given element instance.
   */
  void removeElement(E element);

  /**
   * Removes an element by its id.
   */
  void removeElement(String elementId);

  /**
   * Removes all child elements.
   */
  void removeElements();

  /**
   * @return The template constraints for the element list.
   */
  IElementListTemplateConstraints getListTemplateConstraints();

  /**
   * This will be set when the element list has been pulled from a template.
   *
   * @param constraints The list template constraints.
   */
  void setListTemplateConstraints(IElementListTemplateConstraints constraints);

  /**
   * If a list of elements has an associated template constraint, this will combine the elements presented within this list with the template constraint information associated with the list to return single constraint.
   *
   * @return List template constraint from the associated template, if present, combined with the local list of elements.
   */
  IElementListTemplateConstraints getEffectiveListTemplateConstraints();

  /**
   * Check if the other element list contains same elements or more.
   *
   * @return True if this list has all the elements that other list has, possibly more.
   */
  boolean hasExtraElements(IPageElementList<?> other);

  /**
   * Pre-buffer element that will be later added to the list via a call to {@link #addBufferedElements()}. This would be used during initial page layout whereby the drawn element needs to be updated in respect to other pending changes prior to being
   * added to list.
   *
   * @param element Element to be pre-buffered.
   */
  void addBufferedElement(E element);

  /**
   * Returns list of pre-buffered elements.
   *
   * @return List of pre-buffered elements.
   */
  List<E> getBufferedElements();

  /**
   * Adds all pre-buffered elements to the list. Note, once performed, the buffer is also cleared.
   */
  void addBufferedElements();

  /**
   * Clears the list of pre-buffered elements.
   */
  void clearBufferedElements();
}
