/*
 * An abstract page element that holds an ordered list of child elements of type E. The list is a
 * ParentingElementList created with this element as its owner, and the element also carries
 * optional list template constraints for XML binding. Most lookups and changes go through
 * getModifiableList, so a subclass built with managesOwnList set to true can supply its own list.
 * Lookups match direct children by id, findElement also descends into panels that are not naming
 * containers, and the path methods walk nested parents. A transient buffer holds elements until
 * addBufferedElements moves them into the list.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name ="ElementListPageElement", namespace = "http://www.lorvemex.com/core", propOrder={"elements","templateConstraints"})
public abstract class ElementListPageElement<E extends IPageElement> extends PageElement implements IPageElement, IPageElementList<E> {

	private static final long serialVersionUID = 1L;

	/** The elements. */
	
	@XmlElement(name="elements")
	@XmlJavaTypeAdapter(ParentingElementList.Adapter.class)
	private ParentingElementList<E> elements = null;
	
	// The raw constraints, either set directly or read from XML, and possibly null. The effective
	// constraints are kept separately below.
	@XmlElement(name="listTemplateConstraints", type=ElementListTemplateConstraints.class)
	private IElementListTemplateConstraints templateConstraints = null;
	
	// Built around this element and left out of XML. clone rebuilds it so that a copy refers to
	// itself and not to the original.
	@XmlTransient
	private IElementListTemplateConstraints effectiveTemplateConstraints = new EffectiveElementListTemplateConstraints(this);
	// Transient and null until the first addBufferedElement call, so the buffer is neither
	// serialised nor cloned into a fresh list.
	private transient List<E> bufferedElements = null;

	private static final Logger logger = Logger.getLogger(ElementListPageElement.class.getName());
	
	public ElementListPageElement() {
		// The list is created with this element as its owner, which ties added children to this
		// element as their parent.
		elements = new ParentingElementList<E>(this);
	}
	
	@SuppressWarnings("unchecked")
	protected ElementListPageElement(boolean managesOwnList) {
		// With true the field stays null: getElementsList then returns null and clone skips
		// rebuilding the list, while the other methods use whatever getModifiableList returns.
		if(!managesOwnList) {
			elements = new ParentingElementList<E>(this);
		}
	}

	/**
	 * Get the list direct as an list of elements
	 * @return
	 */
	public List<E> getElementsList() {
		// Returns the live list and not a copy, so changes made through it reach the parenting
		// list directly.
		return elements;
	}

	protected List<E> getModifiableList() {
		return elements;
	}
	
	/**
	 * Set the element as a list of elements
	 * @param elementsList
	 */
	public void setElementsList(List<E> elementsList) throws PropertyValidationException {
		// The list is cleared before copying, so passing null just empties it, and passing this
		// element's own list ends with it empty.
		List<E> elements = getModifiableList();
		elements.clear();
		if (elementsList != null) {
			elements.addAll(elementsList);
		}
	}

	public void addElement(E element) {
		getModifiableList().add(element);
	}

	public void addElement(int index, E element) {
		getModifiableList().add(index, element);
	}

	public E getElement(int index) {
		List<E> elements = getModifiableList();
		// An index out of range returns null instead of throwing.
		if((index >= 0) && (index < elements.size())) {
			return elements.get(index);
		} else {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IPageElementList#getElement(java.lang.String)
	 */
	public E getElement(String elementId) {
		List<E> elements = getModifiableList();
		for(E element : elements) {
			if(element.getId().equals(elementId)){
				return element;
			}
		}
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.pageDefinition.IPageElementList#findElement(java.lang.String)
	 */
	public IPageElement findElement(String elementId) {
		// Direct children are checked first. After that, nested panels are searched in list order,
		// depth first, and the first match wins.
		IPageElement match = getElement(elementId);
		if(match != null){
			return match;
		}
		for(E element : getElementsList()) {
			if (element instanceof IPanelElement) {
				IPanelElement panelElement = (IPanelElement)element;
				// Panels that report themselves as naming containers are not searched.
				if (panelElement.getNamingContainer() == false) {
					match = panelElement.findElement(elementId);
					if(match != null){
						return match;
					}
				}
			}
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public E getElementFromPath(String elementPath) {
		E element;
		IPageElementParent<E> parent = this;
		String path = elementPath;
		int sep = path.indexOf('|');
		while(sep > -1){
			String elementId = path.substring(0,sep);
			path = path.substring(sep + 1);
			element = parent.getElement(elementId);
			if(element instanceof IPageElementParent){
				parent = (IPageElementParent<E>)element;
			} else {
				logger.log(1000, "Element:" + elementId + "  should be a parent in path:"+ elementPath);
				return null;
			}
			sep = path.indexOf('|');
		}
		element = parent.getElement(path);
		return element;
	}
	@SuppressWarnings("unchecked")
	public E getElementFromPath(IPageElementPath elementPath) {
		E element;
		IPageElementList<E> parent = this;
		List<IPageElementParent<?>> pathList = elementPath.getPath();
		// The last entry is the root, taken to be this element, so it is skipped.
		for(int i=pathList.size()-2; i>=0; i--) {
			IPageElementParent<?> pathItem = pathList.get(i);
			if(pathItem instanceof IPageElement){
				String elementId = ((IPageElement)pathItem).getId();
				element = parent.getElement(elementId);
				if(element instanceof IPageElementList){
					parent = (IPageElementList<E>)element;
				} else {
					logger.log(1000, "Element:" + elementId + "  should be a parent in path:"+ elementPath);
					return null;
				}
			}
		}
		element = parent.getElement(elementPath.getElement().getId());
		return element;
	}
	
	// Compares the type string with equals and returns a new list, so an unknown type gives an
	// empty list.
	public List<E> getElementList(String elementType) {
		List<E> elements = getModifiableList();
		List<E> list = new ArrayList<E>();
		for(E element : elements) {
			if(element.getElementType().equals(elementType)) {
				list.add(element);
			}
		}
		return list;
	}
	
	/**
	 * Get the listed elements of the specified class
	 * @param elementClass the element class
	 * @return the listed elements
	 */
	@SuppressWarnings("unchecked")
	public <T extends IPageElement> List<T> getElementList(Class<T> elementClass) {
		// isInstance filters by runtime class, so the unchecked cast below only ever sees matching
		// elements.
		List<E> elements = getModifiableList();;
		List<T> list = new ArrayList<T>();
		for(IPageElement element : elements) {
			if(elementClass.isInstance(element)) {
				list.add((T)element);
			}
		}
		return list;
	}
	
	public void removeElement(E element) {
		List<E> elements = getModifiableList();
		// List.remove(Object) removes only the first element that is equal to the argument.
		elements.remove(element);
	}

	public void removeElement(String elementId) {
		List<E> elements = getModifiableList();
		// Removes every child with the given id, not only the first. Children with a null id are
		// never removed, and iterator.remove avoids a concurrent modification error.
		Iterator<E> iterator = elements.iterator();
		while(iterator.hasNext()) {
			IPageElement element = iterator.next();;
			if(element.getId() != null && element.getId().equals(elementId)) {
				iterator.remove();
			}
		}
	}
	
	public void removeElements() {
		List<E> elements = getModifiableList();
		elements.clear();
	}
	
	// True if any element of the given list has an id not found among this element's children.
	public boolean hasExtraElements(IPageElementList pageElementsList) {
		// The two lists are compared by id only, so a child with the same id but different content
		// does not count as extra.
		for (IPageElement element: (List<IPageElement>)pageElementsList.getElementsList()) {
			if (getElement(element.getId()) == null) {
				return true;
			}
		}
		return false;
	}
	
	public IElementListTemplateConstraints getListTemplateConstraints() {
		return this.templateConstraints;
	}
	
	public void setListTemplateConstraints(IElementListTemplateConstraints constraints) {
		this.templateConstraints = constraints;
	}
	
	public IElementListTemplateConstraints getEffectiveListTemplateConstraints() {
		return this.effectiveTemplateConstraints;
	}
	
	public void addBufferedElement(E element){
		if(bufferedElements == null) {
			bufferedElements = new ArrayList<E>();
		}
		bufferedElements.add(element);
	}
	
	public void addBufferedElements(){
		if(bufferedElements != null) {
			// Elements are moved in the order they were buffered, and the buffer is then reset to
			// null, so a second call does nothing.
			for(E element : bufferedElements) {
				addElement(element);
			}
			bufferedElements = null;
		}
	}
	
	public List<E> getBufferedElements(){
		// When nothing is buffered, returns a new empty list, and adding to that list is not kept.
		return (bufferedElements != null) ? bufferedElements : new ArrayList<E>();
	}
	
	public void clearBufferedElements(){
		bufferedElements = null;
	}
	
	@SuppressWarnings("unchecked")
	public Object clone(boolean cloneElementList) throws CloneNotSupportedException {
		ElementListPageElement<E> element = null;
		// The copy from super.clone first points at the original's list and effective constraints,
		// so both are replaced here.
		element = (ElementListPageElement<E>)super.clone();
		element.effectiveTemplateConstraints = new EffectiveElementListTemplateConstraints(element);
		if(this.elements != null){
			// With cloneElementList set to false the copy gets an empty list of its own. With
			// true, each child is cloned and added through addElement so that it is owned by the
			// copy.
			element.elements = new ParentingElementList<E>(element);
			if(cloneElementList) {
				for (IPageElement e : elements)
					element.addElement((E)e.clone());
			}
		}
		return element;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return this.clone(true);
	}
}
