/* Stand-in for the ad SDK's interstitial (served by no registry here): a load makes it loaded, or fails with a network error while the device has no connected network; a show uses it up and reports it closed. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InterstitialAd {
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			if (listener != null)
				listener.onAdFailedToLoad(2); // the SDK's network error code
			return;
		}
		loaded = true;
		if (listener != null)
			listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Reports closed at once with no onAdOpened, while the SDK's interstitial shows a full-screen
	 * ad and reports closed only when the user leaves it.
	 */
	public void show() {
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
