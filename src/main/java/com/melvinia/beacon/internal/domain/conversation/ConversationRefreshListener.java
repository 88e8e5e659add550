/*
 * Passes a pull-to-refresh gesture to the activity: each onRefresh calls the activity's static
 * refreshConversation with the activity given at construction.
 */
package com.melvinia.beacon.internal.domain.conversation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ConversationRefreshListener implements
        SwipeRefreshLayout.OnRefreshListener {
    final BeaconConversationActivity activity;

    ConversationRefreshListener(BeaconConversationActivity activity) {
        this.activity = activity;
    }

    public final void onRefresh() {
        BeaconConversationActivity.refreshConversation(activity);
    }
}
