package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Page definition groups are collections of page elements. They differ from
 * page definitions by not having the interactive properties of a page
 * (such as a prompt or destination).
 */
@XmlAccessorType(XmlAccessType.FIELD) 
@XmlType(name = "PageElementList", namespace="http://www.lorvemex.com/core", 
         propOrder = {"listTemplateConstraints", "elements"})
public abstract class PageElementList<E extends IPageElement> implements IPageElementList<E>
{
    private static final long serialVersionUID = 1;
    
    @XmlElement(name = "listTemplateConstraints", type = ElementListTemplateConstraints.class)
    private IElementListTemplateConstraints listTemplateConstraints = null;
    
    @XmlElement(name = "elements")    
    @XmlJavaTypeAdapter(ParentingElementList.Adapter.class)
    private ParentingElementList<E> elements = new ParentingElementList<E>(this);
    // Lazily built id-to-element map. It is null until checkElementsIndex() runs, and every
    // mutator below updates it only when it already exists, so a null index is rebuilt from the
    // list on the next check.
    private transient Map<String, E> elementsIndex = null;
    
    @XmlTransient
    private IElementListTemplateConstraints effectiveListTemplateConstraints = 
        new EffectiveElementListTemplateConstraints(this);
    
    /**
     * During deserialisation it is convenient and more efficient to buffer completed
     * components into a list (this reduces numebr of list structures and in InputStreams 
     * this would reduce the blocks of data to read). This list is the current list of buffered 
     * components.
     */
    private transient List<E> bufferedElements = null;
    
    private static final Logger logger = Logger.getLogger(PageElementList.class.getName());
    
    
    /**
     * Get all elements on the page.
     * 
     * @return All elements in the list. The 
     * elements in the list may be instances of elements from a derived class of this.
     */
    public List<E> getElementsList()
    {
        // Ideally return an unmodifiable list, though
        // details in this block in derived classes are
        // then not available in this class
        return elements;
    }
    
    /**
     * Set all the elements for the list.
     * 
     * @param elementsList The elements to add to this list.
     * 
     * @throws PropertyValidationException
     */
    public void setElementsList(List<E> elementsList) 
                    throws PropertyValidationException
    {
        // A null argument leaves the current elements untouched rather than clearing them; an
        // empty list clears them.
        if (elementsList != null)
        {
            // Add all of the elements
            this.elements.clear();
            // Elements go through the ParentingElementList, which takes this list as its owner,
            // rather than being held as the caller's list object.
            this.elements.addAll(elementsList);
            
            // Invalidate name index if we change the list
            elementsIndex = null;
        } 
    }
    
    
    /**
     * Add an element to the list
     * 
     * @param element The element to add
     */
    public void addElement(E element)
    {
        this.elements.add(element);
   
        // Keep the index in step only if it has been built. A later element with the same id
        // replaces the earlier one in the index, though both stay in the list.
        if (elementsIndex != null)
            elementsIndex.put(element.getId(), element);
    }
    
    /**
     * Add an element to the list at a specific index. Please note that this does
     * not record buffered or added components.
     * 
     * @param index The index to add it at
     * @param element The element to add
     * 
     */
    public void addElement (int index, E element)
    {
        this.elements.add(index, element);
        
        if (elementsIndex != null)
            elementsIndex.put(element.getId(), element);
    }
    
    
    /**
     * Get an element by index. Please note that this does not check elements
     * added or buffered.
     * 
     * @param index The index of the element
     * 
     * @return The element (or null)
     */
    public E getElement(int index)
    {
        // Out-of-range indexes, including negatives, return null instead of throwing.
        if ((index >= 0) && (index < this.elements.size()))
            return this.elements.get(index);
        
        return null;
    }
    
    
    /**
     * @param elementId Get an element by name. Please note that this does not check 
     * elements added or buffered.
     * 
     * @return An element (or null). Please note that this method is a bit inefficient when
     * retrieving a large number of elements. This is because it iterates trhough the 
     * list each time.
     */
    public E getElement(String elementId)
    {
        // This is a linear scan of the direct elements only; it does not use elementsIndex.
        // Elements with a null id never match, so a null elementId always gives null.
        for (E element : this.elements)
        {
            if ((element.getId() != null) && 
                (element.getId().equals(elementId)))
                return element;
        }
        
        return null;
    }
    
    
    /**
     * Find an element by id on this list or any child list which is not a naming container.
     * 
     * @param elementId The id to look for.
     * 
     * @return The matching element or null if not found.
     */        
    public IPageElement findElement(String elementId)
    {
        // A direct child wins over any match nested inside panels.
        IPageElement match = getElement(elementId);
        
        if (match != null)
        {
            return match;
        }
        else
        {
            for (E element : this.getElementsList())
            {
                // drill into subelements of panels
                if (element instanceof IPanelElement)
                {
                    IPanelElement<?> panelElement = (IPanelElement<?>)element;
                    
                    // Panels that are naming containers scope their own ids, so the search does
                    // not descend into them. Other panels are searched depth first, in list order.
                    if (panelElement.getNamingContainer() == false)
                    {                        
                        match = panelElement.findElement(elementId);
                        
                        if (match != null)
                            return match;                        
                    }
                }
            }
        }
        
        return null;        
    }    
    
    
    /**
     * Get an element using a search path
     * 
     * @param elementPath The path of the element from the root (for example parent.child.element).
     * The components of the path are separated by '.'. The right most is allways the
     * name or id of a final element and not a parent. Hence this method does not support
     * trailing separators.
     * 
     * @return The element matching the path if any.
     */
    public E getElementFromPath(String elementPath)
    {
        // Each segment before the last must resolve to a parent. For example, "a.b.c" finds a
        // here, then b inside a, then c inside b. The loop throws a NullPointerException on a null
        // path.
        IPageElementParent<E> parent = this;
        String path = elementPath;
        int sep = -1;
        
        // Check for all path elements other than last
        while ((sep = path.indexOf(PageElementPath.PATH_SEP)) > -1)
        {
            String elementId = path.substring(0, sep);
            path = path.substring(sep+1);
            
            IPageElement element = parent.findElement(elementId);
            
            if (element instanceof IPageElementParent)
            {
                parent = (IPageElementParent<E>)element;
            }
            else
            {
                // This is an error situation - could be elsewhere though
                logger.log(300, "Element:" + elementId + 
                                "  should be a parent in path:" + elementPath);
                // Any intermediate segment that is missing or is not a parent fails the whole
                // lookup.
                return null;
            }                
        }
        
        // look for final element
        return (E)parent.findElement(path);
    }
    
    
    /**
     * Get an element using a path specification.
     * 
     * @param elementPath The path of the element from the root.
     * 
     * @return The element matching the path if any.
     */
    public E getElementFromPath(IPageElementPath elementPath)
    {
        IPageElementParent<E> parent = this;
        List<IPageElementParent<?>> pathList = elementPath.getPath();
        
        // getPath() lists parents from the immediate parent up to the root, so walking from size-2
        // down to 0 skips the last entry (the root, taken to be this list) and descends toward the
        // element.
        for (int i = pathList.size()-2; i >= 0; i--)
        {
            IPageElementParent<?> pathItem = pathList.get(i);
            
            // A parent that is not itself an element has no id to look up, so it cannot be matched
            // under this list.
            if (pathItem instanceof IPageElement)
            {
                String elementId = ((IPageElement)pathItem).getId();
                IPageElement element = parent.findElement(elementId);
                
                if (element instanceof IPageElementParent)
                {
                    parent = (IPageElementParent<E>)element;
                }
                else
                {
                    // This is an error situation - could be elsewhere though
                    logger.log(1000, "Element:" + elementId + 
                                     "  should be a parent in path:" + elementPath);
                    return null;
                }                
            }
            else
            {
                // This is an error situation - could be elsewhere though
                logger.log(1000, "Element:" + pathItem + 
                                 "  should be a parent in path:" + elementPath);
                return null;
            }
        }
        
        // Find the final elemend in the path by id
        IPageElement element = parent.findElement(elementPath.getElement().getId());
        
        // Unchecked cast: a nested match may not actually be of type E.
        return (E)element;
    }        
    
    
    
    /**
     * Get the elements of a specified type on this page.
     * 
     * @param elementType The type of the element to find.
     * 
     * @return All the elements of the specified type.
     */
    public List<E> getElementList(String elementType)
    {
        List<E> list = new ArrayList<E>();
        
        for (E element : this.elements)
        {
            // The comparison is on the element's side, so an element with a null type throws a
            // NullPointerException.
            if (element.getElementType().equals(elementType))
            {
                list.add(element);
            }
        }
        
    
        return list;        
    }
    
    
    /**
     * Get all of the elements implementing a specific interface
     * 
     * @param <T> The interface or class implemented by the elements.
     * @param elementClass The class/interface to find elements for
     * 
     * @return The elements implementing the class / interface
     */
    @SuppressWarnings("unchecked")
    public <T extends IPageElement> List<T> getElementList(Class<T> elementClass)
    {
        List<T> list = new ArrayList<T>();
        
        for (IPageElement element : this.elements)
        {
            if (elementClass.isInstance(element))
            {
                list.add((T)element);
            }
        }
        
    
        return list;
    }
    
    
    /**
     * Remove an element from the list
     * 
     * @param element The element to remove
     */
    public void removeElement(IPageElement element)
    {
        // The index entry is removed by id even if the list held a different element under that
        // id.
        this.elements.remove(element);
        
        if (elementsIndex != null)
            elementsIndex.remove(element.getId());        
    }
    
    
    /**
     * Remove an element by name
     * 
     * @param elementName The name of the element to remove
     */
    public void removeElement(String elementName)
    {
        Iterator<E> iter = this.elements.iterator();
        
        while (iter.hasNext())
        {
            IPageElement element = iter.next();
            
            if (element.getId() != null)
            {
                if (element.getId().equals(elementName))
                {
                    // Removing through the iterator avoids a ConcurrentModificationException.
                    // Every element with a matching id is removed, not just the first.
                    iter.remove();
                    
                    if (elementsIndex != null)
                        elementsIndex.remove(element.getId());
                }
            }
        }
    }
    

    
    /**
     * Remove all elements from the list.
     */
    public void removeElements()
    {
        this.elements.clear();
        
        if (elementsIndex != null)
            elementsIndex.clear();        
    }
    
    
    /**
     * @return the listTemplateConstraints
     */
    public IElementListTemplateConstraints getListTemplateConstraints()
    {
        return listTemplateConstraints;
    }
    
    /**
     * @param listTemplateConstraints the listTemplateConstraints to set
     */
    public void setListTemplateConstraints(IElementListTemplateConstraints listTemplateConstraints)
    {
        this.listTemplateConstraints = listTemplateConstraints;
    }

    
    /**
     * @return the effective list-wide element properties.
     */
    public IElementListTemplateConstraints getEffectiveListTemplateConstraints()
    {
        // This object is built around this list when the list is created and is never replaced
        // except by clone().
        return effectiveListTemplateConstraints;
    }


    /**
     * Indicate if the supplied element list has extra elements not found in this list.
     * 
     * @param pageElementsList The element list to be compared to this
     * 
     * @return True if the supplied element list has extra elements
     */
    public boolean hasExtraElements(IPageElementList pageElementsList)
    {
        for (IPageElement element : (List<IPageElement>)pageElementsList.getElementsList())
        {
            // The check is one-way: it only finds elements of the supplied list whose id is absent
            // from this list.
            if (getElement(element.getId()) == null)
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Clone the element group
     * 
     * @param cloneElementList If this is true, instances of the elements in this element list are
     * also cloned into the cloned element group (assuming the elements are defined). Otherwise
     * no elements are cloned.
     * 
     * @return The cloned element group.
     */
    public IPageElementList clone(boolean cloneElementList) throws CloneNotSupportedException {
        // The shallow copy shares every field, so elements, the index and the effective
        // constraints are replaced below. Otherwise the clone would share and mutate this list's
        // children.
        PageElementList clonedList = (PageElementList)super.clone();
        // The new list is owned by the clone, so elements added to it are parented to the clone.
        clonedList.elements = new ParentingElementList<E>(clonedList);
        
        // Clone the elements
        if (cloneElementList)
        {
            for (IPageElement e : this.elements)
            {
                IPageElement clonedElement = (IPageElement)e.clone();
                // Each clone is added through addElement so that it is parented by the cloned
                // list's element list.
                clonedList.addElement(clonedElement);
            }
            
        }
        
        // Reset any remaining buffered elements
        clonedList.bufferedElements = null;
        clonedList.elementsIndex = null;
        
        if (this.effectiveListTemplateConstraints != null)
        {
            // The clone's effective constraints are built around the clone, not this list.
            clonedList.effectiveListTemplateConstraints = new EffectiveElementListTemplateConstraints(clonedList);
        }
        
        return clonedList;
    } 
    
    
    /** 
     * Clone the element group. Cloned elements are also created - this is the same
     * as calling clone(true)
     */
    public Object clone() throws CloneNotSupportedException
    {
        return clone(true);
    }
    
    
    /**
     * Used by serialisation from the data source. This allows a list of elements to be 
     * buffered and then the buffered list is added with the addBufferedElements 
     * method after this object is deserialised and before the class resolve() method
     * is called.
     * 
     * @param element The element to buffer 
     */
    public void addBufferedElement(E element)
    {
        // The buffer is created lazily and is discarded after addBufferedElements, so an unused
        // list holds no buffer.
        if (bufferedElements == null)
        {
            bufferedElements = new ArrayList<E>();
        }
        
        bufferedElements.add(element);
    }
    
    
    /**
     * Add all buffered elements to the list
     */
    public void addBufferedElements()
    {
        if (bufferedElements != null)
        {
            // Elements are added in buffer order through addElement, which keeps any built index
            // current.
            for (E element : bufferedElements)
                this.addElement(element);
            
            bufferedElements = null;
        }
    }
    
    
    /**
     * @return A list of buffered components in the order they should be added to the
     * list.
     */
    public List<E> getBufferedElements()
    {
        // Callers get an empty list when nothing is buffered. Adding to that empty list is not
        // recorded.
        return (bufferedElements != null) ? bufferedElements : new ArrayList<E>();
    }
    
    
    /**
     * Clear any remaining buffered elements. This is mainly used to free up
     * resources.
     */
    public void clearBufferedElements()
    {
        bufferedElements = null;
    }
    
    
    // Build the index on first use. With duplicate ids, the last element in list order wins;
    // elements with a null id are stored under the null key.
    protected void checkElementsIndex()
    {
        if (elementsIndex == null)
        {
            elementsIndex = new HashMap<String, E>();
            
            for (E element : this.elements)
            {
                elementsIndex.put(element.getId(), element);
            }
        }
    }    
}
