package com.weltera.sync.sequence

import com.weltera.models.domain.SyncProgress
import com.weltera.models.domain.SyncReason

/**
 * Listeners are called one after another, in collection order, each suspending in turn.
 */
internal suspend fun Collection<SyncSequenceListener>.onProgressChanged(syncProgress: SyncProgress, syncReason: SyncReason) = forEach { it.onProgressChanged(syncProgress, syncReason) }

internal suspend fun Collection<SyncSequenceListener>.onErrorOccurred(exception: Exception, syncReason: SyncReason) = forEach { it.onErrorOccurred(exception, syncReason) }

/**
 * Uses the runtime class name, so subclasses report their own name.
 */
internal val SyncStep.name get() = this::class.java.simpleName
