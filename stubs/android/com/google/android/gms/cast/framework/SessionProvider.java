// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionProvider
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// Only a type here: the app supplies no additional session providers.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
