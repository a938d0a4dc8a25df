// Stand-in for Fabric (crash reporting SDK, no longer served): starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    /**
     * Starts no kit in this stub; Fabric initializes each kit passed in.
     */
    public static void with(Context context, Object... kits) {
    }
}
