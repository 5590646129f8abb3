/*
 * Hands its startAsSoonAsPossible flag, false unless given, to the project users service's
 * setPeriodicUpdate, then returns null, so no action follows.
 */
package com.weltera.domain.effects

import com.weltera.common.feature.services.projectUsers.ProjectUsersService
import com.weltera.komposable.architecture.Effect

class SyncProjectUsersEffect(
    private val projectUsersService: ProjectUsersService,
    private val startAsSoonAsPossible: Boolean = false
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        projectUsersService.setPeriodicUpdate(startAsSoonAsPossible)
        return null
    }
}
