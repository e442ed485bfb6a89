/*
 * A UI event that carries application process data and becomes XML-bindable by turning that data
 * into an XML string. setData creates an XMLApplicationProcessData store on first use and adds
 * typed values to it; getData returns that store, or null if nothing was set. For marshalling,
 * JAXB skips the processData field and calls the private getProcessDataXml, which serializes a
 * copy of the data. For unmarshalling it pairs that getter with setProcessDataXml, which rebuilds
 * the data from the string.
 */
package com.lorvemex.coreUI.web.portal;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.coreUI.prompts.IUIDataEvent;
import com.lorvemex.coreUI.prompts.IUIEvent;
import com.lorvemex.coreUI.prompts.UIEvent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="UIDataPortletEvent", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = UIDataPortletEvent.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UIDataPortletEvent extends UIEvent implements IUIDataEvent, IUIEvent, Serializable
{
    private static Logger logger = Logger.getLogger(ExecuteProcessPortletEvent.class);
    
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "uiDataPortletEvent";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Never written to XML directly; it reaches XML only through the processData element that
     * getProcessDataXml produces.
     */
    @XmlTransient
    private IApplicationProcessData processData = null;

    public IApplicationProcessData getData()
    {
        return processData;
    }

    /**
     * Each call adds to the same store, so getData stays null until the first call. A failure
     * inside setData propagates as ApplicationProcessException.
     */
    public void setData(IApplicationProcessDataType type, Object value) throws ApplicationProcessException
    {
        if (processData == null)
        {
            processData = new XMLApplicationProcessData();
        }

        processData.setData(type, value);
    }

    @XmlElement(name="processData")
    private String getProcessDataXml()
    {
        String xml = null;

        if (processData != null)
        {
            // The data is copied into a new XMLApplicationProcessData before serializing, because
            // after setProcessDataXml processData may hold another IApplicationProcessData
            // implementation.
            XMLApplicationProcessData xmlProcessData = new XMLApplicationProcessData();

            try
            {
                xmlProcessData.addAll(this.processData);

                xml = XMLSerializerUtil.getInstance().getXML(xmlProcessData);
            }
            catch (Exception e)
            {
                // Any failure is logged and swallowed, so the event is still marshalled, just
                // without a processData element.
                logger.log(1000, "Failed to serialize process data in event", e);
            }
        }

        return xml;
    }

    private void setProcessDataXml(String xml)
    {
        // An absent element leaves processData as it was, and a parse failure is logged and also
        // leaves it unchanged.
        if (xml != null)
        {
            try
            {
                // Only XMLParseException is caught; a parsed result that is not an
                // IApplicationProcessData throws ClassCastException out of unmarshalling.
                processData = (IApplicationProcessData) XMLDeserializerUtil.getInstance().createFromXML(xml);
            }
            catch (XMLParseException e)
            {
                logger.log(1000, "Failed to serialize process data in event", e);
            }
        }
    }

    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}
