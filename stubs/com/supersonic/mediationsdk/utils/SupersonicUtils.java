// Stand-in for the Supersonic mediation SDK's JSON helpers (the adapter's host, not here).
package com.supersonic.mediationsdk.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SupersonicUtils {
    /** The string under the key, or null when there is none. */
    public static String get(JSONObject json, String key) {
        return json.optString(key, null);
    }

    public static void put(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
