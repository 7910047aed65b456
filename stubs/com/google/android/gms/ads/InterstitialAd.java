/* Stand-in for the ad SDK's interstitial (served by no registry here): a load makes it loaded, a show uses it up and reports it closed. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
