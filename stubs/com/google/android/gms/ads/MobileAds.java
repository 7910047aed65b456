/* Stand-in for the ad SDK's entry point (served by no registry here); it serves no ads over a network. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	private static RewardedVideoAd rewardedVideoAd;

	public static void initialize(Context context, String appId) {
	}

	/** One shared rewarded video. */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		if (rewardedVideoAd == null)
			rewardedVideoAd = new RewardedVideoAd();
		return rewardedVideoAd;
	}
}
