/*
 * Wraps an observer so it only receives a value while the source's pending flag is set. The atomic
 * compare-and-set clears the flag as it delivers, so each pending value reaches at most one
 * wrapped observer, once.
 */
package com.melvinia.beacon.internal.store;

import androidx.lifecycle.Observer;

class ConsumeOnceObserver implements Observer {
    final SingleLiveEvent source;
    final Observer observer;

    ConsumeOnceObserver(SingleLiveEvent source, Observer observer) {
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        if (source.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
