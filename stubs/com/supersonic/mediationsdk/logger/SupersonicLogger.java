// Stand-in for the Supersonic mediation SDK's logger tags (the adapter's host, not here).
package com.supersonic.mediationsdk.logger;

public class SupersonicLogger {
    public enum SupersonicTag {
        ADAPTER_API
    }
}
