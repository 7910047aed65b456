/*
 * Stand-in for the ad SDK's banner (served by no registry here): a plain View in the banner's
 * place; a load reports onAdLoaded later on the main thread. It shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size is ignored in this stub; the SDK's banner keeps it and lays itself out to that
	 * size.
	 */
	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onAdLoaded();
			}
		});
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		listener = null;
	}
}
