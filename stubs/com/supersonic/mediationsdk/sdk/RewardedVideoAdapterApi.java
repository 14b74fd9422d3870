// Stand-in for the Supersonic mediation SDK's rewarded video adapter API (the adapter's host, not here).
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public interface RewardedVideoAdapterApi {
    void setRewardedVideoListener(RewardedVideoManagerListener manager);

    void initRewardedVideo(Activity activity, String appKey, String userId);

    void showRewardedVideo();

    void showRewardedVideo(String placementName);

    boolean isRewardedVideoAvailable();
}
