// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): the settings
// MelviNiaHelper overrides. The form uses only contactForm.
package com.melvinia.beacon.model

import com.melvinia.beacon.internal.core.model.BeaconContactForm

data class BeaconConfigOverrides(
        val oneWayMessage: Boolean,
        val enableLogging: Boolean,
        val enforceEmail: Boolean,
        val contactForm: BeaconContactForm,
        val colorPrimaryDark: String
)
