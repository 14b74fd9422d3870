// Stand-in for the Supersonic mediation SDK's placement (the adapter's host, not here).
package com.supersonic.mediationsdk.model;

public class Placement {
    private final String mPlacementName;
    private final String mRewardName;
    private final int mRewardAmount;

    public Placement(String placementName, String rewardName, int rewardAmount) {
        mPlacementName = placementName;
        mRewardName = rewardName;
        mRewardAmount = rewardAmount;
    }

    public String getPlacementName() {
        return mPlacementName;
    }

    @Override
    public String toString() {
        return mPlacementName + " (" + mRewardAmount + " " + mRewardName + ")";
    }
}
