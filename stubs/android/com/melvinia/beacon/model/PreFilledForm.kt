// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): the values the
// contact form starts with.
package com.melvinia.beacon.model

data class PreFilledForm(
        val subject: String
)
