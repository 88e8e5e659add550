// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastContext
// (play-services-cast-framework), which cannot run here: Cast needs Play services and a receiver device.
// One instance per process, created by getSharedInstance(Context) from the OptionsProvider that the
// manifest names; its SessionManager talks to a stand-in device.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();

    private CastContext(CastOptions castOptions) {
        this.castOptions = castOptions;
    }

    /**
     * Creates the instance on the first call. Throws IllegalStateException when the manifest lacks
     * the options provider meta-data or the class it names cannot be instantiated.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            sharedInstance = new CastContext(loadOptionsProvider(appContext).getCastOptions(appContext));
        }
        return sharedInstance;
    }

    /** Null until getSharedInstance(Context) has created the instance. */
    public static synchronized CastContext getSharedInstance() {
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** CONNECTED while the session manager has a current session, else NOT_CONNECTED. */
    public int getCastState() {
        return sessionManager.getCurrentCastSession() != null ? CastState.CONNECTED : CastState.NOT_CONNECTED;
    }

    /** The options the manifest's OptionsProvider returned. */
    public CastOptions getCastOptions() {
        return castOptions;
    }

    private static OptionsProvider loadOptionsProvider(Context context) {
        String className;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            className = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
        if (className == null) {
            throw new IllegalStateException("The manifest has no meta-data " + OPTIONS_PROVIDER_KEY);
        }
        try {
            return (OptionsProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }
}
