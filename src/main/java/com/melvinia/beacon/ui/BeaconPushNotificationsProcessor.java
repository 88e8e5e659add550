/*
 * Recognises push payload maps that carry every Beacon key and shows them through a lazily
 * injected displayer. For a matching map, process initialises the SDK, converts the map into a
 * notification, displays it and returns true. Any other map is logged as a warning and yields
 * false, and nothing is shown.
 */
package com.melvinia.beacon.ui;

import android.content.Context;

import com.melvinia.beacon.sdk.init.BeaconInitializer;
import com.melvinia.beacon.internal.core.model.BeaconNotification;
import com.melvinia.beacon.internal.push.PushNotificationDisplayer;

import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class BeaconPushNotificationsProcessor {
    Lazy<PushNotificationDisplayer> displayerLazy;

    public BeaconPushNotificationsProcessor() {
        // Koin's inject returns a Lazy, so the displayer is only resolved at the first getValue,
        // which happens inside process after initialize has run.
        displayerLazy = KoinJavaComponent.inject(PushNotificationDisplayer.class);
    }

    /**
     * All six keys must be present; an empty map, or one missing any key, is rejected. Only the
     * keys are checked, not their values.
     */
    public static Boolean isBeaconNotification(Map<String, String> map) {
        return map.containsKey("twi_action")
                && map.containsKey("conversationId")
                && map.containsKey("twi_title")
                && map.containsKey("mailboxId")
                && map.containsKey("twi_message_id")
                && map.containsKey("twi_body");
    }

    public boolean process(Context context, Map<String, String> map) {
        if (isBeaconNotification(map)) {
            // Runs for every matching payload, before the map is converted and handed to the
            // displayer.
            BeaconInitializer.INSTANCE.initialize(context);
            sendNotification(context, BeaconNotification.Companion.from(map));
            return true;
        } else {
            Timber.w("Can't process notifications, this is not a Beacon Notification");
            return false;
        }
    }

    private void sendNotification(Context context, BeaconNotification beaconNotification) {
        displayerLazy.getValue().display(context, beaconNotification);
    }
}
