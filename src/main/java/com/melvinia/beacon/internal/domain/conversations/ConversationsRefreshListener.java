/*
 * Passes a pull-to-refresh gesture to the list activity: each onRefresh calls the static
 * refreshConversations with the activity given at construction.
 */
package com.melvinia.beacon.internal.domain.conversations;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ConversationsRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {
    final BeaconConversationsActivity activity;

    ConversationsRefreshListener(BeaconConversationsActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh() {
        BeaconConversationsActivity.refreshConversations(activity);
    }
}
