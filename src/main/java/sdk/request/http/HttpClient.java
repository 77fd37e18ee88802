/*
 * Performs one blocking exchange: it opens a connection to the request url, applies the timeout,
 * method and headers, writes the form-encoded queryParams as the body, and reads back the status
 * and the body as UTF-8 text.
 */
package sdk.request.http;

import app.zeus.io.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends an HttpRequest over HttpURLConnection: the query parameters form-encoded in the body.
 */
public class HttpClient {

	/**
	 * Any status is returned with its body; only a failed connection or transfer throws.
	 */
	public HttpResponse send(HttpRequest request, int timeoutMs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
		try {
			connection.setConnectTimeout(timeoutMs);
			// The same timeout bounds the connect and each read, so a silent server ends in an
			// exception instead of hanging.
			connection.setReadTimeout(timeoutMs);
			connection.setRequestMethod(request.method.name());
			for (HttpHeader header : request.headers) {
				connection.setRequestProperty(header.first, header.second);
			}
			byte[] body = formEncode(request).getBytes(StandardCharsets.UTF_8);
			connection.setDoOutput(true);
			// Fixed-length streaming sends a Content-Length and avoids buffering; the length must
			// be the byte count rather than the character count, which is why the body is encoded
			// first.
			connection.setFixedLengthStreamingMode(body.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(body);
			} finally {
				IoUtils.closeSafely(out);
			}
			int statusCode = connection.getResponseCode();
			// For statuses of 400 and above the body is on the error stream; that stream can be
			// null, which gives an empty body.
			InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] bytes = in == null ? new byte[0] : IoUtils.readInputStream(in);
			// A null from readInputStream counts as a failed read.
			if (bytes == null) {
				throw new IOException("reading the response of " + request.url + " failed");
			}
			return new HttpResponse(statusCode, new String(bytes, StandardCharsets.UTF_8));
		} finally {
			// Runs on every path, so the connection is released even when writing or reading
			// throws.
			connection.disconnect();
		}
	}

	private static String formEncode(HttpRequest request) throws IOException {
		StringBuilder form = new StringBuilder();
		for (HttpHeader param : request.queryParams) {
			// Pairs are joined with & in list order, and each name and value is percent-encoded,
			// so a pair ("a b", "c&d") gives a+b=c%26d.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.first, "UTF-8")).append('=').append(URLEncoder.encode(param.second, "UTF-8"));
		}
		return form.toString();
	}
}
