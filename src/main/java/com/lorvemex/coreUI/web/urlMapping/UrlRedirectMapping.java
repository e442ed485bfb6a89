/*
 * A JAXB-bound URL mapping that adds a redirect target to its superclass's fields, binds it by
 * field access with redirectUrl as its only ordered property, and folds that target into its
 * string form, hash and equality checks.
 */
package com.lorvemex.coreUI.web.urlMapping;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * POJO for UrlRedirectMapping
 * 
 * 
 */
@XmlAccessorType (XmlAccessType.FIELD)
@XmlType (name = "UrlRedirectMapping", 
		namespace = "http://www.lorvemex.com/core", 
		propOrder = "redirectUrl")
@XmlRootElement (name = "urlRedirectMapping", 
			namespace = "http://www.lorvemex.com/core")
public class UrlRedirectMapping extends UrlMapping
		implements IUrlRedirectMapping {
	
	private static final long serialVersionUID = 1;
	
	private String redirectUrl;

	public String getRedirectUrl() {
		// Null is reported as an empty string, so an unset target and "" print, hash and compare
		// the same.
		return (redirectUrl == null) ? "" : redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}
	
	@Override
	public QName getEntityQName() {
		return IUrlRedirectMapping.ENTITY_QNAME;
	}
	
	@Override
	public String toString () {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("Redirect:");
		sb.append(getRedirectUrl());
		return sb.toString();
	}

	@Override
	public int hashCode () {
		int hash = super.hashCode();
		hash *= 41;
		// For example, a super hash of 2 with target "" gives 2*41+0 = 82.
		hash += getRedirectUrl().hashCode();
		return hash;
	}

	@Override
	public boolean hasShallowEquality (Object obj) {
		// Holds for any UrlRedirectMapping instance, subclasses included, without comparing
		// fields.
		return (obj instanceof UrlRedirectMapping);
	}

	@Override
	protected boolean deepEquals (Object obj) {
		if (super.deepEquals(obj)) {
			// The cast runs only after super.deepEquals has accepted obj.
			UrlRedirectMapping other = (UrlRedirectMapping) obj;
			return getRedirectUrl().equals(other.getRedirectUrl());
		}
		return false;
	}

}
