package com.weltera.timer.project.domain

import app.project.effects.CreateClientEffect
import app.project.effects.CreateProjectEffect
import app.project.effects.EditProjectEffect
import app.project.effects.PreviewAction
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.SyncReason
import navigation.pop
import javax.inject.Inject

/**
 * The project dialog's reducer. The slice holds no draft project, so picks made in the dialog
 * change nothing here; a created or edited project closes the dialog and syncs it up, a created
 * client is synced up.
 */
class ProjectReducer @Inject constructor(
    private val syncController: SyncController,
    private val createClientEffectFactory: CreateClientEffect.Factory,
    private val createProjectEffectFactory: CreateProjectEffect.Factory,
    private val editProjectEffectFactory: EditProjectEffect.Factory
) : Reducer<ProjectState, ProjectAction> {
    override fun reduce(
        state: Mutable<ProjectState>,
        action: ProjectAction
    ): List<Effect<ProjectAction>> =
        when (action) {
            PreviewAction.ProjectViewClosed -> state.close()
            is PreviewAction.ProjectCreated, is PreviewAction.ProjectEdited -> {
                state.close()
                syncController.syncEffect(SyncReason.ProjectUpdated)
            }
            is PreviewAction.ClientCreated -> syncController.syncEffect(SyncReason.ProjectUpdated)
            is PreviewAction.ClientPicked,
            is PreviewAction.ProjectColorPicked,
            PreviewAction.PrivateProjectSwitchTapped,
            is PreviewAction.WorkspacePicked -> noEffect()
        }

    private fun Mutable<ProjectState>.close(): List<Effect<ProjectAction>> =
        mutateWithoutEffects { copy(backStack = backStack.pop()) }
}
