/*
 * Connects a native S3E extension to the Audience Network SDK for one interstitial ad and one
 * rewarded video ad. Configure stores the placement ids, registers for activity lifecycle events
 * and starts SDK initialization; onInitialized then creates both ads and starts loading them. SDK
 * listener callbacks set the availability flags and forward event codes through the native
 * callback, whose boolean is true for rewarded and init events and false for interstitial events.
 * The Play methods read those same flags, so before Configure and the first successful load every
 * Play call reports STARTING_FAIL, and the Load methods do nothing while their ad is null.
 */
package com.lornevo.extensions.s3eFacebookAudienceNetwork;

import android.content.Context;
import android.util.Log;

import com.lornevo.viewer.ActivityListener;
import com.lornevo.viewer.ActivityListenerManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.ideaworks3d.marmalade.LoaderAPI;

import java.util.EnumSet;

/**
 * Extends ActivityListener so it can receive activity lifecycle events once registered, and
 * implements InitListener so the SDK reports its initialization result to onInitialized.
 */
public class s3eFacebookAudienceNetwork extends ActivityListener implements AudienceNetworkAds.InitListener {
    private static final String TAG = "s3eFacebookAudienceNetwork_Java";

    /**
     * These values are the eventID argument of the native callback, so changing one changes what
     * the native side receives for that event.
     */
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_INIT_FAIL = 0;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_INIT_SUCCESS = 1;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_ISNT_AVAILABLE = 2;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_IS_AVAILABLE = 3;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_STARTING_FAIL = 4;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_STARTING_SUCCESS = 5;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_SERVING_INTERRUPTED = 6;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_IS_SHOWN_SUCCESSFULLY = 7;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_WAS_CLICKED = 8;
    private static final int S3E_ABS_FACEBOOKAUDIENCENETWORK_IDLE = 9;

    private String APP_ID = null;
    /**
     * Both ids are set by Configure; while one is null or empty, the matching ad object is never
     * created.
     */
    private String interstitialPlacementId = null;
    private String rewardedPlacementId = null;

    /**
     * Each flag turns true only in its ad's onAdLoaded and gates the matching Play method.
     */
    private boolean isAdAvailableInterstitial = false;
    private boolean isAdAvailableRewarded = false;
    /**
     * Set when an interstitial is displayed, not when it loads; nothing in this class resets it.
     */
    public static boolean isAdLoadedOnce = false;

    /**
     * These stay null until created, and onActivityDestroy destroys and nulls them; the rewarded
     * ad is also destroyed and rebuilt after each close.
     */
    private InterstitialAd interstitialAd = null;
    private RewardedVideoAd rewardedVideoAd = null;
    /**
     * Play sets these flags, and the listener callbacks change them as the video ends;
     * rewardedVideoCompleted lets the close handler tell a finished video from an interrupted one.
     */
    private boolean rewardedVideoStarted = false;
    private boolean rewardedVideoCompleted = false;

    @Override
    public void onActivityPause() {
        Log.d(TAG, "onActivityPause");
    }

    @Override
    public void onActivityResume() {
        Log.d(TAG, "onActivityResume");
    }

    @Override
    public void onActivityDestroy() {
        Log.d(TAG, "onActivityDestroy");
        // Destroying and nulling the ads releases the SDK objects and turns later load calls into
        // no-ops; clearing the availability flags makes later plays report STARTING_FAIL.
        isAdAvailableInterstitial = false;
        isAdAvailableRewarded = false;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    /**
     * Builds the rewarded ad on the application context, attaches its listener and starts an
     * asynchronous load. It is called from onInitialized and again from the close handler. Because
     * of the early return, a live ad is never replaced.
     */
    private void CreateRewardedAd() {
        if (rewardedVideoAd != null)
            return;

        // Cleared so that a Play call made before the new ad finishes loading reports
        // STARTING_FAIL instead of showing a stale ad.
        isAdAvailableRewarded = false;

        // When Configure got only one placement id, no rewarded ad is created, and PlayRewarded
        // always reports STARTING_FAIL.
        if (rewardedPlacementId != null && rewardedPlacementId.length() > 0) {
            Context context = LoaderAPI.getActivity().getApplicationContext();
            rewardedVideoAd = new RewardedVideoAd(context, rewardedPlacementId);

            RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    // Covers load and show failures alike and leaves isAdAvailableRewarded
                    // unchanged.
                    Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
                    rewardedVideoStarted = false;
                    s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_ISNT_AVAILABLE, true);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                    isAdAvailableRewarded = true;
                    s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_IS_AVAILABLE, true);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Rewarded video ad clicked!");
                    s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_WAS_CLICKED, true);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Rewarded video ad impression logged!");
                    //the impression is reported as a successful start
                    s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_STARTING_SUCCESS, true);
                }

                @Override
                public void onRewardedVideoCompleted() {
                    Log.d(TAG, "Rewarded video completed!");
                    rewardedVideoStarted = false;
                    rewardedVideoCompleted = true;
                    // Call method to give reward
                    s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_IS_SHOWN_SUCCESSFULLY, true);
                }

                @Override
                public void onRewardedVideoClosed() {
                    Log.d(TAG, "Rewarded video ad closed!");
                    // Trace: a full view sends IS_SHOWN_SUCCESSFULLY on completion and nothing on
                    // close, while an early close sends SERVING_INTERRUPTED. Either way the ad is
                    // then rebuilt.
                    rewardedVideoStarted = false;

                        //only send if there was no completion, so callbacks are not fired twice
                        if(rewardedVideoCompleted)
                        {
                            Log.d(TAG, "Rewarded video was completed before close, skipping callback!");
                        }
                        else
                        {
                            //closed without completion -> it was interrupted
                            s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_SERVING_INTERRUPTED, true);
                        }

                    // The ad must be nulled before CreateRewardedAd runs, because that method
                    // returns at once while rewardedVideoAd is non-null, and then no new ad would
                    // load.
                    if (rewardedVideoAd != null)
                    {
                        rewardedVideoAd.destroy();
                        rewardedVideoAd = null;
                    }

                    //re-create the ad for the next show
                    CreateRewardedAd();
                }
            };
            // The listener is attached through the load config, and loadAd returns at once; the
            // result arrives later in onAdLoaded or onError.
            RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig = rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(rewardedVideoAdListener)
                    .build();
            rewardedVideoAd.loadAd(loadAdConfig);
        }
    }


    // S3E API
    public void s3eFacebookAudienceNetworkConfigure(String appId, String[] placementIds, int appVersionCode)
    {
        // If no manager exists, the listener is not registered and onActivityDestroy is never
        // called for these ads.
        if (ActivityListenerManager.activityListenerManager() != null) {
            ActivityListenerManager.activityListenerManager().registerListener(this);
        }

        //parse placementIds
        if(placementIds.length == 0)
        {
            Log.i(TAG,"S3EFACEBOOKAUDIENCENETWORK : Placement num == 0");
            s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_INIT_FAIL,true);
            return;
        }
        else
        {
            //set first for interstitial
            Log.i(TAG,"s3eFacebookAudienceNetworkConfigure : Interstitial Placement " + placementIds[0]);
            // Example: {"A","B"} sets interstitial A and rewarded B; {"A"} sets only the
            // interstitial and leaves the rewarded id as it was, which is null on the first call.
            // Entries after the second are ignored.
            interstitialPlacementId = placementIds[0];

            if(placementIds.length > 1) //if there is a second one set it for rewarded
            {
                Log.i(TAG,"s3eFacebookAudienceNetworkConfigure : Rewarded Placement " + placementIds[1]);
                rewardedPlacementId = placementIds[1];
            }

        }
        APP_ID = appId;

        // Cleared because onInitialized will create and load a fresh interstitial.
        isAdAvailableInterstitial = false;

        Context context = LoaderAPI.getActivity().getApplicationContext();
        // If the SDK is already initialized, e.g. after the activity was recreated, the ads are
        // created here at once.
        if (!AudienceNetworkAds.isInitialized(context)) {
            // Initialization is asynchronous; the SDK later calls onInitialized on this object
            // through the init listener.
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(this)
                    .initialize();
        } else {
            // A synthetic result whose isSuccess is true, so this path always ends by reporting
            // INIT_SUCCESS.
            onInitialized(new AudienceNetworkAds.InitResult() {
                @Override
                public boolean isSuccess() {
                    return true;
                }

                @Override
                public String getMessage() {
                    return "Audience Network already initialized";
                }
            });
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
            // INIT_SUCCESS, or INIT_FAIL when the SDK failed to initialize, is reported at the end,
            // after both ads have started loading.
            Log.d(TAG, result.getMessage());
            Context context = LoaderAPI.getActivity().getApplicationContext();

            // Without an interstitial placement, interstitialAd stays null, LoadInterstitial does
            // nothing, and PlayInterstitial reports STARTING_FAIL.
            if (interstitialPlacementId != null && interstitialPlacementId.length() > 0) {
                Log.i(TAG, "s3eFacebookAudienceNetworkConfigure : Creating interstitialPlacementId");
                interstitialAd = new InterstitialAd(context, interstitialPlacementId);

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        isAdLoadedOnce = true;
                        // Interstitial ad displayed callback
                        Log.e(TAG, "Interstitial ad displayed.");
                        // Interstitial events are sent with rewarded set to false, which is how
                        // the native side tells them apart from rewarded events that share the
                        // same codes.
                        s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_STARTING_SUCCESS, false);
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        Log.e(TAG, "Interstitial ad dismissed.");
                        // A shown interstitial is used up: it can be played again only once
                        // LoadInterstitial has loaded it anew.
                        isAdAvailableInterstitial = false;
                        s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_IS_SHOWN_SUCCESSFULLY, false);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Reports ISNT_AVAILABLE without touching isAdAvailableInterstitial.
                        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_ISNT_AVAILABLE, false);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                        isAdAvailableInterstitial = true;
                        s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_IS_AVAILABLE, false);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(TAG, "Interstitial ad clicked!");
                        s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_WAS_CLICKED, false);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                        Log.d(TAG, "Interstitial ad impression logged!");
                    }
                };
                // The VIDEO cache flag asks the SDK to cache the video media during the load. The
                // RewardData carries a fixed user id, a reward name and an amount of 10.
                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .withCacheFlags(
                                EnumSet.of(
                                        CacheFlag.VIDEO
                                )
                        )
                        .withRewardData(new RewardData("YOUR_USER_ID", "YOUR_REWARD", 10))
                        .build();
                interstitialAd.loadAd(loadAdConfig);
            }

            // Called here after the interstitial setup; if a rewarded ad already exists, it
            // returns without changes.
            CreateRewardedAd();



        s3eFacebookAudienceNetworkCompleteCallback(result.isSuccess() ? S3E_ABS_FACEBOOKAUDIENCENETWORK_INIT_SUCCESS
                : S3E_ABS_FACEBOOKAUDIENCENETWORK_INIT_FAIL, true);
    }//onInitialized

    public void s3eFacebookAudienceNetworkLoadInterstitial()
    {
        Log.i(TAG, "s3eFacebookAudienceNetworkLoadInterstitial");
        // Used to reload after a dismissal has cleared the availability flag; it does nothing
        // before onInitialized or after onActivityDestroy.
        if (interstitialAd != null) {
            Log.i(TAG, "s3eFacebookAudienceNetworkLoadInterstitial interstitialAd != null");
            interstitialAd.loadAd();
        }
    }

    public void s3eFacebookAudienceNetworkLoadRewarded()
    {
        // It does nothing while rewardedVideoAd is null, that is, before onInitialized, without a
        // rewarded placement, or after destroy.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.loadAd();
        }
    }

    public void s3eFacebookAudienceNetworkPlayInterstitial() {

        // The flag is true only between onAdLoaded and the next dismissal or activity destroy.
        if(isAdAvailableInterstitial)
        {
            Log.i(TAG, "s3eFacebookAudienceNetworkPlayInterstitial");
            interstitialAd.show();
        }
        else
        {
            Log.i(TAG, "s3eFacebookAudienceNetworkPlayInterstitial Not Available");
            s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_STARTING_FAIL, false);
        }
    }

    public void s3eFacebookAudienceNetworkPlayRewarded()
    {
        // isAdAvailableRewarded stays true after show; only the close handler clears it, by
        // rebuilding the ad through CreateRewardedAd.
        if(isAdAvailableRewarded)
        {
            Log.i(TAG, "s3eFacebookAudienceNetworkPlayRewarded");
            rewardedVideoStarted = true;
            // Reset so that the close handler judges this showing alone and does not skip the
            // interrupted event because of an earlier completion.
            rewardedVideoCompleted = false;
            rewardedVideoAd.show();

        }
        else
        {
            Log.i(TAG, "s3eFacebookAudienceNetworkPlayRewarded Not Available");
            s3eFacebookAudienceNetworkCompleteCallback(S3E_ABS_FACEBOOKAUDIENCENETWORK_AD_STARTING_FAIL, true);
        }
    }

    public void s3eFacebookAudienceNetworkSetGDPR(int GDPR)
    {
        Log.i(TAG,"s3eFacebookAudienceNetworkSetGDPR " + GDPR);
    }


    //Callbacks
    public native void s3eFacebookAudienceNetworkCompleteCallback(int eventID, boolean rewarded);
}
