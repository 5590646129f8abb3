/*
 * Starts a sync for the configured reason and returns null, so the effect produces no follow-up
 * action.
 */
package app.effects2

import com.weltera.komposable.architecture.Effect
import com.weltera.models.domain.SyncReason

internal class StartSyncEffect(
    val syncController: SyncController,
    val syncReason: SyncReason
) : Effect<Nothing?> {
    override suspend fun execute(): Nothing? {
        syncController.startSync(syncReason)
        return null
    }
}
