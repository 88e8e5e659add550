// Stand-in for Urban Airship's com.urbanairship.UAirship (urbanairship-core), which is not served
// here. No take-off is needed: shared() creates the one instance on first use.
package com.urbanairship;

import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedInstance;

    private final PushManager pushManager = new PushManager();

    private UAirship() {
    }

    public static synchronized UAirship shared() {
        if (sharedInstance == null) sharedInstance = new UAirship();
        return sharedInstance;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
