package com.weltera.common.feature.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.models.domain.SyncReason

/**
 * Wraps the effect in a list so it can be returned directly as a reducer's effects. The effect
 * dispatches no action, so the list fits any reducer's action type.
 */
fun SyncController.syncEffect(syncReason: SyncReason): List<Effect<Nothing>> =
    listOf(SyncEffect(this, syncReason))

@JvmName("syncEffectOf")
fun syncEffect(syncController: SyncController, syncReason: SyncReason): List<Effect<Nothing>> =
    syncController.syncEffect(syncReason)
