// Stands in for the Beacon support SDK (com.melvinia.beacon, served nowhere): a push message of a
// support conversation, read from the push payload.
package com.melvinia.beacon.internal.core.model

data class BeaconNotification(
        val conversationId: String,
        val mailboxId: String,
        val messageId: String,
        val action: String,
        val title: String,
        val body: String
) {
    companion object {
        fun from(data: Map<String, String>) = BeaconNotification(
                conversationId = data["conversationId"].orEmpty(),
                mailboxId = data["mailboxId"].orEmpty(),
                messageId = data["twi_message_id"].orEmpty(),
                action = data["twi_action"].orEmpty(),
                title = data["twi_title"].orEmpty(),
                body = data["twi_body"].orEmpty()
        )
    }
}
