/*
 * Wraps the project users service's cancelPeriodicUpdate call in an effect that returns null, so
 * it yields no follow-up action.
 */
package com.weltera.domain.effects

import com.weltera.common.feature.services.projectUsers.ProjectUsersService
import com.weltera.komposable.architecture.Effect

class CancelSyncProjectUsersEffect(
    private val projectUsersService: ProjectUsersService
) : Effect<Nothing> {
    override suspend fun execute(): Nothing? {
        projectUsersService.cancelPeriodicUpdate()
        return null
    }
}
