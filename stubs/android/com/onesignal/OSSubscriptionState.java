// Stand-in for the OneSignal 3 push SDK (not served here): no push service, so no user id.
package com.onesignal;

public final class OSSubscriptionState {

    public String getUserId() {
        // Always null in this stub; OneSignal 3 gives the device's player id once it has
        // registered.
        return null;
    }
}
