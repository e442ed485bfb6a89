package com.lorvemex.coreUI.pageDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The path to an element on a page.
 */
public class PageElementPath implements IPageElementPath
{
    /**
     * This is a literal separator. PATH_SEP_SEARCH is its regex-escaped form for String.split,
     * because an unescaped "." in a regex matches any character.
     */
    public static final String PATH_SEP = ".";
    public static final String PATH_SEP_SEARCH = "\\.";
    public static final String PATH_SEP_REPLACEMENT = "_";
    
    private List<IPageElementParent<?>> path = new ArrayList<IPageElementParent<?>>();
    private String pathString;
    private IPageElement element;
    
    
    /**
     * Create the path for a page element.
     * 
     * @param element The element to create the path for.
     */
    public PageElementPath(IPageElement element)
    {
        this.element = element;
        StringBuilder buffer = new StringBuilder();
        buffer.append(element.getId());
        
        IPageElementParent<?> parent = element.getParent();
        
        while (parent != null)
        {
            // path is ordered from the immediate parent outward to the root.
            // PageElementList.getElementFromPath relies on that order.
            path.add(parent);
            
            if (parent instanceof IPageElement)
            {
                final IPageElement parentElement = (IPageElement)parent;
                // Each parent id is prefixed, so the string reads from the root down. For example,
                // root "p", panel "x" and element "e" give "p.x.e" if p is an element.
                buffer.insert(0, parentElement.getId() + PATH_SEP);
                
                parent = ((IPageElement)parent).getParent(); 
            }
            else
            {
                // Climbing stops at the first parent that is not an element. That parent is still
                // recorded as the root, but its id is not in the string.
                parent = null;
            }
        }
        
        // Once built, the path cannot be changed by callers.
        path = Collections.unmodifiableList(path);
        pathString = buffer.toString();
    }
    
    
    /**
     * Recreate an element path from it's text form and the root parent.
     * 
     * @param stringForm The element path as a string
     * @param root The highest level parent element from the path.
     * 
     * @return The reconstructed path. This is null if the path could not
     * be resolved to an element using the supplied parent.
     */
    public static IPageElementPath reconstructFromString(String stringForm, IPageElementParent<?> root)
    {
        String[] parts = stringForm.split(PageElementPath.PATH_SEP_SEARCH);
        IPageElement match = null;
        
        if (parts != null && parts.length > 0)
        {
            IPageElementParent<?> parent = root;
            
            for (String part : parts)
            {
                // There are more parts but there is no parent for them, so fail
                if (parent == null)
                {
                    // The previous part matched a leaf element, but more parts remain, so the path
                    // cannot be resolved.
                    match = null;
                    break;
                }
                
                match = parent.getElement(part);
                
                if (match instanceof IPageElementParent)
                {
                    parent = (IPageElementParent<?>)match;
                }
                else
                {
                    // No element matches this part, so the path cannot be resolved.
                    if (match == null)
                    {
                        // A null match breaks out of the loop, so null is returned.
                        break;
                    }
                }            
            }
        }
        else
        {
            // Presumably the path is just the root element
            match = root.getElement(stringForm);
        }
        
        // The path resolves to an element?
        if (match != null)
            return new PageElementPath(match);
        
        return null;
    }
    
    
    /**
     * @return The element for which this path refers.
     */
    public IPageElement getElement()
    {
        return element;
    }
    
    
    /**
     * @return The parents elements of the element in the hierachy. These come from most
     * immediate parent down the hiearachy up to the root element. The root element may be
     * obtained from the last element in this list.
     * This may be empty if the path only contains the root element.
     */
    public List<IPageElementParent<?>> getPath()
    {
        return path;
    }
    
    
    /**
     * @return The root of this element hierachy. This is the highest level parent of the
     * element found by travelling up the hierachy from the element. This will be null if
     * there are no parents (such as when this path only contains the root element).
     */
    public IPageElementParent<?> getRoot()
    {
        if (path.size() > 0)
        {
            // The last entry is the outermost parent, because parents are appended while climbing
            // upward.
            return path.get(path.size()-1);
        }
        
        return null;
    }

    /**
     * @return The string form of the path. This path is made up of the identifiers
     * of the parent elements down to and including the final single element at the end.
     * The delimiter of elements is a full stop (.)
     */
    public String getPathString()
    {
        return pathString;
    }
    
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        
        if (obj.getClass() != this.getClass())
            return false;
        
        PageElementPath otherPath = (PageElementPath)obj;
        
        // Check path length
        if (otherPath.path.size() != this.path.size())
            return false;
        
        // Check path
        if (!otherPath.toString().equals(this.toString()))
            return false;
        
        // Okay, the strings are the same but still check
        // the element references.
        for (int i = 0; i < path.size(); i++)
        {
            if (!this.path.get(i).equals(otherPath.path.get(i)))
                return false;
        }
        
        return true;
    }
    
    
    public int hashCode()
    {
        // This is consistent with equals, because equal paths must have equal path strings.
        return pathString.hashCode();
    }



    @Override
    public String toString()
    {
        return pathString;
    }

}
