// Part of the Audience Network SDK stand-in: what the interstitial and the rewarded video share.
// No server is asked: a load answers from AudienceNetworkAds.fill, and every callback comes later
// on the main looper, as the real SDK's do.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class StandInAd<L extends AdListener> implements Ad {
    private final String mPlacementId;
    L mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    StandInAd(String placementId) {
        mPlacementId = placementId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    void loadAd(L listener) {
        mListener = listener;
        loadAd();
    }

    /** Loads again with the listener of the last config. */
    public void loadAd() {
        if (mListener == null || mDestroyed)
            return;
        post(() -> {
            if (mDestroyed)
                return;
            mLoaded = AudienceNetworkAds.fill;
            if (mLoaded)
                mListener.onAdLoaded(this);
            else
                mListener.onError(this, new AdError("No fill for placement " + mPlacementId));
        });
    }

    /** Plays a loaded ad once; a destroyed or unloaded ad shows nothing. */
    public void show() {
        if (!mLoaded || mDestroyed)
            return;
        mLoaded = false;
        post(this::play);
    }

    abstract void play();

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
    }
}
