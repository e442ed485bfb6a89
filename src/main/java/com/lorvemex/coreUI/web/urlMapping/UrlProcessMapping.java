/*
 * URL mapping that carries a process id and a set of URL parameters keyed by name, bound through
 * UrlParameterAdapter. toString shows only the process id, but hashCode and deepEquals include
 * both the id and the parameter map. Map equality compares entries, not order, so two mappings
 * whose parameters were declared in a different order compare equal.
 */
package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.utilities.MapUtils;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UrlProcessMapping", namespace = "http://www.lorvemex.com/core", propOrder = {"processId", "urlParameters"})
@XmlRootElement(name = "urlProcessMapping", namespace = "http://www.lorvemex.com/core")
public class UrlProcessMapping extends UrlMapping implements IUrlProcessMapping {

    private static final long serialVersionUID = 1L;

    private String processId;

    @XmlJavaTypeAdapter(UrlParameterAdapter.class)
    private Map<String, IUrlParameter> urlParameters = MapUtils.newLinkedHashMap();

    public String getProcessId () {

        return this.processId == null ? "" : this.processId;
    }

    @Override
    public void setProcessId (String processId) {

        this.processId = processId;
    }

    public Map<String, IUrlParameter> getUrlParameters () {

        return this.urlParameters;
    }

    @Override
    public QName getEntityQName () {

        return IUrlProcessMapping.ENTITY_QNAME;
    }

    @Override
    public String toString () {

        return super.toString() + "Process:" + this.getProcessId();
    }

    @Override
    public int hashCode () {

        int hash = super.hashCode();

        hash *= 41;
        hash += this.getProcessId().hashCode();

        hash *= 31;
        // Map hashCode sums its entry hashes, so it agrees with the order-independent map equality
        // used in deepEquals.
        hash += this.getUrlParameters().hashCode();

        return hash;
    }

    @Override
    public boolean hasShallowEquality (Object obj) {

        return obj instanceof UrlProcessMapping;
    }

    @Override
    protected boolean deepEquals (Object obj) {

        if (super.deepEquals(obj))
        {
            UrlProcessMapping other = (UrlProcessMapping) obj;

            if (!this.getProcessId().equals(other.getProcessId()))
            {
                return false;
            }

            // Each parameter is compared with UrlParameter.equals, which ignores the concatenation
            // flag.
            return this.getUrlParameters().equals(other.getUrlParameters());
        }

        return false;
    }

}
