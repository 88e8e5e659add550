/*
 * Kotlin suspend-function shape: registers a push token and completes through the continuation.
 */
package com.melvinia.beacon.internal.push;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PushTokenRegistrar {
    Object registerToken(String token, Continuation<? super Unit> continuation);
}
