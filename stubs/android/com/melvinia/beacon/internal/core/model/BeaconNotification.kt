// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): a push message of a
// support conversation, read from the push payload.
package com.melvinia.beacon.internal.core.model

data class BeaconNotification(
        val conversationId: String,
        val title: String,
        val body: String
) {
    companion object {
        fun from(data: Map<String, String>) = BeaconNotification(
                conversationId = data["conversationId"].orEmpty(),
                title = data["twi_title"].orEmpty(),
                body = data["twi_body"].orEmpty()
        )
    }
}
