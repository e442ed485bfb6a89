/*
 * URL mapping that ties a process id, state id and event name to a URL. getUrlRegex extends the
 * base pattern with /processId/ and /stateId/ segments, using .* for an id that is not set, so one
 * mapping can match any process or state. Equality and hash build on UrlMapping's: both sides must
 * be UrlEventMapping objects, then the base fields and the three strings are compared, with null
 * read as "".
 */
package com.lorvemex.coreUI.web.urlMapping;

import com.lorvemex.core.utilities.StringUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UrlEventMapping", namespace = "http://www.lorvemex.com/core", propOrder = {"urlProcessId", "urlStateId", "eventName"})
@XmlRootElement(name = "urlEventMapping", namespace = "http://www.lorvemex.com/core")
public class UrlEventMapping extends UrlMapping implements IUrlEventMapping {

    private static final long serialVersionUID = 1L;

    private String urlProcessId;

    private String urlStateId;

    private String eventName;

    public String getUrlProcessId () {

        // Null is read as "", so equals and hashCode never handle null.
        return this.urlProcessId == null ? "" : this.urlProcessId;
    }

    public void setUrlProcessId (String urlProcessId) {

        this.urlProcessId = urlProcessId;
    }

    public String getUrlStateId () {

        return this.urlStateId == null ? "" : this.urlStateId;
    }

    public void setUrlStateId (String urlStateId) {

        this.urlStateId = urlStateId;
    }

    public String getEventName () {

        return this.eventName == null ? "" : this.eventName;
    }

    public void setEventName (String eventName) {

        this.eventName = eventName;
    }

    @Override
    public String getUrlRegex () {

        StringBuilder urlRegex = new StringBuilder();

        String urlPattern = this.getUrlPattern();
        // Example: pattern "/order", process id "p1" and no state id give
        // "/order/processId/p1/stateId/.*". Ids are appended unescaped, so any regex characters in
        // them keep their regex meaning.
        if (StringUtils.notEmpty(urlPattern))
        {
            urlRegex.append(urlPattern);
        }

        if (StringUtils.notEmpty(this.urlProcessId))
        {
            urlRegex.append("/processId/").append(this.urlProcessId);
        }
        else
        {
            urlRegex.append("/processId/.*");
        }

        if (StringUtils.notEmpty(this.urlStateId))
        {
            urlRegex.append("/stateId/").append(this.urlStateId);
        }
        else
        {
            urlRegex.append("/stateId/.*");
        }

        return urlRegex.toString();
    }

    @Override
    public QName getEntityQName () {

        return IUrlEventMapping.ENTITY_QNAME;
    }

    @Override
    public String toString () {

        // Appends the event name after the base form, which ends in ";".
        return super.toString() + "Event:" + this.getEventName();
    }

    @Override
    public int hashCode () {

        // Continues the base hash with the same three fields that deepEquals compares, read
        // through the null-safe getters.
        int hash = super.hashCode();

        hash *= 41;
        hash += this.getUrlProcessId().hashCode();
        hash *= 43;
        hash += this.getUrlStateId().hashCode();
        hash *= 47;
        hash += this.getEventName().hashCode();

        return hash;
    }

    @Override
    public boolean hasShallowEquality (Object obj) {

        // Narrowed so that a plain UrlMapping or another subclass never equals this;
        // UrlMapping.equals checks this in both directions.
        return obj instanceof UrlEventMapping;
    }

    @Override
    protected boolean deepEquals (Object obj) {

        if (super.deepEquals(obj))
        {
            // The cast holds because equals has already run hasShallowEquality on both sides, and
            // super.deepEquals has matched prefix, pattern and priority.
            UrlEventMapping other = (UrlEventMapping) obj;
            if (!this.getUrlProcessId().equals(other.getUrlProcessId()))
            {
                return false;
            }
            if (!this.getUrlStateId().equals(other.getUrlStateId()))
            {
                return false;
            }
            if (!this.getEventName().equals(other.getEventName()))
            {
                return false;
            }
            return true;
        }
        return false;
    }

}
