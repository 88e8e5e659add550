/*
 * Copies each event from an observed LiveData into the view model's event holder with setValue.
 * The untyped onChanged casts the value and delegates, so a non-event value fails with
 * ClassCastException.
 */
package com.melvinia.beacon.internal.store;

import androidx.lifecycle.Observer;

final class ActionObserver implements Observer {
    final BeaconViewModel viewModel;

    ActionObserver(BeaconViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onChanged(BeaconEvent event) {
        viewModel.getEvent().setValue(event);
    }

    @Override
    public void onChanged(Object value) {
        onChanged((BeaconEvent) value);
    }
}
