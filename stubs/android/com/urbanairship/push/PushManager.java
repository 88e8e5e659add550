// Stand-in for Urban Airship's com.urbanairship.push.PushManager (urbanairship-core), which is not
// served here. It only keeps the user's notification setting, off until set.
package com.urbanairship.push;

public class PushManager {
    private volatile boolean userNotificationsEnabled;

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public boolean isUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }
}
