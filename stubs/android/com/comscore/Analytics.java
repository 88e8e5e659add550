// Stand-in for comScore's com.comscore.Analytics (com.comscore:android-analytics), whose streaming
// part is native Android-only code; the whole com.comscore package is a stand-in here. Nothing is
// sent; it keeps the configuration and every view event.
package com.comscore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Analytics {
    private static final Configuration configuration = new Configuration();
    private static final List<Map<String, String>> viewEvents = new ArrayList<>();

    private Analytics() {
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static synchronized void start(Context context) {
    }

    /** Keeps a copy of the labels; recorded whether or not start was called. */
    public static synchronized void notifyViewEvent(Map<String, String> labels) {
        viewEvents.add(Collections.unmodifiableMap(new HashMap<>(labels)));
    }

    /** Every view event's labels so far, oldest first. */
    public static synchronized List<Map<String, String>> getViewEvents() {
        return Collections.unmodifiableList(new ArrayList<>(viewEvents));
    }
}
