/*
 * Callbacks that receive the entity set when a sync starts and when it finishes.
 */
package sync.sequence

import app.state3.SyncEntitySet

interface SyncListener {
    fun onSyncStarted(entities: SyncEntitySet)
    fun onSyncFinished(entities: SyncEntitySet)
}
