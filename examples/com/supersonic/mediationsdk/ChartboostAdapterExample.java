/*
 * Drives the Chartboost adapter the way the mediation SDK would. The shared ChartboostConfig is
 * filled first, the adapter is created by reflection from its class name, and a listener prints
 * each call it receives. Init and each show are followed by idling the main looper, because the
 * Chartboost calls answer there, and availability is printed between the shows. The second show of
 * the same placement comes with no new init in between, so it shows what the adapter does once the
 * cached video has been used.
 */
package com.supersonic.mediationsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.supersonic.adapters.chartboost.ChartboostConfig;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.model.PlacementHolder;
import com.supersonic.mediationsdk.sdk.RewardedVideoAdapterApi;
import com.supersonic.mediationsdk.sdk.RewardedVideoManagerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does the mediation SDK's part: configures the adapter, gets it by class name, and prints each
 * call that its listener receives. Inputs: -DappId, -DappSignature, -Dplacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartboostAdapterExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // The app id and signature are set before the adapter is fetched and initialized, the same
        // order the tests use.
        ChartboostConfig.getConfigObj().setAppId(System.getProperty("appId"));
        ChartboostConfig.getConfigObj().setAppSignature(System.getProperty("appSignature"));
        PlacementHolder placements = new PlacementHolder();
        String placement = System.getProperty("placement", "DefaultRewardedVideo");
        placements.addRewardedVideoPlacement(new Placement(placement, "coins", 10));

        String className = "com.supersonic.adapters.chartboost.ChartboostAdapter";
        // getInstance is static, hence the null target, and it takes the provider name and the
        // class name. A missing class or method throws here and ends the run.
        AbstractAdapter adapter = (AbstractAdapter) Class.forName(className)
                .getMethod("getInstance", String.class, String.class)
                .invoke(null, ChartboostConfig.PROVIDER_NAME, className);
        // The same object serves both interfaces; an adapter without RewardedVideoAdapterApi would
        // fail here with ClassCastException.
        RewardedVideoAdapterApi rewardedVideo = (RewardedVideoAdapterApi) adapter;
        adapter.setPlacementHolder(placements);
        rewardedVideo.setRewardedVideoListener(new RewardedVideoManagerListener() {
            public void onRewardedVideoInitSuccess(AbstractAdapter adapter) {
                System.out.println("listener: init success");
            }

            public void onRewardedVideoInitFail(SupersonicError error, AbstractAdapter adapter) {
                System.out.println("listener: init failed: " + error.getErrorMessage());
            }

            public void onVideoAvailabilityChanged(boolean available, AbstractAdapter adapter) {
                System.out.println("listener: " + (available ? "available" : "unavailable"));
            }

            public void onRewardedVideoAdOpened(AbstractAdapter adapter) {
                System.out.println("listener: opened");
            }

            public void onRewardedVideoAdClosed(AbstractAdapter adapter) {
                System.out.println("listener: closed");
            }

            public void onRewardedVideoAdRewarded(Placement placement, AbstractAdapter adapter) {
                System.out.println("listener: rewarded for " + placement);
            }
        });

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rewardedVideo.initRewardedVideo(activity, "appKey", "user-1");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isRewardedVideoAvailable: " + rewardedVideo.isRewardedVideoAvailable());
        // As the adapter tests show, a second show with no reload in between gives the listener no
        // calls, so only the first show prints opened, rewarded and closed.
        rewardedVideo.showRewardedVideo(placement);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isRewardedVideoAvailable: " + rewardedVideo.isRewardedVideoAvailable());
        rewardedVideo.showRewardedVideo(placement);
        shadowOf(Looper.getMainLooper()).idle();
        // Per the lifecycle test, onPause logs onPause then onStop under the Chartboost tag, and
        // onResume logs onStart then onResume; ShadowLog.stream prints them here.
        adapter.onPause(activity);
        adapter.onResume(activity);
    }
}
