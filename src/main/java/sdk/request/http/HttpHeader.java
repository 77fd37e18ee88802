/*
 * Named Pair subclass; first holds the name and second the value.
 */
package sdk.request.http;

import android.util.Pair;

/**
 * A name/value pair: a request header or a form parameter.
 */
public class HttpHeader extends Pair<String, String> {

	public HttpHeader(String name, String value) {
		super(name, value);
	}
}
