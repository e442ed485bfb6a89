// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.webService;

import javax.wsdl.Definition;

import com.lorvemex.core.webService.epr.IServiceEndpointReference;

/**
 * The parameters of a web service call, made with {@link WebServiceInvocationParametersBuilder}.
 */
public class WebServiceInvocationParameters implements IWebServiceInvocationParameters<Definition, IServiceEndpointReference> {
	private Definition wsdlDefinition;
	private IServiceEndpointReference epr;
	private String operationName;
	private Object[] arguments = new Object[0];
	private ClassLoader classloader;
	private boolean useWrappedMessaging;
	private String transportType;
	private long timeoutMillis;
	private String deviceId;
	private String userId;

	private WebServiceInvocationParameters() {
	}

	public Definition getWsdlDefinition() {
		return wsdlDefinition;
	}

	public IServiceEndpointReference getEpr() {
		return epr;
	}

	public String getOperationName() {
		return operationName;
	}

	public Object[] getArguments() {
		return arguments;
	}

	public ClassLoader getClassloader() {
		return classloader;
	}

	public boolean getUseWrappedMessaging() {
		return useWrappedMessaging;
	}

	public String getTransportType() {
		return transportType;
	}

	public long getTimeoutMillis() {
		return timeoutMillis;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Builds the parameters of a call.
	 */
	public static class WebServiceInvocationParametersBuilder {
		private final WebServiceInvocationParameters p = new WebServiceInvocationParameters();

		public WebServiceInvocationParametersBuilder setWsdlDefinition(Definition wsdlDefinition) {
			p.wsdlDefinition = wsdlDefinition;
			return this;
		}

		public WebServiceInvocationParametersBuilder setEpr(IServiceEndpointReference epr) {
			p.epr = epr;
			return this;
		}

		public WebServiceInvocationParametersBuilder setOperationName(String operationName) {
			p.operationName = operationName;
			return this;
		}

		public WebServiceInvocationParametersBuilder setArguments(Object[] arguments) {
			p.arguments = (arguments == null) ? new Object[0] : arguments;
			return this;
		}

		public WebServiceInvocationParametersBuilder setClassloader(ClassLoader classloader) {
			p.classloader = classloader;
			return this;
		}

		public WebServiceInvocationParametersBuilder setUseWrappedMessaging(boolean useWrappedMessaging) {
			p.useWrappedMessaging = useWrappedMessaging;
			return this;
		}

		public WebServiceInvocationParametersBuilder setTransportType(String transportType) {
			p.transportType = transportType;
			return this;
		}

		public WebServiceInvocationParametersBuilder setTimeoutMillis(long timeoutMillis) {
			p.timeoutMillis = timeoutMillis;
			return this;
		}

		public WebServiceInvocationParametersBuilder setDeviceId(String deviceId) {
			p.deviceId = deviceId;
			return this;
		}

		public WebServiceInvocationParametersBuilder setUserId(String userId) {
			p.userId = userId;
			return this;
		}

		public WebServiceInvocationParameters build() {
			if (p.operationName == null)
				throw new IllegalStateException("A web service call needs an operation name");
			return p;
		}
	}
}
