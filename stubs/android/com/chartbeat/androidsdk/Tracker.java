// Stand-in for Chartbeat's com.chartbeat.androidsdk.Tracker (the Chartbeat Android SDK), which is
// not served here. Nothing is sent; it keeps every view tracked, for tests to read.
package com.chartbeat.androidsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Tracker {
    private static final List<TrackedView> trackedViews = new ArrayList<>();

    private Tracker() {
    }

    public static synchronized void setupTracker(String accountId, String domain, Context context) {
    }

    /** Recorded whether or not tracking runs; the context may be null. */
    public static synchronized void trackView(Context context, String viewId, String viewTitle) {
        trackedViews.add(new TrackedView(viewId, viewTitle));
    }

    public static synchronized void userInteracted() {
    }

    public static synchronized void stopTracker() {
    }

    /** Every view tracked so far, oldest first. */
    public static synchronized List<TrackedView> getTrackedViews() {
        return Collections.unmodifiableList(new ArrayList<>(trackedViews));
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
