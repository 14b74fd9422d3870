// Stand-in for the Supersonic mediation SDK's validation result (the adapter's host, not here).
package com.supersonic.mediationsdk.config;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class ConfigValidationResult {
    private SupersonicError mSupersonicError;

    public boolean isValid() {
        return mSupersonicError == null;
    }

    /** Marks the config invalid; the last error given is the one reported. */
    public void setInvalid(SupersonicError error) {
        mSupersonicError = error;
    }

    public SupersonicError getSupersonicError() {
        return mSupersonicError;
    }
}
