/*
 * Converts each rollout assignment in a new RolloutsState into a RolloutAssignmentEntry and hands
 * the list to the store's lock object. If that update returns true, the resulting assignments are
 * persisted on the store's background executor. The method then emits a debug log.
 */
package crashlytics

import android.util.Log
import metadata.RolloutAssignmentEntry
import metadata.RolloutsStore
import rollouts.RolloutsState
import rollouts.RolloutsStateListener

/** Bridges the updates from {@link RolloutsState} into the crashlytics backend. */
class RolloutsUpdater(private val store: RolloutsStore) : RolloutsStateListener {
    override fun onRolloutsStateChanged(rolloutsState: RolloutsState) {
        val toPersist: List<RolloutAssignmentEntry> =
            rolloutsState
                .rolloutAssignments
                .map { rolloutAssignment ->
                    return@map RolloutAssignmentEntry.create(
                        rolloutAssignment.getRolloutId(),
                        rolloutAssignment.getParameterKey(),
                        rolloutAssignment.getParameterValue(),
                        rolloutAssignment.getVariantId(),
                        rolloutAssignment.getTemplateVersion()
                    )
                }

        // Holding the lock makes the update and the read of assignments one step, so another
        // caller cannot change them in between.
        synchronized(store.lock) {
            if (store.lock.update(toPersist)) {
                val persisted = store.lock.assignments
                // Persistence runs later, off the calling thread, using the assignments read while
                // the lock was held.
                store.backgroundExecutor.execute { store.persistRolloutsState(persisted) }
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
