// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): which fields the
// contact form shows. There are no attachments here, whatever allowAttachment says.
package com.melvinia.beacon.internal.core.model

data class BeaconContactForm(
        val allowAttachment: Boolean,
        val showName: Boolean,
        val showEmail: Boolean,
        val showPhone: Boolean,
        val showSubject: Boolean
)
