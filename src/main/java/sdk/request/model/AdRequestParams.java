/*
 * Plain mutable holder that carries one request's tag id, ad count and AdLoadListener as a single
 * unit; the callback may be null when nobody listens.
 */
package sdk.request.model;

import sdk.request.AdLoadListener;

/**
 * One queued ad request: the ad tag (upId), how many ads it asks for, and who hears the outcome.
 */
public class AdRequestParams {

	public String tagId;
	public int adsCount;
	public AdLoadListener callback;

	public AdRequestParams(String tagId, int adsCount, AdLoadListener callback) {
		this.tagId = tagId;
		this.adsCount = adsCount;
		this.callback = callback;
	}
}
