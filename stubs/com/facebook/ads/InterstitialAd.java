// Stand-in for the Audience Network SDK's interstitial (an ad service, not rebuilt here). Showing
// a loaded one reports it displayed, its impression, a click when the switch asks, and its dismissal.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd extends StandInAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        loadAd(config.mListener);
    }

    @Override
    void play() {
        mListener.onInterstitialDisplayed(this);
        mListener.onLoggingImpression(this);
        if (AudienceNetworkAds.click)
            mListener.onAdClicked(this);
        mListener.onInterstitialDismissed(this);
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener mListener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            mListener = listener;
        }
    }

    /** The stand-in caches nothing and serves no reward, so flags and reward data are only taken. */
    public static class InterstitialLoadConfigBuilder {
        private InterstitialAdListener mListener;

        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            mListener = listener;
            return this;
        }

        public InterstitialLoadConfigBuilder withCacheFlags(EnumSet<CacheFlag> cacheFlags) {
            return this;
        }

        public InterstitialLoadConfigBuilder withRewardData(RewardData rewardData) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(mListener);
        }
    }
}
