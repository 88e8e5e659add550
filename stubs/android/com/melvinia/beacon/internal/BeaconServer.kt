// Stands in for the Beacon support SDK's server (served nowhere): it keeps the messages the
// contact form sends, in memory, in the order they arrive.
package com.melvinia.beacon.internal

data class BeaconMessage(
        val name: String,
        val subject: String,
        val message: String
)

object BeaconServer {
    val messages = mutableListOf<BeaconMessage>()

    fun send(message: BeaconMessage) {
        messages.add(message)
    }
}
