// Stand-in for Crashlytics (crash reporting kit, no longer served): reports nothing.
package com.crashlytics.android;

/**
 * No members, unlike Crashlytics' static logException.
 */
public final class Crashlytics {
}
