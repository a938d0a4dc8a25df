// Stand-in for the OneSignal 3 push SDK (not served here): no push service, so no user id unless a test sets one.
package com.onesignal;

public final class OSSubscriptionState {

    public String userId;

    public String getUserId() {
        return userId;
    }
}
