/*
 * Extension helper that wraps the receiver service in one SyncCalendarsEffect inside a
 * single-element list. By default startAsSoonAsPossible is false and runIfUpdatedRecently is true.
 */
@file:JvmName("SyncCalendarsEffectKt")

package com.weltera.domain.effects

import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService
import com.weltera.komposable.architecture.Effect

fun ExternalCalendarsService.syncCalendarsEffect(
    startAsSoonAsPossible: Boolean = false,
    runIfUpdatedRecently: Boolean = true
): List<Effect<Nothing>> =
    listOf(
        SyncCalendarsEffect(
            externalCalendarsService = this,
            startAsSoonAsPossible = startAsSoonAsPossible,
            runIfUpdatedRecently = runIfUpdatedRecently
        )
    )
