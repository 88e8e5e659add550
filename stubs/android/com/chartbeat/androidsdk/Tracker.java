// Stand-in for Chartbeat's com.chartbeat.androidsdk.Tracker (the Chartbeat Android SDK), which is
// not served here. Nothing is sent; it keeps the account, whether tracking runs, and every view
// tracked, for tests to read.
package com.chartbeat.androidsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    private static final List<TrackedView> trackedViews = new ArrayList<>();
    private static String accountId;
    private static String domain;
    private static boolean tracking;
    private static int userInteractionCount;

    private Tracker() {
    }

    /** Starts tracking; a later call replaces the account and domain. */
    public static synchronized void setupTracker(String accountId, String domain, Context context) {
        Tracker.accountId = accountId;
        Tracker.domain = domain;
        tracking = true;
    }

    /** Recorded whether or not tracking runs; the context may be null. */
    public static synchronized void trackView(Context context, String viewId, String viewTitle) {
        trackedViews.add(new TrackedView(viewId, viewTitle));
    }

    public static synchronized void userInteracted() {
        userInteractionCount++;
    }

    public static synchronized void stopTracker() {
        tracking = false;
    }

    /** Every view tracked so far, oldest first. */
    public static synchronized List<TrackedView> getTrackedViews() {
        return Collections.unmodifiableList(new ArrayList<>(trackedViews));
    }

    public static synchronized String getDomain() {
        return domain;
    }

    public static final class TrackedView {
        public final String viewId;
        public final String viewTitle;

        TrackedView(String viewId, String viewTitle) {
            this.viewId = viewId;
            this.viewTitle = viewTitle;
        }
    }
}
