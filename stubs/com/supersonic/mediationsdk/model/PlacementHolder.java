// Stand-in for the Supersonic mediation SDK's placements of one adapter (the adapter's host, not
// here): the rewarded video placements by name.
package com.supersonic.mediationsdk.model;

import java.util.HashMap;
import java.util.Map;

public class PlacementHolder {
    private final Map<String, Placement> mRewardedVideoPlacements = new HashMap<String, Placement>();

    public void addRewardedVideoPlacement(Placement placement) {
        mRewardedVideoPlacements.put(placement.getPlacementName(), placement);
    }

    /** The placement of that name, or null when there is none. */
    public Placement getRewardedVideoPlacement(String placementName) {
        return mRewardedVideoPlacements.get(placementName);
    }
}
