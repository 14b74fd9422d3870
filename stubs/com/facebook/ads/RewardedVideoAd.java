// Stand-in for the Audience Network SDK's rewarded video (an ad service, not rebuilt here).
// Showing a loaded one reports its impression, a click when the switch asks, its completion unless
// the closes-early switch is on, and its close.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StandInAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public RewardedVideoLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        loadAd(config.mListener);
    }

    @Override
    void play() {
        mListener.onLoggingImpression(this);
        if (AudienceNetworkAds.click)
            mListener.onAdClicked(this);
        if (!AudienceNetworkAds.closesEarly)
            mListener.onRewardedVideoCompleted();
        mListener.onRewardedVideoClosed();
    }

    public static class RewardedVideoLoadAdConfig {
        private final RewardedVideoAdListener mListener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            mListener = listener;
        }
    }

    public static class RewardedVideoLoadConfigBuilder {
        private RewardedVideoAdListener mListener;

        public RewardedVideoLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            mListener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(mListener);
        }
    }
}
