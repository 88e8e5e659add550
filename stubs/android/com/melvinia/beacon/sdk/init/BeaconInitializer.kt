// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): starts its Koin
// container, which provides the PushNotificationDisplayer.
package com.melvinia.beacon.sdk.init

import android.content.Context
import com.melvinia.beacon.internal.push.PushNotificationDisplayer
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.module

object BeaconInitializer {

    private val beaconModule = module {
        single { PushNotificationDisplayer() }
    }

    /** Safe to call on every push: Koin is started (or given the module) only the first time. */
    @Synchronized
    @Suppress("UNUSED_PARAMETER")
    fun initialize(context: Context) {
        val koin = GlobalContext.getOrNull()
        if (koin == null) {
            startKoin { modules(beaconModule) }
        } else if (koin.getOrNull<PushNotificationDisplayer>() == null) {
            loadKoinModules(beaconModule)
        }
    }
}
