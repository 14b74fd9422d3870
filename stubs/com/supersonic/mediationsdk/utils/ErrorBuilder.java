// Stand-in for the Supersonic mediation SDK's error builder (the adapter's host, not here).
package com.supersonic.mediationsdk.utils;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class ErrorBuilder {
    /** An error that names the key and the provider, with the reason when there is one. */
    public static SupersonicError buildInvalidKeyValueError(String key, String providerName, String reason) {
        return new SupersonicError(providerName + ": invalid value for key " + key
                + (reason == null ? "" : " (" + reason + ")"));
    }
}
