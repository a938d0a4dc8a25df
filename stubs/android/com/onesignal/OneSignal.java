// Stand-in for the OneSignal 3 push SDK (not served here): accepts the settings, delivers no push.
package com.onesignal;

import android.content.Context;

/**
 * Unlike OneSignal 3, which registers the device for push on init, this stub's init starts
 * nothing, and the builder discards the options and handlers it is given.
 */
public final class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(Object notification);
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(Object result);
    }

    private static final OSPermissionSubscriptionState STATE = new OSPermissionSubscriptionState();

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setSubscription(boolean enable) {
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return STATE;
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            return this;
        }

        public void init() {
        }
    }
}
