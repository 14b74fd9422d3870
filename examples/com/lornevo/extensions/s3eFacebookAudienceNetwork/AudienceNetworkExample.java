/*
 * Plays the native side against the extension: it configures it from system properties, asks for
 * ads in a fixed order and prints each callback by event name. Each request is followed by idling
 * the main looper, which runs the answers queued there, so the printed lines follow the request
 * order. The loader is paused, resumed and destroyed before the last loads, to show what those
 * loads report after teardown.
 */
package com.lornevo.extensions.s3eFacebookAudienceNetwork;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the Marmalade loader's part: runs the loader activity, creates the extension and calls it
 * as native code would, printing each event that reaches the native callback.
 * Inputs: -DappId, -Dplacements (comma separated: interstitial, rewarded), -Dgdpr.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceNetworkExample {
    /**
     * Indexed by the callback's eventID, so the position is the id: 3 prints AD_IS_AVAILABLE, and
     * any id above 9 would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] EVENTS = {"INIT_FAIL", "INIT_SUCCESS", "AD_ISNT_AVAILABLE",
            "AD_IS_AVAILABLE", "AD_STARTING_FAIL", "AD_STARTING_SUCCESS", "AD_SERVING_INTERRUPTED",
            "AD_IS_SHOWN_SUCCESSFULLY", "AD_WAS_CLICKED", "IDLE"};

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<LoaderActivity> loader = Robolectric.buildActivity(LoaderActivity.class).setup();
        s3eFacebookAudienceNetwork extension = new s3eFacebookAudienceNetwork() {
            @Override
            public void s3eFacebookAudienceNetworkCompleteCallback(int eventID, boolean rewarded) {
                System.out.println("native callback: " + EVENTS[eventID] + " ("
                        + (rewarded ? "rewarded" : "interstitial") + ")");
            }
        };
        String placements = System.getProperty("placements", "");
        extension.s3eFacebookAudienceNetworkConfigure(System.getProperty("appId"),
                placements.isEmpty() ? new String[0] : placements.split(","), 1);
        // Called before any idle, while whatever configure posted to the main looper is still
        // unanswered.
        extension.s3eFacebookAudienceNetworkPlayRewarded();
        shadowOf(Looper.getMainLooper()).idle();
        extension.s3eFacebookAudienceNetworkPlayInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            extension.s3eFacebookAudienceNetworkPlayRewarded();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An unset -Dgdpr sends 0; a non-numeric value throws NumberFormatException and ends the
        // run.
        extension.s3eFacebookAudienceNetworkSetGDPR(Integer.parseInt(System.getProperty("gdpr", "0")));
        loader.pause().resume().destroy();
        extension.s3eFacebookAudienceNetworkLoadInterstitial();
        extension.s3eFacebookAudienceNetworkLoadRewarded();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
