/*
 * Converts between the XML list of urlParameter elements and the name-keyed map held by
 * UrlProcessMapping. Unmarshalling fills a linked map in document order, and marshalling writes
 * the map values back out as a list.
 */
package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.utilities.ListUtils;
import com.lorvemex.core.utilities.MapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class UrlParameterAdapter extends XmlAdapter<UrlParameterAdapter.Parameters, Map<String, IUrlParameter>> {

    /**
     * A wrapper type JAXB can bind; each entry is created as a UrlParameter.
     */
    @XmlType(name = "UrlParameters")
    static class Parameters {

        @XmlElement(name = "urlParameter", type = UrlParameter.class)
        private List<IUrlParameter> parameters = new ArrayList<IUrlParameter>();

        public List<IUrlParameter> getParameters () {

            return this.parameters;
        }

    }

    @Override
    public Map<String, IUrlParameter> unmarshal (Parameters v) throws Exception {

        // A missing wrapper yields an empty map rather than null, and a linked map keeps XML
        // order.
        Map<String, IUrlParameter> map = MapUtils.newLinkedHashMap();
        if (v == null)
        {
            return map;
        }

        for (IUrlParameter parameter : v.getParameters())
        {
            // UrlParameter.getName gives "" for an unnamed parameter, so unnamed entries share the
            // "" key and the last one wins.
            map.put(parameter.getName(), parameter);
        }

        return map;
    }

    @Override
    public Parameters marshal (Map<String, IUrlParameter> v) throws Exception {

        // An empty map returns null, so no wrapper element is written; the map must not be null.
        if (v.isEmpty())
        {
            return null;
        }

        Parameters parameters = new Parameters();
        parameters.getParameters().addAll(ListUtils.newArrayList(v.values()));

        return parameters;
    }

}
