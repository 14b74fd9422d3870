package com.supersonic.adapters.chartboost;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.events.EventsHelper;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.RewardedVideoHelper;
import com.supersonic.mediationsdk.sdk.RewardedVideoAdapterApi;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

/**
 * ChartboostAdapter is the class responsible for handling communications
 * between the application and the Chartboost SDK code
 */
public class ChartboostAdapter extends AbstractAdapter implements
        RewardedVideoAdapterApi {
	// current version of the adapter
	private final String VERSION = "1.0.5";

	// current string identifying the version of the core SDK
	private final String CORE_SDK_VERSION = "5.5.3";

	// tracks rewarded video availability, session limits and the current placement
	private RewardedVideoHelper mRewardedVideoHelper;

	// the listener notified about rewarded video events
	private RewardedVideoManagerListener mRewardedVideoManager;

	// represents the listener that handles all Chartboost rewarded video
	// events
	private SSChartboostDelegate mCBdelegate;

	// holds s single instance of the ChartboostAdapter
	private static ChartboostAdapter mInstance;

	/**
	 * The private constructor for the ChartboostAdapter instance
	 * 
	 * @param providerName
	 *            the name of the provider as the server identifies it
	 * @param providerUrl
	 *            the url by which the provider class is identified
	 */
	private ChartboostAdapter(String providerName, String providerUrl) {
		// Each adapter holds its own helper, which tracks availability, the session video cap and
		// the last placement name.
		super(providerName, providerUrl);
		mRewardedVideoHelper = new RewardedVideoHelper();
	}

	/**
	 * A public static method for of the ChartboostAdapter class
	 * 
	 * @param providerName
	 *            the name of the provider as the server identifies it
	 * @param providerUrl
	 *            the url by which the provider class is identified
	 * @return a single instance of the ChartboostAdapter class
	 */
	public static ChartboostAdapter getInstance(String providerName,
			String providerUrl) {
		// Only the first call builds the adapter, so later calls return it and ignore their own
		// provider name and URL.
		if (mInstance == null)
			mInstance = new ChartboostAdapter(providerName, providerUrl);

		return mInstance;
	}

	// ---------------------------- Controller Calls --------------------

	@Override
	public int getMaxVideosPerIteration() {
		return ChartboostConfig.getConfigObj().getMaxVideosPerIteration();
	}

	@Override
	public String getVersion() {
		return VERSION;
	}

	@Override
	public String getCoreSDKVersion() {
		return CORE_SDK_VERSION;
	}

	@Override
	public void release(Activity activity) {
	}

	/**
	 * Chartboost is told the activity started and then resumed, mirroring the pause-then-stop
	 * order in onPause.
	 */
	@Override
	public void onResume(Activity activity) {
		Chartboost.onStart(activity);
		Chartboost.onResume(activity);

		log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName()
				+ ":onResume()", 1);
	}

	/**
	 * Pause comes before stop, the reverse of onResume.
	 */
	@Override
	public void onPause(Activity activity) {
		Chartboost.onPause(activity);
		Chartboost.onStop(activity);

		log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName()
				+ ":onPause()", 1);
	}

	@Override
	public void setAge(int age) {
		
	}

	@Override
	public void setGender(String gender) {

	}

	// ---------------------------- Rewarded Video API Calls --------------------

	@Override
	public void setRewardedVideoListener(RewardedVideoManagerListener manager) {
		mRewardedVideoManager = manager;
	}

	@Override
	public void initRewardedVideo(final Activity activity, final String appKey,
			final String userId) {
		EventsHelper.getInstance().notifyInitRewardedVideoEvent(getProviderName());

		// Clearing the helper first makes a repeated init start from zero shown videos and a fresh
		// cap.
		mRewardedVideoHelper.reset();
		mRewardedVideoHelper.setMaxVideo(ChartboostConfig.getConfigObj().getMaxVideos());

		// The delegate is built before validation, so it exists even when init fails.
		mCBdelegate = new SSChartboostDelegate();

		final ConfigValidationResult validationResult = validateConfigBeforeInitAndCallInitFailForInvalid(
				ChartboostConfig.getConfigObj(), mRewardedVideoManager);

		// An invalid config has already been reported by the validation call, so nothing more is
		// done here.
		if (validationResult.isValid()) {
			// The timer is cancelled by didCacheRewardedVideo or didFailToLoadRewardedVideo.
			startTimer(mRewardedVideoManager);
			final String appSignature = ChartboostConfig.getConfigObj()
					.getAppSignature();
			final String appId = ChartboostConfig.getConfigObj().getAppId();

			// the app signature is a secret and is kept out of the log
			log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName()
					+ ":init(appID:" + appId + " , signature:***)", 1);

			// The Chartboost setup runs on the activity's UI thread; init success is reported from
			// there, after caching is requested and before any video is cached.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Chartboost.setMediation("Supersonic", ChartboostAdapter.this.VERSION);
					Chartboost.startWithAppId(activity, appId, appSignature);
					Chartboost.setCustomId(userId);
					Chartboost.setImpressionsUseActivities(true);
					// The delegate is set before the lifecycle calls and the cache request, so
					// their callbacks reach it.
					Chartboost.setDelegate(mCBdelegate);
					Chartboost.onCreate(activity);
					Chartboost.onStart(activity);
					Chartboost.onResume(activity);
					Chartboost.cacheRewardedVideo("Default");

					if (mRewardedVideoManager != null)
						mRewardedVideoManager
								.onRewardedVideoInitSuccess(ChartboostAdapter.this);
				}
			});
		}
	}

	@Override
	public void showRewardedVideo() {
	}

	@Override
	public void showRewardedVideo(String placement) {
		
		EventsHelper.getInstance().notifyShowRewardedVideoEvent(getProviderName(), placement);//events
		
		// Only the "Default" location is ever cached or shown, whatever placement is passed.
		if (Chartboost.hasRewardedVideo("Default")) {
			Chartboost.showRewardedVideo("Default");
			// The placement name is stored so didCompleteRewardedVideo can find the placement to
			// reward.
			mRewardedVideoHelper.setPlacementName(placement);
			// The listener hears about availability only when counting this video makes the helper
			// report a change.
			boolean shouldNotify = mRewardedVideoHelper.increaseCurrentVideo();
			if (shouldNotify && mRewardedVideoManager != null)
				mRewardedVideoManager
						.onVideoAvailabilityChanged(
								mRewardedVideoHelper.isVideoAvailable(), this);
			log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName()
					+ ":showRewardedVideo(placement:" + placement + ")", 1);
		} else {
			log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName()
					+ ":showRewardedVideo(placement:" + placement
					+ ") : failed", 0);
		}
	}

	@Override
	public boolean isRewardedVideoAvailable() {
		// The result combines Chartboost's cache state with the helper's own limits, so it can be
		// false while a video is cached.
		boolean chartboostStatus = Chartboost.hasRewardedVideo("Default");
		mRewardedVideoHelper.setVideoAvailability(chartboostStatus);
		boolean result = mRewardedVideoHelper.isVideoAvailable();

		log(SupersonicLogger.SupersonicTag.ADAPTER_API, getProviderName()
				+ ":isRewardedVideoAvailable(): " + result, 1);
		return result;
	}

	/**
	 * Set whether or not the current status has been changed and needs to be
	 * updated in the parent class
	 * 
	 * @param availability
	 *            the new rewarded video availability status that came from
	 *            Chartboost
	 */
	private void updateAvailability(boolean availability) {
		try {
			// The listener is called only when the helper reports that availability actually
			// changed.
			boolean shouldTriggerCallback = mRewardedVideoHelper
					.setVideoAvailability(availability);
			if (shouldTriggerCallback)
				mRewardedVideoManager.onVideoAvailabilityChanged(
						mRewardedVideoHelper.isVideoAvailable(), this);
		} catch (Exception e) {
		}
	}

	/**
	 * The listener that handles all interactions between the chartboost SDK and
	 * the application
	 */
	private class SSChartboostDelegate extends ChartboostDelegate {
		/** should display video */
		@Override
		public boolean shouldDisplayRewardedVideo(String location) {
			// Chartboost is never stopped from displaying a rewarded video.
			return true;
		}

		/** did display video */
		@Override
		public void didDisplayRewardedVideo(String location) {
			if (mRewardedVideoManager != null)
				mRewardedVideoManager
						.onRewardedVideoAdOpened(ChartboostAdapter.this);
		}

		// did cache video
		@Override
		public void didCacheRewardedVideo(String location) {
			cancelTimer();
			updateAvailability(true);
		}

		// fail to load video
		@Override
		public void didFailToLoadRewardedVideo(String location,
				CBError.CBImpressionError error) {
			cancelTimer();
			// A failed load keeps the adapter available if an earlier cached video is still there.
			if (!Chartboost.hasRewardedVideo("Default"))
				updateAvailability(false);
			else
				updateAvailability(true);
		}

		// dismiss video
		@Override
		public void didDismissRewardedVideo(String location) {

		}

		// close video
		@Override
		public void didCloseRewardedVideo(String location) {
			if (mRewardedVideoManager != null) {
				mRewardedVideoManager
						.onRewardedVideoAdClosed(ChartboostAdapter.this);
				// Availability is checked again after closing, since the shown video may have been
				// the only cached one.
				updateAvailability(Chartboost.hasRewardedVideo("Default"));
			}
		}

		// click video
		@Override
		public void didClickRewardedVideo(String location) {
		}

		// complete video
		@Override
		public void didCompleteRewardedVideo(String location, int reward) {
			if (mRewardedVideoManager != null) {
				// The placement is looked up by the name stored when the video was shown.
				Placement placement = mPlacementHolder
						.getRewardedVideoPlacement(mRewardedVideoHelper
								.getPlacementName());
				mRewardedVideoManager.onRewardedVideoAdRewarded(placement,
						ChartboostAdapter.this);
				updateAvailability(Chartboost.hasRewardedVideo("Default"));
			}
		}

		@Override
		public void willDisplayVideo(String location) {
		}
	}
}
