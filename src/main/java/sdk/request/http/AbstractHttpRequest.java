/*
 * Base of a signed POST request. A subclass builds the HttpRequest, prepare adds appKey and sign,
 * and toResult turns a response into an HttpResult by constructing T from the body. The
 * constructor finds T once, from the subclass's generic superclass.
 */
package sdk.request.http;

import app.zeus.network.SignatureUtils;
import sdk.utils.Logger;

import java.lang.reflect.ParameterizedType;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A signed request to url whose 200 response body is parsed into T, the type argument of the
 * subclass; T needs a public constructor taking the body String.
 */
public abstract class AbstractHttpRequest<T> {

	public final String url;
	public String appKey;
	public String appToken;
	private final Class<T> resultType;

	@SuppressWarnings("unchecked")
	public AbstractHttpRequest(String url) {
		this.url = url;
		// Reads the type argument from the direct superclass declaration, so a subclass must
		// extend this class directly with a concrete type; a raw extension fails this cast at
		// construction.
		this.resultType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public abstract HttpRequest buildRequest();

	public abstract void onResponse(HttpResponse response, long startTime);

	public String getTag() {
		return getClass().getSimpleName();
	}

	/**
	 * Adds the app key, then the signature over every query parameter, with appToken as the secret.
	 */
	public void prepare(HttpRequest request) throws MalformedURLException {
		URL target = new URL(request.url);
		// appKey is added before signing so the signature covers it; sign itself, added
		// afterwards, is not part of what is signed.
		request.queryParams.add(new HttpHeader("appKey", appKey));
		String sign = SignatureUtils.buildSignature(target.getHost(), target.getPath(), request.queryParams, appToken);
		request.queryParams.add(new HttpHeader("sign", sign));
	}

	public HttpResult<T> toResult(HttpResponse response) {
		if (response.statusCode != 200) {
			// Any status other than 200, including other 2xx codes, is an HTTP_ERROR, and the body
			// is not parsed.
			return new HttpResult<T>(HttpErrorCode.HTTP_ERROR);
		}
		try {
			return HttpResult.of(resultType.getConstructor(String.class).newInstance(response.body));
		} catch (ReflectiveOperationException e) {
			Logger.error(getTag(), "parse response failed: ", response.body, e);
			return new HttpResult<T>(HttpErrorCode.PARSE_ERROR);
		}
	}
}
