// Stand-in for the Supersonic mediation SDK's event reporting (the adapter's host, not here): each
// event is logged.
package com.supersonic.mediationsdk.events;

import android.util.Log;

public class EventsHelper {
    private static final String TAG = "EventsHelper";
    private static final EventsHelper sInstance = new EventsHelper();

    public static EventsHelper getInstance() {
        return sInstance;
    }

    public void notifyInitRewardedVideoEvent(String providerName) {
        Log.i(TAG, "init rewarded video: " + providerName);
    }

    public void notifyShowRewardedVideoEvent(String providerName, String placementName) {
        Log.i(TAG, "show rewarded video: " + providerName + ", placement " + placementName);
    }
}
