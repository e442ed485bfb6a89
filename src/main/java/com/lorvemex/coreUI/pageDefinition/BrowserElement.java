/*
 * JAXB-bound page element for an embedded browser. It holds a URL, two navigation event names and
 * seven optional Boolean display or behaviour flags. Each flag is stored as a nullable Boolean, so
 * an unset flag is left out of the XML. Every flag getter reports an unset flag as false. Apart
 * from the @Required marker on setUrl, the setters store their values unchecked. clone and
 * afterUnmarshal only defer to the superclass.
 */
package com.lorvemex.coreUI.pageDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BrowserElement", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "browserElement", namespace = "http://www.lorvemex.com/core")
public class BrowserElement extends PageElement implements IBrowserElement {
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "browserElement";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    @XmlAttribute
    private String url = null;
    private String navigateCompleteEvent = null;
    private String navigateFailedEvent = null;
    @XmlAttribute
    private Boolean enableNativeDeviceSupport = null;
    @XmlAttribute
    private Boolean makeAvailableOffline = null;
    @XmlAttribute
    private Boolean allowTabs = null;
    @XmlAttribute
    private Boolean showNewTabButton = null;
    @XmlAttribute
    private Boolean showUrl = null;
    @XmlAttribute
    private Boolean showNavigation = null;
    @XmlAttribute
    private Boolean receiveScannerEvents = null;

    /**
     * Returns an empty string when no URL is set, so callers never see null here.
     */
    public String getUrl() {
        return url != null ? url : "";
    }

    @Required
    public void setUrl(String url) throws PropertyValidationException {
        this.url = url;
    }

    public void setNavigateCompleteEvent(String navigateCompleteEvent) throws PropertyValidationException {
        this.navigateCompleteEvent = navigateCompleteEvent;
    }

    public String getNavigateCompleteEvent() {
        return this.navigateCompleteEvent;
    }

    public void setNavigateFailedEvent(String navigateFailedEvent) throws PropertyValidationException {
        this.navigateFailedEvent = navigateFailedEvent;
    }

    public String getNavigateFailedEvent() {
        return this.navigateFailedEvent;
    }

    /**
     * Like the other flag getters, this treats an unset (null) flag as false.
     */
    public boolean getEnableNativeDeviceSupport() {
        return this.enableNativeDeviceSupport != null ? enableNativeDeviceSupport.booleanValue() : false;
    }

    public void setEnableNativeDeviceSupport(boolean enableNativeDeviceSupport) {
        this.enableNativeDeviceSupport = enableNativeDeviceSupport;
    }

    public boolean getMakeAvailableOffline() {
        return this.makeAvailableOffline != null ? makeAvailableOffline.booleanValue() : false;
    }

    public void setMakeAvailableOffline(boolean makeAvailableOffline) {
        this.makeAvailableOffline = makeAvailableOffline;
    }

    public boolean getAllowTabs() {
        return this.allowTabs != null ? allowTabs.booleanValue() : false;
    }

    public void setAllowTabs(boolean allowTabs) {
        this.allowTabs = allowTabs;
    }

    public boolean getShowNewTabButton() {
        return this.showNewTabButton != null ? showNewTabButton.booleanValue() : false;
    }

    public void setShowNewTabButton(boolean showNewTabButton) {
        this.showNewTabButton = showNewTabButton;
    }

    public boolean getShowUrl() {
        return this.showUrl != null ? showUrl.booleanValue() : false;
    }

    public void setShowUrl(boolean showUrl) {
        this.showUrl = showUrl;
    }

    /**
     * Declared as Boolean, but the conditional always yields a primitive that is then boxed, so
     * this never returns null.
     */
    public Boolean getShowNavigation() {
        return this.showNavigation != null ? showNavigation.booleanValue() : false;
    }

    public void setShowNavigation(boolean showNavigation) {
        this.showNavigation = showNavigation;
    }

    /**
     * Narrows the return type to IBrowserElement. All the copying is done by the superclass clone.
     */
    @Override
    public IBrowserElement clone() throws CloneNotSupportedException {
        return (IBrowserElement) super.clone();
    }

    public boolean getReceiveScannerEvents() {
        return receiveScannerEvents != null ? receiveScannerEvents.booleanValue() : false;
    }

    public void setReceiveScannerEvents(boolean receiveScannerEvents) {
        this.receiveScannerEvents = receiveScannerEvents;
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    /**
     * JAXB callback run after this element has been unmarshalled. It adds nothing beyond the
     * superclass step.
     */
    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        super.afterUnmarshal(u, parent);
    }
}
