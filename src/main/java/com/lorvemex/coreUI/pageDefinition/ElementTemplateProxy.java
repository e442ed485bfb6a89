/*
 * Builds dynamic proxies that merge a page element with a template element, letting the template's
 * constraints decide which of its values the element may override. createTemplatedElementList
 * pairs elements with templates by id and wraps each pair, or a lone side, with
 * createTemplatedElement; invoke then routes every call to the element, the template, or a
 * recursively templated child list.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.SimpleEntityList;
import com.lorvemex.core.utilities.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ElementTemplateProxy
    implements InvocationHandler
{
    /**
     * The log for this class.
     */
    private static final Logger log = Logger.getLogger(ElementTemplateProxy.class);

    private static Method getConstraintMethod;
    private static Method getElementsMethod;
    
    /**
     * Looks the two methods up once at class load; if a lookup fails the error is only logged and
     * the field stays null, so invoke simply never takes that special case.
     */
    static
    {
        getConstraintMethod = null;
        getElementsMethod = null;
        try
        {
            if (getConstraintMethod == null)
            {
                getConstraintMethod = IPageElement.class.getMethod("getConstraint", (Class<?>[])null);
            }
            if (getElementsMethod == null)
            {
                getElementsMethod = IPageElementList.class.getMethod("getElementsList", (Class<?>[])null);
            }
        }
        catch (Exception ex)
        {
            log.log(1000, "Exception while caching methods", ex);
        }
    }

    public static <E extends IPageElement> E createTemplatedElement(E element, E template)
    {
        if (element == null && template == null)
        {
            throw new IllegalArgumentException("Both element and template are null");
        }
        Class<?>[] baseInterfaces = null;
        ClassLoader classLoader = null;
        if (element != null)
        {
            // getInterfaces lists only the interfaces the concrete class declares directly, so
            // interfaces inherited from its superclasses are not exposed by the proxy.
            baseInterfaces = element.getClass().getInterfaces();
            classLoader = element.getClass().getClassLoader();
        }
        else
        {
            baseInterfaces = template.getClass().getInterfaces();
            classLoader = template.getClass().getClassLoader();
        }
        Class<?>[] proxiedInterfaces = new Class<?>[baseInterfaces.length+1];
        proxiedInterfaces[0] = ITemplatedElement.class;
        System.arraycopy(baseInterfaces, 0, proxiedInterfaces, 1, baseInterfaces.length);
        return (E)Proxy.newProxyInstance(classLoader, proxiedInterfaces, new ElementTemplateProxy(element, template));
    }

    public static List<IPageElement> createTemplatedElementList(IPageElementList elementList, IPageElementList templateList)
    {
        return createTemplatedElementList(elementList.getElementsList(),
                                          templateList.getElementsList(),
                                          templateList.getEffectiveListTemplateConstraints().getAllowCreation().booleanValue());
    }

    /**
     * The creates a proxied list creating list elements which are based
     * on matching case ID's and list elements with no matching case.
     * 
     * @param elementList the list of templated elements
     * @param templateList the list of template elements
     * @param canCreate indicates elements can be created
     * @return the list of elements
     */
    public static List<IPageElement> createTemplatedElementList(List<IPageElement> elementList, List<IPageElement> templateList, 
                                                                boolean canCreate)
    {
        SimpleEntityList list = new SimpleEntityList();
        Map<String, IPageElement> eleList = new LinkedHashMap<String, IPageElement>();
        // Elements are indexed by id, or by their hash code as a string when the id is null or
        // empty; the LinkedHashMap keeps input order, and a later element with a duplicate id
        // replaces the earlier one.
        for (IPageElement eElement : elementList == null ? Collections.<IPageElement>emptyList() : elementList)
        {
            if (eElement.getId() != null && eElement.getId().length() > 0)
            {
                eleList.put(eElement.getId(), eElement);
            }
            else
            {
                eleList.put(String.valueOf(eElement.hashCode()), eElement);
            }
        }

        // Output follows template order. Example: elements a, b, x and templates a, c where c
        // forbids removal give proxy(a, a), proxy(null, c), then, only when canCreate is true,
        // proxy(b, null) and proxy(x, null).
        for (IPageElement tElement : templateList == null ? Collections.<IPageElement>emptyList() : templateList)
        {
            IPageElement eElement = eleList.remove(tElement.getId());
            if (eElement == null)
            {
                // The template has no counterpart; it is kept on its own only when its constraints
                // forbid removal, otherwise it is dropped.
                if (!tElement.getEffectiveTemplateConstraints().getAllowRemoval())
                {
                    list.add(createTemplatedElement((IPageElement)null, tElement));
                }
                continue;
            }
            else if (eElement.getClass() != tElement.getClass())
            {
                // Exact class comparison: a subclass counts as a different type, and when
                // replacement is not allowed the element is discarded in favour of the template.
                if (!tElement.getEffectiveTemplateConstraints().getAllowReplacement())
                {
                    list.add(createTemplatedElement((IPageElement)null, tElement));
                }
                else
                {
                    list.add(createTemplatedElement(eElement, tElement));
                }
            }
            else
            {
                list.add(createTemplatedElement(eElement, tElement));
            }
        }

        // Whatever is still in the map matched no template; these are appended after the
        // template-ordered entries, each wrapped without a template.
        if (canCreate)
        {
            for (IPageElement element : eleList.values())
            {
                list.add(createTemplatedElement(element, (IPageElement)null));
            }
        }

        return list;
    }

    private IPageElement element;
    private IPageElement template;

    private ElementTemplateProxy(IPageElement element, IPageElement template)
    {
        this.element = element;
        this.template = template;
    }

    /**
     * @see InvocationHandler#invoke(Object, Method, Object[])
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable
    {
        // Calls on ITemplatedElement return the wrapped objects themselves; any other method of
        // that interface is rejected.
        if (method.getDeclaringClass().equals(ITemplatedElement.class))
        {
            if (method.getName().equals("getProxyElement"))
            {
                return element;
            }
            else if (method.getName().equals("getProxyTemplate"))
            {
                return template;
            }
            else
            {
                throw new UnsupportedOperationException("The method " + method.getName() + " is not supported by the proxy");
            }
        }

        // With only one side present every call, including equals, hashCode and toString, goes
        // straight to it.
        if (element == null)
        {
            return method.invoke(template, args);
        }
        if (template == null)
        {
            return method.invoke(element, args);
        }
        if (method == getConstraintMethod || method.equals(getConstraintMethod))
        {
            if (!template.getEffectiveTemplateConstraints().getAllowChangeBounds())
            {
                return template.getConstraint();  
            }
            else
            {
                return element.getConstraint();                
            }
        }
        if ((method == getElementsMethod || method.equals(getElementsMethod)) &&
            (element instanceof IPageElementList) && (template instanceof IPageElementList))
        {
            // Child lists are merged again on every call, so each call returns a new list of fresh
            // proxies.
            return createTemplatedElementList((IPageElementList)element, (IPageElementList)template);
        }
        // Getters and is-methods return the template's value only when edits are forbidden; if
        // calling the template fails, for example because its class does not implement the
        // method's interface, the element answers instead.
        if (method.getName().startsWith("get") || method.getName().startsWith("is"))
        {
            if (!template.getEffectiveTemplateConstraints().getAllowEdit())
            {
                try
                {
                    return method.invoke(template, args);
                }
                catch (Exception ex)
                {
                    // Fallback to calling on the real element
                }
            }
        }
        // Setters and every other remaining call reach the element, even when edits are forbidden.
        return method.invoke(element, args);
    }
}
