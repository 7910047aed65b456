/*
 * Stand-in for the ad SDK's rewarded video (served by no registry here). A load makes it loaded,
 * or fails with a network error while the device has no connected network; a show reports
 * opened, then closed, and grants no reward: only a caller that takes the registered listener
 * (getRewardedVideoAdListener) and calls onRewarded grants one.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private final Context context;
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public RewardedVideoAd(Context context) {
		this.context = context;
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public RewardedVideoAdListener getRewardedVideoAdListener() {
		return listener;
	}

	/**
	 * Calls the listener before returning, while the SDK loads in the background and reports
	 * later; with no listener set, this throws.
	 */
	public void loadAd(String adUnitId, AdRequest request) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onRewardedVideoAdFailedToLoad(2); // the SDK's network error code
			return;
		}
		loaded = true;
		listener.onRewardedVideoAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoAdClosed();
	}

	public void pause(Context context) {
	}

	public void resume(Context context) {
	}

	public void destroy(Context context) {
		loaded = false;
	}
}
