/*
 * Mutable request description built through create: the url is fixed, the method defaults to POST,
 * and the caller fills the two lists. HttpClient writes queryParams as the body and headers as
 * request properties.
 */
package sdk.request.http;

import java.util.ArrayList;
import java.util.List;

/**
 * A request to url; queryParams go form-encoded in the body of a POST.
 */
public class HttpRequest {

	public enum Method {
		POST
	}

	public final String url;
	public Method method = Method.POST;
	public final List<HttpHeader> queryParams = new ArrayList<HttpHeader>();
	public final List<HttpHeader> headers = new ArrayList<HttpHeader>();

	private HttpRequest(String url) {
		this.url = url;
	}

	public static HttpRequest create(String url) {
		return new HttpRequest(url);
	}
}
