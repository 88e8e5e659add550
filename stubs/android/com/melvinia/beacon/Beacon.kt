// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): its entry point, as
// MelviNiaHelper calls it, keeping the SDK's settings in memory for the contact form.
package com.melvinia.beacon

import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.PreFilledForm

class Beacon private constructor() {

    class Builder {
        @Suppress("UNUSED_PARAMETER")
        fun withBeaconId(beaconId: String) = this

        @Suppress("UNUSED_PARAMETER")
        fun withLogsEnabled(logsEnabled: Boolean) = this

        fun build() = Beacon()
    }

    companion object {
        var configOverrides: BeaconConfigOverrides? = null

        internal var preFilledForm: PreFilledForm? = null

        /** Name and email of the last sender; the next form starts with them. */
        internal var user: Pair<String, String>? = null

        /** Field values (by view tag) of a form left without sending; the next form starts with them. */
        internal var draft: Map<String, String>? = null

        fun logout() {
            user = null
        }

        fun contactFormReset() {
            draft = null
        }

        fun addPreFilledForm(form: PreFilledForm) {
            preFilledForm = form
        }
    }
}
