/*
 * Assisted factory through which Hilt's worker support creates FcmTokenSubscribeWorker instances.
 */
package com.weltera.common.services.tokens;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface FcmTokenSubscribeWorker_AssistedFactory extends
    WorkerAssistedFactory<FcmTokenSubscribeWorker> {
}
