/*
 * Starts a sync for the given reason through launch, not launchIfNotRunning, and returns null so
 * that no action is dispatched.
 */
package com.weltera.common.feature.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.models.domain.SyncReason

internal class SyncEffect(
    private val syncController: SyncController,
    private val syncReason: SyncReason
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        syncController.launch(syncReason)
        return null
    }
}
