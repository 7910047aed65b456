/*
 * Wraps the ad SDK for the game: the constructor initializes it, builds a smart banner view, an
 * interstitial and a rewarded video, and starts loading all three. The banner view is handed out
 * through getMobView for the activity to place in its layout. The show and visibility calls each
 * start a short thread that only posts work to a Handler made in the constructor, so the ad calls
 * themselves run on the thread that built this object. Closing either full-screen ad starts a
 * fresh load, and a granted reward is passed to the RewardListener as a type and an amount.
 */
package com.seltavik.boxmove;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Ad {
	/**
	 * Callback for a granted reward; it receives the reward item's type string and its amount.
	 */
	public interface RewardListener {
		public void onRewarded(String rewardItem, int rewardAmount);
	}
	
	private static final String LOGTAG = "BannerTypeJava";
	
	private RewardedVideoAd _rewardedVideoAd;
	
	private Activity _activity;
	private AdView adViewMOB;
	private InterstitialAd interstitial;
	
	private Handler handler;
	
	/**
	 * Banner state last requested through setVisibility; it starts true because the banner is made
	 * visible in the constructor.
	 */
	private boolean viewFlag = true;
	
	private String ID_APP_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
	private String ID_BANNER_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private String ID_INTERSTITIAL_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private String ID_REWARD_ADMOB = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	public Ad(Activity activity, final RewardListener rewardListener) {
		MobileAds.initialize(activity, ID_APP_ADMOB);

		_activity = activity;
		// A Handler built with no Looper argument binds to the constructing thread, and every
		// posting thread below relies on that to reach it.
		handler = new Handler();
		
		adViewMOB = new AdView(activity);
		adViewMOB.setAdSize(AdSize.SMART_BANNER);
		adViewMOB.setAdUnitId(ID_BANNER_ADMOB);
		
		adViewMOB.loadAd(new AdRequest.Builder().build());
		adViewMOB.setVisibility(View.VISIBLE);
		adViewMOB.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if(adViewMOB != null) {
					// toggle visibility so the loaded banner gets laid out again
					int visibility = adViewMOB.getVisibility();
					adViewMOB.setVisibility(View.GONE);
					adViewMOB.setVisibility(visibility);
				}
			}
		});
		
		if(ID_INTERSTITIAL_ADMOB != null) {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(ID_INTERSTITIAL_ADMOB);
			
			interstitial.loadAd(new AdRequest.Builder().build());
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
				}
				
				@Override
				public void onAdClosed() {
					// Reload after each close, so the next showInterstitial finds an ad ready
					// instead of only requesting one.
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			});
		}

		if(ID_REWARD_ADMOB != null) {
			_rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
			_rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
				@Override
				public void onRewardedVideoStarted() {
				}
				
				@Override
				public void onRewardedVideoCompleted() {
				}
				
				@Override
				public void onRewardedVideoAdOpened() {

				}
				
				@Override
				public void onRewardedVideoAdLoaded() {
				}
				
				@Override
				public void onRewardedVideoAdLeftApplication() {
				}
				
				@Override
				public void onRewardedVideoAdFailedToLoad(int errorCode) {
				}
				
				@Override
				public void onRewardedVideoAdClosed() {
					// Same reload on close for the rewarded video, so the next showReward can show
					// at once.
					_rewardedVideoAd.loadAd(ID_REWARD_ADMOB, new AdRequest.Builder().build());
				}
				
				@Override
				public void onRewarded(RewardItem rewardItem) {
					// Converts the SDK's RewardItem into the plain type and amount the listener
					// expects.
					rewardListener.onRewarded(rewardItem.getType(), rewardItem.getAmount());
				}
			});

			// The first load starts only after the listener is set, so its load and reward
			// callbacks reach the listener.
			_rewardedVideoAd.loadAd(ID_REWARD_ADMOB, new AdRequest.Builder().build());
		}
	}

	/**
	 * Returns at once. The show runs later on the handler's thread. If no video is loaded, as after
	 * a failed load, it requests one for the next call instead.
	 */
	public void showReward() {
		new RewardThread().start();
	}

	/**
	 * Same pattern as showReward for the interstitial: it returns at once and shows or reloads on
	 * the handler's thread.
	 */
	public void showInterstitial() {
		new InterstitialThread().start();
	}
	
	
	public AdView getMobView() {
		return adViewMOB;
	}
	
	
	/**
	 * Releases the banner and the rewarded video, passing the activity the rewarded ad was created
	 * with.
	 */
	public void destroy() {
		if (adViewMOB != null) adViewMOB.destroy();
		if (_rewardedVideoAd != null) _rewardedVideoAd.destroy(_activity);
	}
	
	public void pause() {
		if (adViewMOB != null) adViewMOB.pause();
		if (_rewardedVideoAd != null) _rewardedVideoAd.pause(_activity);
	}
	
	public void resume() {
		if (adViewMOB != null) adViewMOB.resume();
		if (_rewardedVideoAd != null) _rewardedVideoAd.resume(_activity);
	}
	
	/**
	 * A request equal to viewFlag returns early, so repeated calls with the same value start no
	 * thread; otherwise the new state is recorded and the change is posted.
	 */
	public void setVisibility(boolean visible) {
		if(visible) {
			if(viewFlag) return;
		} else {
			if(!viewFlag) return;
		}
		
		viewFlag = visible;

		AdThread thread = new AdThread();
		thread.visible = visible;
		thread.start();
	}
	
	
	
	
	/**
	 * One-shot thread whose only job is to post the banner visibility change; visible must be set
	 * before start, as setVisibility does.
	 */
	private class AdThread extends Thread {
		public boolean visible = false;
		
		public void run() {
			handler.post(new Runnable() {
				public void run() {
					if(visible) {
						if(adViewMOB != null) {
							adViewMOB.setVisibility(View.VISIBLE);
						}
					} else {
						if(adViewMOB != null) {
							adViewMOB.setVisibility(View.GONE);
						}
					}
				}
			});
		}
	}
	
	
	private class InterstitialThread extends Thread {
		public void run() {
			handler.post(new Runnable() {
				public void run() {
					// Without a loaded ad, as after a failed load, it requests one for a later
					// show instead.
					if(interstitial.isLoaded()){
						interstitial.show();
					} else {
						interstitial.loadAd(new AdRequest.Builder().build());
					}
				}
			});
		}
	}

	private class RewardThread extends Thread {
		public void run() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (_rewardedVideoAd.isLoaded()) {
						_rewardedVideoAd.show();
					} else {
						_rewardedVideoAd.loadAd(ID_REWARD_ADMOB, new AdRequest.Builder().build());
					}
				}
			});
		}
	}
}
