/*
 * Describes a WLAN status indicator as a panel element that carries only image URLs: one for a
 * wired link, four for signal levels (75, 50, 25 and 0 percent) and one for disconnection. Under
 * FIELD access and with no annotations of their own, the six URL strings are bound by JAXB as
 * child elements of a core-namespace wlanIndicator element. The setters implement the interface
 * and store each value unchanged, and the getters return it as stored, null if never set.
 */
package com.lorvemex.coreUI.pageDefinition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "WlanIndicatorElement", propOrder = {}, namespace = "http://www.lorvemex.com/core" )
@XmlRootElement( name = WlanIndicatorElement.ENTITY_NAME, namespace = "http://www.lorvemex.com/core" )
public class WlanIndicatorElement extends PanelElement< IPageElement > implements IWlanIndicatorElement
{
	private static final long serialVersionUID = 1L;
    public final static String ENTITY_NAME = "wlanIndicator";
    // Qualified name returned by getEntityQName, built from the core namespace, the wlanIndicator
    // local name and the core prefix.
    public final static QName ENTITY_QNAME = new QName( "http://www.lorvemex.com/core", ENTITY_NAME, "core" );

    // With no XML annotation, FIELD access binds this as a child element; it stays null, and no
    // element is written, until a URL is set.
    private String wiredImageURL = null;
    private String percent75ImageURL = null;
    private String percent50ImageURL = null;
    private String percent25ImageURL = null;
    private String percent0ImageURL = null;
    private String disconnectedImageURL = null;    
    
    public String getWiredImageURL()
    {
        return this.wiredImageURL;
    }
    
    @Override
    public void setWiredImageURL( String wiredImageURL )
    {
            this.wiredImageURL = wiredImageURL;
    }
    
    public String getPercent75ImageURL()
    {
        return this.percent75ImageURL;
    }
    
    @Override
    public void setPercent75ImageURL( String percent75ImageURL )
    {
            this.percent75ImageURL = percent75ImageURL;
    }
    
    public String getPercent50ImageURL()
    {
        return this.percent50ImageURL;
    }
    
    @Override
    public void setPercent50ImageURL( String percent50ImageURL )
    {
            this.percent50ImageURL = percent50ImageURL;
    }
    
    public String getPercent25ImageURL()
    {
        return this.percent25ImageURL;
    }
    
    @Override
    public void setPercent25ImageURL( String percent25ImageURL )
    {
            this.percent25ImageURL = percent25ImageURL;
    }
    
    public String getPercent0ImageURL()
    {
        return this.percent0ImageURL;
    }
    
    @Override
    public void setPercent0ImageURL( String percent0ImageURL )
    {
            this.percent0ImageURL = percent0ImageURL;
    }
    
    public String getDisconnectedImageURL()
    {
        return this.disconnectedImageURL;
    }
    
    @Override
    public void setDisconnectedImageURL( String disconnectedImageURL )
    {
            this.disconnectedImageURL = disconnectedImageURL;
    }    

	@Override
	public QName getEntityQName()
	{
		return WlanIndicatorElement.ENTITY_QNAME;
	}

}
