/*
 * Copies each incoming state into the view model's state LiveData, unless the view model already
 * holds a Failure. In that case the failure's stored error is thrown and the new state is dropped.
 */
package com.melvinia.beacon.internal.store;

import androidx.lifecycle.Observer;

final class StateChangeObserver implements Observer {
    final BeaconViewModel viewModel;

    StateChangeObserver(BeaconViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void onChanged(BeaconState state) {
        try {
            if (viewModel.getState().getValue() instanceof BeaconState.Failure) {
                ((BeaconState.Failure) viewModel.getState().getValue()).getMessage();
                // Once a Failure is stored, every later change throws here, so this path never
                // moves the state out of Failure.
                throw ((BeaconState.Failure) viewModel.getState().getValue()).getError();
            }
            viewModel.getState().setValue(state);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onChanged(Object value) {
        onChanged((BeaconState) value);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}
