// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): the screens it can
// open; only the contact form exists here.
package com.melvinia.beacon.model

enum class BeaconScreens {
    CONTACT_FORM_SCREEN
}
