// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import com.lorvemex.core.webService.epr.IBaseServiceEndpointReference;

/**
 * Asks for the principal a call to a service endpoint is made as: the account, user, device and
 * location the call is for.
 */
public class GetUserPrincipalRequest {
	private IBaseServiceEndpointReference baseServiceEndpointReference;
	private String operationName;
	private String locationId;
	private String userId;
	private String password;
	private String accountCredentialsId;
	private String deviceId;

	public IBaseServiceEndpointReference getBaseServiceEndpointReference() {
		return baseServiceEndpointReference;
	}

	public void setBaseServiceEndpointReference(IBaseServiceEndpointReference baseServiceEndpointReference) {
		this.baseServiceEndpointReference = baseServiceEndpointReference;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccountCredentialsId() {
		return accountCredentialsId;
	}

	public void setAccountCredentialsId(String accountCredentialsId) {
		this.accountCredentialsId = accountCredentialsId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
