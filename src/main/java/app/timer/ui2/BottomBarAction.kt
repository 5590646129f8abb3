/*
 * Turns a create-time-entry action into the effects to run. The entry is switched to pomodoro mode
 * when the store's feature check for its workspace and project passes. invoke then returns one
 * list: a create effect, feature-usage tracking effects and the workspace's error effects.
 */
package app.timer.ui2

import com.weltera.komposable.architecture.Mutable as Store2
import app.timeentry2.FeatureUsage
import app.timeentry3.TimeEntryAction
import app.timeentry3.TimeEntryEffectHandler
import app.timeentry3.TimeEntryState

class BottomBarAction(
    private val handler: TimeEntryEffectHandler,
    private val store: Store2<TimeEntryState>,
    private val action: TimeEntryAction
) : () -> Any {
    override fun invoke(): Any {
        // Only CreateTimeEntry actions are handled; any other action makes this cast throw
        // ClassCastException.
        val createAction = action as TimeEntryAction.CreateTimeEntry
        val dto = if (TimeEntryEffectHandler.isFeatureEnabled(
                store,
                createAction.createTimeEntryDTO.workspaceId,
                createAction.createTimeEntryDTO.projectId
            )
        ) {
            createAction.createTimeEntryDTO.copy(isPomodoroMode = true)
        } else {
            createAction.createTimeEntryDTO
        }
        // The create effect is built from dto, so the pomodoro flag chosen above is what gets
        // created and also what decides the tracking below.
        val createEffect = handler.createTimeEntryEffectFactory.create(dto)
        val trackFeatureUsageEffectFactory = handler.trackFeatureUsageEffectFactory
        val pomodoroEffect = trackFeatureUsageEffectFactory.create(FeatureUsage.Feature.Pomodoro)
        // Example: a pomodoro entry with no project yields the create effect, Pomodoro and
        // TimeEntry tracking, then the workspace error effects.
        val projectEffect = trackFeatureUsageEffectFactory.create(FeatureUsage.Feature.Project)
        // Feature usage is only tracked for the features the new entry actually uses
        return listOfNotNull(
            createEffect,
            if (dto.isPomodoroMode) pomodoroEffect else null,
            if (dto.projectId != null) projectEffect else null,
            trackFeatureUsageEffectFactory.create(FeatureUsage.Feature.TimeEntry)
        ) + handler.getWorkspaceErrorEffects(
            store,
            store.getState().workspaces[dto.workspaceId]
        )
    }
}
