/*
 * Holds the settings for opening a thin-client connection in public final fields: the target URL,
 * view instance id, process data, bridge version, view type, and flags for message compression and
 * for suppressing page content. Values come either straight through the seven-argument constructor
 * or from Builder. Each of Builder's with-methods stores one value and returns the same Builder,
 * so calls can be chained before build. IThinClientRemoteConnection accepts the result in one of
 * its connect overloads.
 */
package com.lorvemex.coreUI.thinClient;

import com.lorvemex.core.application.process.IApplicationProcessData;

import java.net.URL;

public class ConnectionDetails {

	public final URL url;
	public final String viewInstanceId;
	public final IApplicationProcessData data;
	public final String bridgeVersion;
	public final String viewType;
	public final boolean allowMessageCompression;
	public final boolean suppressPageContentInResponse;

	/**
	 * Stores every argument as given, nulls included, with no checks; compression precedes
	 * suppression in the parameter list.
	 */
	public ConnectionDetails(URL url, String viewInstanceId, IApplicationProcessData data, String bridgeVersion, String viewType,
			final boolean allowMessageCompression, final boolean suppressPageContentInResponse) {
		this.url = url;
		this.viewInstanceId = viewInstanceId;
		this.data = data;
		this.bridgeVersion = bridgeVersion;
		this.viewType = viewType;
		this.allowMessageCompression = allowMessageCompression;
		this.suppressPageContentInResponse = suppressPageContentInResponse;
	}

	public static class Builder {

		private URL url;
		private String viewInstanceId;
		private IApplicationProcessData data;
		private String bridgeVersion;
		/**
		 * This is the only non-null starting value: the other references start null and both flags
		 * start false, so an untouched Builder yields details with just the view type set.
		 */
		private String viewType = "SwingThin";
		private boolean allowMessageCompression;
		private boolean suppressPageContentInResponse;

		public Builder withUrl(final URL url) {
			this.url = url;
			return this;
		}

		public Builder withViewInstanceId(final String viewInstanceId) {
			this.viewInstanceId = viewInstanceId;
			return this;
		}

		public Builder withData(final IApplicationProcessData data) {
			this.data = data;
			return this;
		}

		public Builder withBridgeVersion(String bridgeVersion) {
			this.bridgeVersion = bridgeVersion;
			return this;
		}

		/**
		 * Sets the view type. The default is SwingThin.
		 */
		public Builder withViewType(String viewType) {
			this.viewType = viewType;
			return this;
		}

		/**
		 * Determine if any page content returned in the view response should be suppressed. The default is false.
		 */
		public Builder withSuppressPageContentInResponse(final boolean suppressPageContentInResponse) {
			this.suppressPageContentInResponse = suppressPageContentInResponse;
			return this;
		}

		/**
		 * Determine if message compression is allowed. The default is false.
		 */
		public Builder withAllowMessageCompression(final boolean allowMessageCompression) {
			this.allowMessageCompression = allowMessageCompression;
			return this;
		}

		/**
		 * Return the constructed {@link ConnectionDetails} instance.
		 */
		public ConnectionDetails build() {
			// Each call creates a new instance from the current values, so one Builder can produce
			// several variants.
			return new ConnectionDetails(url, viewInstanceId, data, bridgeVersion, viewType, allowMessageCompression,
					suppressPageContentInResponse);
		}
	}
}
