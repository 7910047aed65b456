/*
 * Stand-in for the ad SDK's rewarded video (served by no registry here). A load makes it loaded;
 * a show reports opened, then closed, and grants no reward: only a caller that takes the
 * registered listener (getRewardedVideoAdListener) and calls onRewarded grants one.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public RewardedVideoAdListener getRewardedVideoAdListener() {
		return listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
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
