/*
 * The public constructor builds failures and of builds successes; a success carries a null error,
 * so checking error tells the two apart.
 */
package sdk.request.http;

/**
 * Either the parsed response (data) or why there is none (error).
 */
public class HttpResult<T> {

	public final T data;
	public final HttpErrorCode error;

	public HttpResult(HttpErrorCode error) {
		this.data = null;
		this.error = error;
	}

	private HttpResult(T data, HttpErrorCode error) {
		this.data = data;
		this.error = error;
	}

	public static <T> HttpResult<T> of(T data) {
		return new HttpResult<T>(data, null);
	}
}
