/*
 * JAXB-bound client URL template, with a URL suffix element written before the parameter
 * definitions. ClientUrlParameterAdapter turns those definitions into a map keyed by parameter
 * name. The getter returns the live map, so callers change the template's parameters through it.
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
@XmlType(name = "ClientUrlTemplate", namespace = "http://www.lorvemex.com/core", propOrder = {"urlSuffix", "urlParameters"})
@XmlRootElement(name = "clientUrlTemplate", namespace = "http://www.lorvemex.com/core")
public class ClientUrlTemplate implements IClientUrlTemplate {

    private static final long serialVersionUID = 1L;

    private String urlSuffix;

    @XmlJavaTypeAdapter(ClientUrlParameterAdapter.class)
    private Map<String, IClientUrlParameter> urlParameters = MapUtils.newLinkedHashMap();

    @Override
    public String getUrlSuffix () {

        return this.urlSuffix;
    }

    public void setUrlSuffix (String urlSuffix) {

        this.urlSuffix = urlSuffix;
    }

    @Override
    public Map<String, IClientUrlParameter> getUrlParameters () {

        return this.urlParameters;
    }

    public QName getEntityQName () {

        return IClientUrlTemplate.ENTITY_QNAME;
    }

}
