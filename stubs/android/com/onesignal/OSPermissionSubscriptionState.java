// Stand-in for the OneSignal 3 push SDK (not served here): the device's subscription state.
package com.onesignal;

public final class OSPermissionSubscriptionState {

    private final OSSubscriptionState subscriptionStatus = new OSSubscriptionState();

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
