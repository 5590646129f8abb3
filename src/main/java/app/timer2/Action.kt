package app.timer2

import addedit.goal.GoalEditAction
import app.favorites.StartEditAction
import app.favorites2.FavoriteAction
import app.goals.GoalAction
import app.project.effects.PreviewAction
import app.timeentry.TimeEntryEditAction
import app.timeentry.editing.EditAction
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.domain.toTimeEntriesLogAction
import com.weltera.timer.startedit.domain.toTimeEntryActionOrNull
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.running.domain.RunningTimeEntryAction
import goal.deletion.DeletionAction
import goals.congratulations.CongratulationsViewAction
import loadable.ActionWrapper
import suggestions.SuggestionAction

/**
 * Top-level action, with one case per feature that wraps that feature's own action. Each case
 * exposes the wrapped action through ActionWrapper.
 */
sealed class Action {
    data class AddEditGoal(override val action: GoalEditAction) : Action(), ActionWrapper<GoalEditAction>

    data class CreateFavorite(override val action: StartEditAction) : Action(), ActionWrapper<StartEditAction>

    /**
     * Wraps an EditAction, not a PomodoroAction; PomodoroSession carries those.
     */
    data class EditPomodoro(override val action: EditAction) : Action(), ActionWrapper<EditAction>

    data class Favorites(override val action: FavoriteAction) : Action(), ActionWrapper<FavoriteAction>

    data class GoalCongratulations(override val action: CongratulationsViewAction) : Action(), ActionWrapper<CongratulationsViewAction>

    data class Goals(override val action: GoalAction) : Action(), ActionWrapper<GoalAction>

    data class PendingDeletion(override val action: DeletionAction) : Action(), ActionWrapper<DeletionAction>

    data class PomodoroSession(override val action: PomodoroAction) : Action(), ActionWrapper<PomodoroAction>

    data class Project(override val action: PreviewAction) : Action(), ActionWrapper<PreviewAction>

    data class RunningTimeEntry(override val action: RunningTimeEntryAction) : Action(), ActionWrapper<RunningTimeEntryAction>

    data class StartEditTimeEntry(override val action: TimeEntryEditAction) : Action(), ActionWrapper<TimeEntryEditAction>

    data class Suggestions(override val action: SuggestionAction) : Action(), ActionWrapper<SuggestionAction>

    data class TimeEntriesLog(override val action: TimeEntriesLogAction) : Action(), ActionWrapper<TimeEntriesLogAction>

    data class UserRating(override val action: UserRatingAction) : Action(), ActionWrapper<UserRatingAction>
}

/**
 * The feature action a top-level action wraps, or null when it wraps another feature's action.
 */
fun Action.toTimeEntriesLogAction(): TimeEntriesLogAction? = (this as? Action.TimeEntriesLog)?.action
    // The start/edit dialog closes as it saves or deletes, so the time entry work it hands on is
    // done in the log's slice, which is always there.
    ?: (this as? Action.StartEditTimeEntry)?.action?.toTimeEntryActionOrNull()?.toTimeEntriesLogAction()

fun Action.toStartEditAction(): TimeEntryEditAction? = (this as? Action.StartEditTimeEntry)?.action

fun Action.toRunningTimeEntryAction(): RunningTimeEntryAction? = (this as? Action.RunningTimeEntry)?.action

fun Action.toProjectAction(): PreviewAction? = (this as? Action.Project)?.action

fun Action.toSuggestionsAction(): SuggestionAction? = (this as? Action.Suggestions)?.action

fun Action.toUserRatingAction(): UserRatingAction? = (this as? Action.UserRating)?.action

fun Action.toPomodoroAction(): PomodoroAction? = (this as? Action.PomodoroSession)?.action
