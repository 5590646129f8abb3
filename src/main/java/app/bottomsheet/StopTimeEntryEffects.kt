/*
 * Gathers what a stop triggers: the reducer's default effect, a usage-counter effect, conditional
 * feature-usage tracking and the reducer's group effects. Factories are taken from the reducer,
 * and the state is read, only when the object is invoked, not when it is built.
 */
package app.bottomsheet

import app.effects2.TrackFeatureUsageEffect
import app.timeentry2.TimeEntry
import app.domain.UsageEvent
import com.weltera.komposable.architecture.Effect
import app.redux.StateHolder
import app.timeentries.TimeEntryReducer
import app.timeentry3.TimeEntryState
import app.usage.UsageCounterEffect
import rating.view.RatingPromptMode

// Collects the effects to run when a time entry is stopped.
internal class StopTimeEntryEffects(
    private val reducer: TimeEntryReducer,
    private val state: StateHolder<TimeEntryState>,
    private val timeEntry: TimeEntry
) : () -> List<Effect> {
    override fun invoke(): List<Effect> {
        val usageCounterFactory = reducer.usageCounterFactory
        // This effect is always in the result, tagged with RatingPromptMode.Stop and given the
        // counter factory's counter and dispatcher provider.
        val usageCounterEffect = UsageCounterEffect(
            usageCounterFactory.counter,
            usageCounterFactory.dispatcherProvider,
            RatingPromptMode.Stop
        )
        // Billable and project usage are tracked only when the entry is billable or has a project;
        // Created is tracked on every stop.
        val trackFeatureUsage: TrackFeatureUsageEffect.Factory = reducer.trackFeatureUsageFactory
        // Example: a billable entry with no project yields the default, counter, billable and
        // created effects, followed by the group effects.
        val billableEffect = trackFeatureUsage.create(UsageEvent.Feature.StopBillableEntry)
            .takeIf { timeEntry.billable }
        val projectEffect = trackFeatureUsage.create(UsageEvent.Feature.AssignProject)
            .takeIf { timeEntry.projectId != null }
        val createdEffect = trackFeatureUsage.create(UsageEvent.Feature.Created)
        // Null effects are dropped, and the group effects use the entry as currently held in
        // state, looked up by id, which may be null if absent.
        return listOfNotNull(
            reducer.defaultEffect,
            usageCounterEffect,
            billableEffect,
            projectEffect,
            createdEffect
        ) + reducer.groupEffects(state, state.getState().entriesById[timeEntry.id])
    }
}
