/*
 * Tests the Chartboost rewarded-video adapter against the com.chartboost.sdk classes, whose fill
 * switch decides whether caching succeeds and whose log under the Chartboost tag records set-up
 * and lifecycle calls. setUp builds a fresh adapter with two placements, Home and Store, and a
 * listener that appends each call it receives to calls. init fills the shared config and idles the
 * main looper so the queued cache answer runs. The tests then compare calls in order, clearing
 * between checks, and read the Chartboost and ADAPTER_API logs for what the listener cannot show.
 */
package com.supersonic.adapters.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.supersonic.mediationsdk.AbstractAdapter;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.PlacementHolder;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartboostAdapterTest {
    private final List<String> calls = new ArrayList<String>();
    private final Placement home = new Placement("Home", "coins", 10);
    private final Placement store = new Placement("Store", "gems", 1);
    private ChartboostAdapter adapter;
    private Activity activity;

    @Before
    public void setUp() {
        Chartboost.fill = true;
        // The config is held in a static instance, so it is cleared here so that settings from an
        // earlier test do not carry over.
        ChartboostConfig.mInstance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = ChartboostAdapter.getInstance(ChartboostConfig.PROVIDER_NAME, "url");
        PlacementHolder placements = new PlacementHolder();
        placements.addRewardedVideoPlacement(home);
        placements.addRewardedVideoPlacement(store);
        adapter.setPlacementHolder(placements);
        adapter.setRewardedVideoListener(new RewardedVideoManagerListener() {
            public void onRewardedVideoInitSuccess(AbstractAdapter adapter) {
                calls.add("initSuccess");
            }

            public void onRewardedVideoInitFail(SupersonicError error, AbstractAdapter adapter) {
                calls.add("initFail: " + error.getErrorMessage());
            }

            public void onVideoAvailabilityChanged(boolean available, AbstractAdapter adapter) {
                calls.add("available " + available);
            }

            public void onRewardedVideoAdOpened(AbstractAdapter adapter) {
                calls.add("opened");
            }

            public void onRewardedVideoAdClosed(AbstractAdapter adapter) {
                calls.add("closed");
            }

            public void onRewardedVideoAdRewarded(Placement placement, AbstractAdapter adapter) {
                calls.add("rewarded " + placement.getPlacementName());
            }
        });
    }

    /**
     * Settings are applied first and the app id and signature after, then the cache answer queued
     * by init is run. With "{}" init still succeeds, using the values set here, as the first test
     * shows.
     */
    private void init(String settings) throws Exception {
        ChartboostConfig.getConfigObj().setSettings(new JSONObject(settings));
        ChartboostConfig.getConfigObj().setAppId("app");
        ChartboostConfig.getConfigObj().setAppSignature("signature");
        adapter.initRewardedVideo(activity, "key", "user-1");
        runLooper();
    }

    private void runLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), calls);
        calls.clear();
    }

    /**
     * Collects, in order, the messages logged under the Chartboost tag.
     */
    private List<String> chartboostLog() {
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Chartboost"))
            logged.add(item.msg);
        return logged;
    }

    @Test
    public void initStartsChartboostAndReportsTheCachedVideoOnce() throws Exception {
        init("{}");
        assertCalls("initSuccess", "available true");
        // The logs show that init reached Chartboost with the configured app id and with the user
        // id passed to init as the custom id.
        assertTrue(chartboostLog().containsAll(Arrays.asList("startWithAppId(app)", "setCustomId(user-1)")));

        // Running the clock past the init timeout must add no call, so success and availability
        // are each reported only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AbstractAdapter.INIT_TIMEOUT_MS));
        assertTrue(adapter.isRewardedVideoAvailable());
        assertCalls();
    }

    @Test
    public void invalidConfigFailsInitAndStartsNothing() throws Exception {
        // Each case breaks one setting: an empty appID, a missing appSignature, an appID given as
        // a number, and a maxVideosPerSession that is text or 0. The second element is the key the
        // error must name.
        String[][] cases = {
                {"{\"appID\":\"\",\"appSignature\":\"s\"}", "appID"},
                {"{\"appID\":\"a\"}", "appSignature"},
                {"{\"appID\":7,\"appSignature\":\"s\"}", "appID"},
                {"{\"appID\":\"a\",\"appSignature\":\"s\",\"maxVideosPerSession\":\"many\"}", "maxVideosPerSession"},
                {"{\"appID\":\"a\",\"appSignature\":\"s\",\"maxVideosPerSession\":0}", "maxVideosPerSession"}};
        for (String[] invalid : cases) {
            ChartboostConfig.getConfigObj().setSettings(new JSONObject(invalid[0]));
            adapter.initRewardedVideo(activity, "key", "user-1");
            runLooper();
            // Each case must give exactly one call, an initFail, with no availability report.
            assertEquals(1, calls.size());
            assertTrue(calls.remove(0).startsWith("initFail: Chartboost: invalid value for key " + invalid[1]));
        }
        // With nothing logged under the Chartboost tag, each validation fails before any
        // Chartboost call is made.
        assertTrue(chartboostLog().isEmpty());
    }

    @Test
    public void failedLoadKeepsAvailabilityOnlyWhileAVideoIsCached() throws Exception {
        init("{}");
        Chartboost.fill = false;
        init("{}");
        // The second init still reports available although fill is off, because the video cached
        // by the first init stays cached within the same application.
        assertCalls("initSuccess", "available true", "initSuccess", "available true");

        adapter.showRewardedVideo("Store");
        runLooper();
        // The show uncached the video, so this init, with fill still off, finds none and must not
        // report available.
        init("{}");
        assertFalse(calls.contains("available true"));
        assertFalse(adapter.isRewardedVideoAvailable());
    }

    @Test
    public void showPlaysTheCachedVideoAndRewardsTheShownPlacement() throws Exception {
        init("{}");
        calls.clear();

        adapter.showRewardedVideo("Store");
        runLooper();
        // Chartboost plays through display, completion, dismissal and close; the reward names the
        // shown placement, Store, and availability drops before closed.
        assertCalls("opened", "rewarded Store", "available false", "closed");

        adapter.showRewardedVideo("Store");
        runLooper();
        assertCalls();
        List<ShadowLog.LogItem> adapterLog = ShadowLog.getLogsForTag("ADAPTER_API");
        // The failed show appears only in the adapter's own log, whose last line ends with ":
        // failed".
        assertTrue(adapterLog.get(adapterLog.size() - 1).msg.endsWith(": failed"));
    }

    @Test
    public void reachingTheSessionCapMakesTheAdapterUnavailableOnce() throws Exception {
        init("{\"maxVideosPerSession\":1,\"maxVideosPerIteration\":3}");
        // maxVideosPerIteration is read from settings exactly as given.
        assertEquals(3, adapter.getMaxVideosPerIteration());
        calls.clear();

        adapter.showRewardedVideo("Store");
        // With a session cap of 1, unavailability is reported during the show call itself, before
        // the looper runs, and is not repeated when the video closes.
        assertCalls("available false");
        runLooper();
        assertCalls("opened", "rewarded Store", "closed");
    }

    @Test
    public void lifecycleStartsAndResumesThenPausesAndStopsChartboost() {
        adapter.onResume(activity);
        adapter.onPause(activity);
        // Without init, onResume logs onStart then onResume, onPause logs onPause then onStop, and
        // nothing else reaches the Chartboost log.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop"), chartboostLog());
    }
}
