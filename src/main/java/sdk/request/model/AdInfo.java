/*
 * Serializable model of one ad. Fields that come from the server have only getters. The resource
 * paths, refresh interval and carousel limit have setters, because they are filled in after
 * parsing. Each of up to three resources pairs a server URL with a local path that is set once the
 * resource is downloaded.
 */
package sdk.request.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;

/**
 * One ad as the ad server describes it (Gson reads it from the ad JSON, field for field), plus the
 * local paths of its downloaded resources and the refresh settings from the response extras.
 */
public class AdInfo implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable while the field set remains
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String clickType;
	private boolean appAd;
	private String packageName;
	private String appId;
	private String deepLink;
	private String marketUrl;
	private String url;
	private String downloadUrl;
	private boolean launchAfterInstall;
	private String passBack;
	private boolean autoClose;
	/** The JSON array text of the mediation weights, e.g. [{"dsp":"a","weight":1}]. */
	private String dspWeights;
	private String primaryResourceUrl;
	private String secondaryResourceUrl;
	private String tertiaryResourceUrl;
	/**
	 * These paths stay null until their setters run after the downloads.
	 */
	private String primaryResourcePath;
	private String secondaryResourcePath;
	private String tertiaryResourcePath;
	/**
	 * Both settings stay 0 until their setters run.
	 */
	private long refreshInterval;
	private int carouselLimit;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getClickType() {
		return clickType;
	}

	public boolean isAppAd() {
		return appAd;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getAppId() {
		return appId;
	}

	public String getDeepLink() {
		return deepLink;
	}

	public String getMarketUrl() {
		return marketUrl;
	}

	public String getUrl() {
		return url;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public boolean shouldLaunchAfterInstall() {
		return launchAfterInstall;
	}

	public String getPassBack() {
		return passBack;
	}

	public boolean isAutoClose() {
		return autoClose;
	}

	public JSONArray getDspWeights() {
		// Parses on every call and returns a new JSONArray each time; a missing or malformed
		// string gives null rather than an empty array, so callers must check for null.
		if (dspWeights == null) {
			return null;
		}
		try {
			return new JSONArray(dspWeights);
		} catch (JSONException e) {
			return null;
		}
	}

	public String getPrimaryResourceUrl() {
		return primaryResourceUrl;
	}

	public String getSecondaryResourceUrl() {
		return secondaryResourceUrl;
	}

	public String getTertiaryResourceUrl() {
		return tertiaryResourceUrl;
	}

	public boolean hasTertiaryResource() {
		// An empty string counts as absent, so only a non-empty URL means there is a third
		// resource.
		return tertiaryResourceUrl != null && !tertiaryResourceUrl.isEmpty();
	}

	public String getPrimaryResourcePath() {
		return primaryResourcePath;
	}

	public void setPrimaryResourcePath(String primaryResourcePath) {
		this.primaryResourcePath = primaryResourcePath;
	}

	public String getSecondaryResourcePath() {
		return secondaryResourcePath;
	}

	public void setSecondaryResourcePath(String secondaryResourcePath) {
		this.secondaryResourcePath = secondaryResourcePath;
	}

	public String getTertiaryResourcePath() {
		return tertiaryResourcePath;
	}

	public void setTertiaryResourcePath(String tertiaryResourcePath) {
		this.tertiaryResourcePath = tertiaryResourcePath;
	}

	public long getRefreshInterval() {
		return refreshInterval;
	}

	public void setRefreshInterval(long refreshInterval) {
		this.refreshInterval = refreshInterval;
	}

	public int getCarouselLimit() {
		return carouselLimit;
	}

	public void setCarouselLimit(int carouselLimit) {
		this.carouselLimit = carouselLimit;
	}
}
