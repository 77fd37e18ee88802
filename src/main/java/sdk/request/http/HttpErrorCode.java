/*
 * Three failure kinds, each carrying a numeric code from 1000 to 1002.
 */
package sdk.request.http;

/**
 * Why a request gave no parsed response.
 */
public enum HttpErrorCode {
	EXCEPTION(1000),
	HTTP_ERROR(1001),
	PARSE_ERROR(1002);

	public final int code;

	HttpErrorCode(int code) {
		this.code = code;
	}
}
