/*
 * Extension helpers on the project users service, each returning a one-element effect list. One
 * schedules periodic updates, with startAsSoonAsPossible defaulting to false, and the other
 * cancels them.
 */
@file:JvmName("SyncProjectUsersEffectKt")

package com.weltera.domain.effects

import com.weltera.common.feature.services.projectUsers.ProjectUsersService
import com.weltera.komposable.architecture.Effect

fun ProjectUsersService.syncProjectUsersEffect(
    startAsSoonAsPossible: Boolean = false
): List<Effect<Nothing>> =
    listOf(
        SyncProjectUsersEffect(
            projectUsersService = this,
            startAsSoonAsPossible = startAsSoonAsPossible
        )
    )

fun ProjectUsersService.cancelSyncProjectUsersEffect(): List<Effect<Nothing>> =
    listOf(
        CancelSyncProjectUsersEffect(
            projectUsersService = this
        )
    )
