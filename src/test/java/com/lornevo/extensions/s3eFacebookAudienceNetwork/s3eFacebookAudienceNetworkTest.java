/*
 * Tests the Audience Network extension against the com.facebook.ads classes, whose static switches
 * fill, click and closesEarly decide how loads and shows answer. Each test records every callback
 * as a string in events, idles the main looper so that queued SDK answers run, then compares the
 * list in order and clears it. The ids follow the EVENTS table in AudienceNetworkExample: 0 is
 * INIT_FAIL, 1 INIT_SUCCESS, 3 AD_IS_AVAILABLE, 4 AD_STARTING_FAIL, 5 AD_STARTING_SUCCESS, 6
 * AD_SERVING_INTERRUPTED, 7 AD_IS_SHOWN_SUCCESSFULLY and 8 AD_WAS_CLICKED.
 */
package com.lornevo.extensions.s3eFacebookAudienceNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Events are written as their id and I (interstitial) or R (rewarded). */
@RunWith(RobolectricTestRunner.class)
public class s3eFacebookAudienceNetworkTest {
    private static final String TAG = "s3eFacebookAudienceNetwork_Java";

    private final List<String> events = new ArrayList<String>();
    private ActivityController<LoaderActivity> loader;
    private s3eFacebookAudienceNetwork extension;

    @Before
    public void startLoader() {
        // The switches are static and outlive a test, so each one is reset before a fresh
        // LoaderActivity is built.
        AudienceNetworkAds.fill = true;
        AudienceNetworkAds.click = false;
        AudienceNetworkAds.closesEarly = false;
        loader = Robolectric.buildActivity(LoaderActivity.class).setup();
        extension = new s3eFacebookAudienceNetwork() {
            @Override
            public void s3eFacebookAudienceNetworkCompleteCallback(int eventID, boolean rewarded) {
                // An interstitial AD_IS_AVAILABLE (id 3, rewarded false) is stored as "3I".
                events.add(eventID + (rewarded ? "R" : "I"));
            }
        };
    }

    private void configure(String... placementIds) {
        extension.s3eFacebookAudienceNetworkConfigure("app", placementIds, 1);
        // Configure alone leaves the init and load answers queued; running them here lets callers
        // assert on the whole result.
        runLooper();
    }

    private void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        // Clearing the list means each assertion sees only the events since the previous one.
        events.clear();
    }

    @Test
    public void configureInitializesOnceAndLoadsBothAdsAgainAfterRecreation() {
        configure("interstitial", "rewarded");
        // Init success is reported once, carrying the rewarded flag, followed by each ad reported
        // as available.
        assertEvents("1R", "3I", "3R");

        loader.destroy();
        // A new loader within the same test must configure to the same three events, so recreation
        // is expected to load both ads again.
        loader = Robolectric.buildActivity(LoaderActivity.class).setup();
        configure("interstitial", "rewarded");
        assertEvents("1R", "3I", "3R");
    }

    @Test
    public void noPlacementIdsReportsInitFailOnlyAndPlaysFailToStart() {
        configure();
        // With no placement ids only INIT_FAIL comes, and no ad is loaded, so both plays fail to
        // start.
        assertEvents("0R");

        extension.s3eFacebookAudienceNetworkPlayInterstitial();
        extension.s3eFacebookAudienceNetworkPlayRewarded();
        runLooper();
        assertEvents("4I", "4R");
    }

    @Test
    public void failedLoadsReportNotAvailableAndLoadingAgainReportsAvailable() {
        AudienceNetworkAds.fill = false;
        configure("interstitial", "rewarded");
        assertEvents("1R", "2I", "2R");

        extension.s3eFacebookAudienceNetworkPlayRewarded();
        // No idle runs before the assertion, so AD_STARTING_FAIL is expected at once from the call
        // itself.
        assertEvents("4R");

        AudienceNetworkAds.fill = true;
        extension.s3eFacebookAudienceNetworkLoadInterstitial();
        extension.s3eFacebookAudienceNetworkLoadRewarded();
        runLooper();
        assertEvents("3I", "3R");
    }

    @Test
    public void playInterstitialReportsStartClickAndShown() {
        configure("interstitial", "rewarded");
        events.clear();
        AudienceNetworkAds.click = true;

        extension.s3eFacebookAudienceNetworkPlayInterstitial();
        runLooper();
        // The interstitial reports displayed, impression, click and dismissal in that order, so
        // the click (8) comes before shown (7).
        assertEvents("5I", "8I", "7I");
        assertTrue(s3eFacebookAudienceNetwork.isAdLoadedOnce);

        extension.s3eFacebookAudienceNetworkPlayInterstitial();
        // No AD_IS_AVAILABLE followed the show, so the interstitial is not reloaded and a second
        // play is expected to fail at once.
        assertEvents("4I");
    }

    @Test
    public void completedRewardedVideoIsShownAndNeverInterrupted() {
        configure("interstitial", "rewarded");
        events.clear();

        for (int show = 0; show < 2; show++) {
            extension.s3eFacebookAudienceNetworkPlayRewarded();
            runLooper();
            // Each completed show ends with AD_IS_AVAILABLE, so the loop's second pass plays a
            // freshly loaded video.
            assertEvents("5R", "7R", "3R");
        }
    }

    @Test
    public void rewardedVideoClosedEarlyIsInterruptedAndReplaced() {
        configure("interstitial", "rewarded");
        events.clear();
        AudienceNetworkAds.click = true;
        AudienceNetworkAds.closesEarly = true;

        extension.s3eFacebookAudienceNetworkPlayRewarded();
        runLooper();
        // Closing before completion gives AD_SERVING_INTERRUPTED (6) after the click, and the
        // video is still loaded again afterwards.
        assertEvents("5R", "8R", "6R", "3R");
    }

    @Test
    public void setGDPRLogsTheValue() {
        extension.s3eFacebookAudienceNetworkSetGDPR(1);
        // Expects this message as the first log line under the extension's tag in this test.
        assertEquals("s3eFacebookAudienceNetworkSetGDPR 1", ShadowLog.getLogsForTag(TAG).get(0).msg);
    }

    @Test
    public void loaderLifecycleReachesTheExtensionAndDestroyReleasesTheAds() {
        configure("interstitial", "rewarded");
        events.clear();
        // Dropping the earlier logs makes sure the lifecycle messages checked below come from the
        // pause, resume and destroy calls, not from setup.
        ShadowLog.reset();

        loader.pause().resume().destroy();
        extension.s3eFacebookAudienceNetworkLoadInterstitial();
        extension.s3eFacebookAudienceNetworkLoadRewarded();
        extension.s3eFacebookAudienceNetworkPlayInterstitial();
        extension.s3eFacebookAudienceNetworkPlayRewarded();
        runLooper();
        // After destroy, the loads produce no events and each play reports only AD_STARTING_FAIL.
        assertEvents("4I", "4R");
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TAG))
            logged.add(item.msg);
        assertTrue(logged.containsAll(Arrays.asList("onActivityPause", "onActivityResume", "onActivityDestroy")));
    }
}
