/* Stand-in for the ad SDK's ad listener (served by no registry here). */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
