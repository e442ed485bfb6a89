/*
 * Wraps an HTTP or HTTPS URL as a device address, keeping the URL text unchanged and recording its
 * scheme.
 */
package com.lorvemex.core.communications.addressing;

import com.lorvemex.core.utilities.StringUtils;

public class HttpDeviceAddress extends DeviceAddress {
    public enum Protocol {
        HTTP,
        HTTPS,
        UNKNOWN;
    }
    private final String url;
    private final Protocol protocol;

    public HttpDeviceAddress(String url) {
        this.url = StringUtils.isEmpty(url) ? "" : url;
        String urlLowercased = this.url.toLowerCase();
        if (urlLowercased.startsWith("http:"))
            this.protocol = Protocol.HTTP;
        else if (urlLowercased.startsWith("https:"))
            this.protocol = Protocol.HTTPS;
        else
            this.protocol = Protocol.UNKNOWN;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HttpDeviceAddress) {
            HttpDeviceAddress other = (HttpDeviceAddress)obj;
            return url.equals(other.url);
         }
        return false;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }

    public Protocol getProtocol() {
        return protocol;
    }

    public String getUrl() {
        return url;
    }

    public static HttpDeviceAddress tryParse(String addressString) {
        if (StringUtils.isEmpty(addressString))
            return null;

        String sLower = addressString.toLowerCase();
        if ((!sLower.startsWith("http:")) && (!sLower.startsWith("https:")))
            return null;
        return new HttpDeviceAddress(addressString);
    }
}
