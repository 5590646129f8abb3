package sync

import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.models.domain.SyncReason

/**
 * The effect that starts a sync for a change the server told of (or the app made).
 */
fun SyncController.startSyncFor(serverSentEvent: SyncReason): List<Effect<Nothing>> = syncEffect(serverSentEvent)
