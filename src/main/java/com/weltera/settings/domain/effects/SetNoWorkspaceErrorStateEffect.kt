/*
 * Records in workspace error storage that the no-workspace state was reached, then returns null so
 * that no follow-up action is dispatched.
 */
package com.weltera.settings.domain.effects

import com.weltera.komposable.architecture.Effect
import com.weltera.repository.interfaces.WorkspaceErrorStorage
import app.settings.SettingsAction
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SetNoWorkspaceErrorStateEffect @Inject constructor(
    private val workspaceErrorStorage: WorkspaceErrorStorage
) : Effect<SettingsAction> {
    override suspend fun execute(): SettingsAction? {
        workspaceErrorStorage.setNoWorkspaceStateReached(true)
        return null
    }
}
