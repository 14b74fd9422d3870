// Stand-in for the Supersonic mediation SDK's rewarded video helper (the adapter's host, not here):
// a video is available while the network has one and fewer than the session cap were shown.
package com.supersonic.mediationsdk.model;

public class RewardedVideoHelper {
    private boolean mNetworkAvailability;
    private int mCurrentVideo;
    private int mMaxVideo;
    private String mPlacementName;

    public RewardedVideoHelper() {
        reset();
    }

    public void reset() {
        mNetworkAvailability = false;
        mCurrentVideo = 0;
        mMaxVideo = Integer.MAX_VALUE;
        mPlacementName = null;
    }

    public void setMaxVideo(int maxVideo) {
        mMaxVideo = maxVideo;
    }

    public boolean isVideoAvailable() {
        return mNetworkAvailability && mCurrentVideo < mMaxVideo;
    }

    /** Returns whether this changed the availability. */
    public boolean setVideoAvailability(boolean networkAvailability) {
        boolean before = isVideoAvailable();
        mNetworkAvailability = networkAvailability;
        return before != isVideoAvailable();
    }

    /** Counts a shown video; returns whether this changed the availability. */
    public boolean increaseCurrentVideo() {
        boolean before = isVideoAvailable();
        mCurrentVideo++;
        return before != isVideoAvailable();
    }

    public void setPlacementName(String placementName) {
        mPlacementName = placementName;
    }

    public String getPlacementName() {
        return mPlacementName;
    }
}
