// Stand-in for the Supersonic mediation SDK's error (the adapter's host, not here).
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
    private final String mErrorMessage;

    public SupersonicError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
