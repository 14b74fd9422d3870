// Stand-in for the Audience Network SDK's entry point (an ad service, not rebuilt here: the real
// one needs its own servers). Initializing always succeeds, answered later on the main looper, and
// counts for the application that asked. The public switches decide how the stand-in's ads answer;
// only tests and examples change them.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Loads answer with an ad; off, they answer with an AdError. */
    public static boolean fill = true;
    /** A shown ad is also clicked. */
    public static boolean click = false;
    /** A shown rewarded video is closed before it completes. */
    public static boolean closesEarly = false;

    private static Context sInitializedApplication;

    public static boolean isInitialized(Context context) {
        return context.getApplicationContext() == sInitializedApplication;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context.getApplicationContext());
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static class InitSettingsBuilder {
        private final Context mApplication;
        private InitListener mListener;

        InitSettingsBuilder(Context application) {
            mApplication = application;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            mListener = listener;
            return this;
        }

        public void initialize() {
            StandInAd.post(() -> {
                sInitializedApplication = mApplication;
                if (mListener != null)
                    mListener.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Audience Network initialized";
                        }
                    });
            });
        }
    }
}
