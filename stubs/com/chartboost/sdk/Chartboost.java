// Stand-in for the Chartboost SDK 5.5.3 (an ad service, not rebuilt here). Caching a location
// marks it cached, or fails while the fill switch is off; showing a cached location uncaches it and
// plays it through the delegate's callbacks. Every answer comes later on the main looper; nothing
// is cached again by itself. Set-up and lifecycle calls are only logged.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final String TAG = "Chartboost";

    /** Cache requests answer with a video; off, they fail. Only tests and examples change it. */
    public static boolean fill = true;

    private static final Set<String> sCached = new HashSet<String>();
    private static ChartboostDelegate sDelegate = new ChartboostDelegate();
    private static Application sApplication;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void setMediation(String mediation, String version) {
        Log.d(TAG, "setMediation(" + mediation + ", " + version + ")");
    }

    /** A start from another application (Robolectric makes one per test) finds nothing cached. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId(" + appId + ")");
        if (activity.getApplication() != sApplication)
            sCached.clear();
        sApplication = activity.getApplication();
    }

    public static void setCustomId(String customId) {
        Log.d(TAG, "setCustomId(" + customId + ")");
    }

    public static void setImpressionsUseActivities(boolean impressionsUseActivities) {
        Log.d(TAG, "setImpressionsUseActivities(" + impressionsUseActivities + ")");
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void cacheRewardedVideo(final String location) {
        final ChartboostDelegate delegate = sDelegate;
        post(() -> {
            if (fill) {
                sCached.add(location);
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return sCached.contains(location);
    }

    public static void showRewardedVideo(final String location) {
        final ChartboostDelegate delegate = sDelegate;
        if (!sCached.contains(location) || !delegate.shouldDisplayRewardedVideo(location))
            return;
        sCached.remove(location);
        post(() -> {
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 0);
            delegate.didDismissRewardedVideo(location);
            delegate.didCloseRewardedVideo(location);
        });
    }
}
