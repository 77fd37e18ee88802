/*
 * Parses the response body once, in the constructor, into public fields.
 */
package sdk.request.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad server's answer: {"code":0,"message":"...","ads":[...],"extras":{...}}. A code other than
 * 0 is a server error.
 */
public class AdResponse {

	public int errorCode;
	public String message;
	public JSONArray ads;
	public JSONObject extras;

	public AdResponse(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		// code is required, and a missing code throws JSONException; message, ads and extras are
		// optional and fall back to an empty string or null.
		this.errorCode = json.getInt("code");
		this.message = json.optString("message");
		this.ads = json.optJSONArray("ads");
		this.extras = json.optJSONObject("extras");
	}

	public boolean isSuccess() {
		return errorCode == 0;
	}

	/**
	 * An empty ads array counts the same as no ads.
	 */
	public boolean hasAds() {
		return ads != null && ads.length() > 0;
	}
}
