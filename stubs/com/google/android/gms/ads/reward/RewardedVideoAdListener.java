/* Stand-in for the ad SDK's rewarded video listener (served by no registry here). */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
	void onRewardedVideoStarted();

	void onRewardedVideoCompleted();

	void onRewardedVideoAdOpened();

	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdLeftApplication();

	void onRewardedVideoAdFailedToLoad(int errorCode);

	void onRewardedVideoAdClosed();

	void onRewarded(RewardItem rewardItem);
}
