/* Stand-in for the ad SDK's entry point (served by no registry here); it serves no ads over a network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	private static RewardedVideoAd rewardedVideoAd;
	private static Context application;

	/**
	 * Does nothing in this stub, while the SDK's initialize sets up the SDK for this app.
	 */
	public static void initialize(Context context, String appId) {
	}

	/** One shared rewarded video for the application. */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		if (rewardedVideoAd == null || application != context.getApplicationContext()) {
			application = context.getApplicationContext();
			rewardedVideoAd = new RewardedVideoAd(application);
		}
		return rewardedVideoAd;
	}
}
