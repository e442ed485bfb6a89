// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService.epr;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.namespace.QName;

import com.lorvemex.core.signOn.IUserPrincipal;

/**
 * The settings every service endpoint has: its service name, binding, and the accounts whose
 * credentials its calls carry.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class BaseServiceEndpointReference implements IBaseServiceEndpointReference {
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private QName serviceName;
	@XmlAttribute
	private String bindingNamespace;
	@XmlAttribute
	private String accountCredentialsId;
	@XmlAttribute
	private String authAccountCredentialsId;
	@XmlTransient
	private IUserPrincipal userPrincipal;
	@XmlTransient
	private IUserPrincipal authUserPrincipal;

	protected BaseServiceEndpointReference(String bindingNamespace) {
		this.bindingNamespace = bindingNamespace;
	}

	public QName getServiceName() {
		return serviceName;
	}

	public void setServiceName(QName serviceName) {
		this.serviceName = serviceName;
	}

	public String getBindingNamespace() {
		return bindingNamespace;
	}

	public void setBindingNamespace(String bindingNamespace) {
		this.bindingNamespace = bindingNamespace;
	}

	public String getAccountCredentialsId() {
		return accountCredentialsId;
	}

	public void setAccountCredentialsId(String accountCredentialsId) {
		this.accountCredentialsId = accountCredentialsId;
	}

	public String getAuthAccountCredentialsId() {
		return authAccountCredentialsId;
	}

	public void setAuthAccountCredentialsId(String authAccountCredentialsId) {
		this.authAccountCredentialsId = authAccountCredentialsId;
	}

	public IUserPrincipal getUserPrincipal() {
		return userPrincipal;
	}

	public void setUserPrincipal(IUserPrincipal userPrincipal) {
		this.userPrincipal = userPrincipal;
	}

	public IUserPrincipal getAuthUserPrincipal() {
		return authUserPrincipal;
	}

	public void setAuthUserPrincipal(IUserPrincipal authUserPrincipal) {
		this.authUserPrincipal = authUserPrincipal;
	}
}
