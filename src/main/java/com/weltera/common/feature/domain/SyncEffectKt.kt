package com.weltera.common.feature.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.models.domain.SyncReason

/**
 * Wraps the effect in a list so it can be returned directly as a reducer's effects.
 */
fun SyncController.syncEffect(syncReason: SyncReason): List<Effect<Any?>> =
    listOf(SyncEffect(this, syncReason))
