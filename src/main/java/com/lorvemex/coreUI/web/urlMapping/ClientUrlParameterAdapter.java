/*
 * Converts between the XML list of clientUrlParameter elements and the name-keyed map held by
 * ClientUrlTemplate. Unmarshalling builds a linked map in document order, and marshalling writes
 * the map's values back out as a list.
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

public class ClientUrlParameterAdapter extends XmlAdapter<ClientUrlParameterAdapter.Parameters, Map<String, IClientUrlParameter>> {

    /**
     * A wrapper type JAXB can bind; each list entry is created as a ClientUrlParameter.
     */
    @XmlType(name = "ClientUrlParameters")
    static class Parameters {

        @XmlElement(name = "clientUrlParameter", type = ClientUrlParameter.class)
        private List<IClientUrlParameter> parameters = new ArrayList<IClientUrlParameter>();

        public List<IClientUrlParameter> getParameters () {

            return this.parameters;
        }

    }

    @Override
    public Map<String, IClientUrlParameter> unmarshal (Parameters v) throws Exception {

        // A linked map keeps parameters in XML order; a missing wrapper element yields an empty
        // map rather than null.
        Map<String, IClientUrlParameter> map = MapUtils.newLinkedHashMap();
        if (v == null)
        {
            return map;
        }

        for (IClientUrlParameter parameter : v.getParameters())
        {
            // If two elements share a name, the later one replaces the earlier one in the map.
            map.put(parameter.getName(), parameter);
        }

        return map;
    }

    @Override
    public Parameters marshal (Map<String, IClientUrlParameter> v) throws Exception {

        // An empty map returns null, so no wrapper element is written; the map itself must not be
        // null.
        if (v.isEmpty())
        {
            return null;
        }

        Parameters parameters = new Parameters();
        parameters.getParameters().addAll(ListUtils.newArrayList(v.values()));

        return parameters;
    }

}
