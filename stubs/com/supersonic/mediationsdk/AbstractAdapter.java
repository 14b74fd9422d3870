// Stand-in for the Supersonic mediation SDK's adapter base (the adapter's host, not here): it
// validates the adapter's config before init, times the first load and logs through android.util.Log.
package com.supersonic.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.supersonic.mediationsdk.config.AbstractAdapterConfig;
import com.supersonic.mediationsdk.config.ConfigValidationResult;
import com.supersonic.mediationsdk.logger.SupersonicLogger;
import com.supersonic.mediationsdk.model.PlacementHolder;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

public abstract class AbstractAdapter {
    /** How long init waits for a first load before the video counts as unavailable. */
    public static final long INIT_TIMEOUT_MS = 60000;

    private final String mProviderName;
    protected PlacementHolder mPlacementHolder = new PlacementHolder();
    private Handler mTimerHandler;
    private Runnable mTimeout;

    public AbstractAdapter(String providerName, String providerUrl) {
        mProviderName = providerName;
    }

    public String getProviderName() {
        return mProviderName;
    }

    /** How the host hands the adapter the placements that its server gave. */
    public void setPlacementHolder(PlacementHolder placementHolder) {
        mPlacementHolder = placementHolder;
    }

    public abstract int getMaxVideosPerIteration();

    public abstract String getVersion();

    public abstract String getCoreSDKVersion();

    public abstract void release(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void setAge(int age);

    public abstract void setGender(String gender);

    /** Validates the config; an invalid one is reported to the listener as an init failure. */
    protected ConfigValidationResult validateConfigBeforeInitAndCallInitFailForInvalid(
            AbstractAdapterConfig config, RewardedVideoManagerListener listener) {
        ConfigValidationResult result = config.isValid();
        if (!result.isValid() && listener != null)
            listener.onRewardedVideoInitFail(result.getSupersonicError(), this);
        return result;
    }

    /** Unless cancelTimer comes first, tells the listener after the timeout that no video is available. */
    protected void startTimer(final RewardedVideoManagerListener listener) {
        cancelTimer();
        mTimerHandler = new Handler(Looper.getMainLooper());
        mTimeout = () -> {
            if (listener != null)
                listener.onVideoAvailabilityChanged(false, this);
        };
        mTimerHandler.postDelayed(mTimeout, INIT_TIMEOUT_MS);
    }

    protected void cancelTimer() {
        if (mTimerHandler != null)
            mTimerHandler.removeCallbacks(mTimeout);
    }

    protected void log(SupersonicLogger.SupersonicTag tag, String message, int logLevel) {
        Log.i(tag.name(), message);
    }
}
