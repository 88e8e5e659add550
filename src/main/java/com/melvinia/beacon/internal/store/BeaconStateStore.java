/*
 * Store contract with observable state and dispatch of an action together with a state.
 */
package com.melvinia.beacon.internal.store;

import androidx.lifecycle.LiveData;

public interface BeaconStateStore extends BeaconStore {
    LiveData<BeaconState> getState();

    void dispatch(BeaconAction action, BeaconState state);
}
