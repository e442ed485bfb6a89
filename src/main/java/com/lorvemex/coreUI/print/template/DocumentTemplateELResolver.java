package com.lorvemex.coreUI.print.template;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.el.ResourceBundleELResolver;

/**
 * EL resolver used when evaluating document templates. Top level names are given by the
 * {@link DocumentTemplateELVariableMapper}; the properties of the values they give are read and
 * written as EL does for maps, lists, arrays, resource bundles and beans.
 */
public class DocumentTemplateELResolver extends CompositeELResolver
{
    /**
     * Order matters: the first resolver that handles a base wins, and BeanELResolver takes any
     * object, so it must stay last.
     */
    public DocumentTemplateELResolver()
    {
        add(new MapELResolver());
        add(new ListELResolver());
        add(new ArrayELResolver());
        add(new ResourceBundleELResolver());
        add(new BeanELResolver());
    }
}
