// Stand-in for the maker's core library: written from coreUI's calls.
package com.lorvemex.core.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request over HTTP and gives back the reply body.
 */
public class HttpRequestResponse {
	/**
	 * Posts the bytes (as application/octet-stream) to the URL.
	 *
	 * @param readResponse whether the reply body is read and given back
	 * @return the reply body (empty when there is none), or null when it is not read
	 * @throws IOException when the request can't be sent or the server answers with an error
	 */
	public byte[] doPost(String url, byte[] data, boolean readResponse) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/octet-stream");
			connection.setFixedLengthStreamingMode(data.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(data);
			}
			finally {
				out.close();
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				throw new IOException("HTTP " + status + " from " + url);
			}
			InputStream in = connection.getInputStream();
			try {
				if (!readResponse) {
					return null;
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
				return body.toByteArray();
			}
			finally {
				in.close();
			}
		}
		finally {
			connection.disconnect();
		}
	}
}
