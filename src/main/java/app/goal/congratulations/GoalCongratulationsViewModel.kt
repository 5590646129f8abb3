/*
 * Turns the store's goal state into the pager model shown by the congratulations screen. Each goal
 * becomes a row holding an hours-each-day or hours-each-week text, its name and an optional streak
 * sentence. The rows are then paired with flags saying whether a page exists before and after each
 * index. The view model forwards the store's members by delegation and exposes the mapped flow as
 * its view-state flow. viewState returns a fixed model with empty lists.
 */
package app.goal.congratulations

import android.content.Context
import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.timeentry2.ComparisonType
import app.timeentry2.RecurrenceType
import goals.congratulations.CongratulationPagerViewActionStep
import goals.congratulations.CongratulationsViewAction
import goals.congratulations.GoalCongratulationsRow
import goals.congratulations.GoalCongratulationsState
import goals.congratulations.GoalsCongratulationsPagerViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

class GoalCongratulationsViewModel(
    private val store: ScopableStore<GoalCongratulationsState, CongratulationsViewAction>,
    private val context: Context,
) : ViewModel(), ScopableStore<GoalCongratulationsState, CongratulationsViewAction> by store,
    ViewStateHolder {

    /**
     * This flow is built once at construction. Every store emission is mapped again in full, with
     * strings read through the given Context.
     */
    private val congratulationsFlow =
        store.state
            .mapToGoals(context)
            .mapToIndexedGoalsFlow()

    val congratulationsState = GoalsCongratulationsPagerViewModel(
        emptyList(),
        emptyList(),
    )

    override fun getViewStateFlow(): Flow<GoalsCongratulationsPagerViewModel> = congratulationsFlow
    override val viewState: Any
        get() = congratulationsState
}

private fun Flow<GoalCongratulationsState>.mapToGoals(context: Context) =
    this.map { it.goals }.map {
        it.map {
            val duration = it.targetDuration.toHours()

            // Only Weekly uses the weekly wording; every other recurrence type says "each day".
            // The choice depends on the recurrence, not on the comparison.
            val durationRecurrenceText = if (it.recurrence == RecurrenceType.Weekly) {
                context.getString(R.string.x_hours_each_week, duration)
            } else {
                context.getString(R.string.x_hours_each_day, duration)
            }

            // A streak of zero or less gives null, which the screen shows as the all-goals-met
            // line. A positive streak uses daily wording for Daily and DailyWorkdays and weekly
            // wording for Weekly.
            val streakGoalText = it.streak.takeIf { it > 0 }?.let { streakNumber ->
                when (it.recurrence) {
                    RecurrenceType.Daily, RecurrenceType.DailyWorkdays -> context.getString(
                        R.string.you_ve_met_your_daily_goal_for_x_days,
                        streakNumber
                    )
                    RecurrenceType.Weekly -> context.getString(
                        R.string.you_ve_met_your_weekly_goal_for_x_weeks,
                        streakNumber
                    )
                }
            }

            GoalCongratulationsRow(
                congratulatedNumber = durationRecurrenceText,
                congratulatedVerb = it.name,
                streakNumber = streakGoalText,
            )
        }
    }

private fun Flow<List<GoalCongratulationsRow>>.mapToIndexedGoalsFlow() =
    this.map {
        it.mapIndexed { index, goal ->
            val hasPageBefore = index > 0
            // Three goals give the flags (false, true), (true, true) and (true, false). A single
            // goal gives (false, false), and an empty list yields empty goals and steps.
            val hasPageAfter = index < it.lastIndex

            CongratulationPagerViewActionStep(
                hasPrevious = hasPageBefore,
                hasNext = hasPageAfter,
            )
        }.let { stepModels ->
            GoalsCongratulationsPagerViewModel(
                congratulations = it,
                steps = stepModels,
            )
        }
    }
