/*
 * Defines the top-level action as a sealed class whose variants each wrap one feature's action,
 * plus extractor functions that turn it back into a feature action. Each extractor returns the
 * wrapped action for its own variant and null for every other, so a caller routes an Action by
 * trying extractors and acting on non-null results. Because Action is sealed, a when over it must
 * cover every variant. innerAction exposes the wrapped value untyped, while the ActionWrapper
 * action property keeps its type.
 */
package app.timer2

import addedit.goal.GoalEditAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.list.domain.FavoritesAction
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

sealed class Action {
    /**
     * Lets code that doesn't know the variant reach the wrapped action. Each variant overrides it
     * with a getter returning the same object as its typed action property.
     */
    abstract val innerAction: Any

    /**
     * Being data classes, two variants of the same kind that wrap equal feature actions compare
     * equal.
     */
    data class AddEditGoal(override val action: GoalEditAction) : Action(), ActionWrapper<GoalEditAction> {
        override val innerAction: Any get() = action
    }

    data class CreateFavorite(override val action: CreateFavoriteAction) : Action(), ActionWrapper<CreateFavoriteAction> {
        override val innerAction: Any get() = action
    }

    /**
     * Wraps EditAction, not PomodoroAction, so toPomodoroAction returns null for it.
     */
    data class EditPomodoro(override val action: EditAction) : Action(), ActionWrapper<EditAction> {
        override val innerAction: Any get() = action
    }

    data class Favorites(override val action: FavoritesAction) : Action(), ActionWrapper<FavoritesAction> {
        override val innerAction: Any get() = action
    }

    data class GoalCongratulations(override val action: CongratulationsViewAction) : Action(), ActionWrapper<CongratulationsViewAction> {
        override val innerAction: Any get() = action
    }

    data class Goals(override val action: GoalAction) : Action(), ActionWrapper<GoalAction> {
        override val innerAction: Any get() = action
    }

    data class PendingDeletion(override val action: DeletionAction) : Action(), ActionWrapper<DeletionAction> {
        override val innerAction: Any get() = action
    }

    data class PomodoroSession(override val action: PomodoroAction) : Action(), ActionWrapper<PomodoroAction> {
        override val innerAction: Any get() = action
    }

    /**
     * Wraps PreviewAction, which toProjectAction reads back.
     */
    data class Project(override val action: PreviewAction) : Action(), ActionWrapper<PreviewAction> {
        override val innerAction: Any get() = action
    }

    data class RunningTimeEntry(override val action: RunningTimeEntryAction) : Action(), ActionWrapper<RunningTimeEntryAction> {
        override val innerAction: Any get() = action
    }

    /**
     * Read by two extractors: toStartEditAction returns it directly, and toTimeEntriesLogAction
     * converts it when toTimeEntryActionOrNull yields a value.
     */
    data class StartEditTimeEntry(override val action: TimeEntryEditAction) : Action(), ActionWrapper<TimeEntryEditAction> {
        override val innerAction: Any get() = action
    }

    data class Suggestions(override val action: SuggestionAction) : Action(), ActionWrapper<SuggestionAction> {
        override val innerAction: Any get() = action
    }

    data class TimeEntriesLog(override val action: TimeEntriesLogAction) : Action(), ActionWrapper<TimeEntriesLogAction> {
        override val innerAction: Any get() = action
    }

    data class UserRating(override val action: UserRatingAction) : Action(), ActionWrapper<UserRatingAction> {
        override val innerAction: Any get() = action
    }
}

/**
 * The feature action a top-level action wraps, or null when it wraps another feature's action.
 */
fun Action.toTimeEntriesLogAction(): TimeEntriesLogAction? = (this as? Action.TimeEntriesLog)?.action
    // The start/edit dialog closes as it saves or deletes, so the time entry work it hands on is
    // done in the log's slice, which is always there.
    ?: (this as? Action.StartEditTimeEntry)?.action?.toTimeEntryActionOrNull()?.toTimeEntriesLogAction()

/**
 * Returns the raw TimeEntryEditAction only. For example, a StartEditTimeEntry whose action
 * converts through toTimeEntryActionOrNull gets a non-null result here and also from
 * toTimeEntriesLogAction, so one action can feed both slices.
 */
fun Action.toStartEditAction(): TimeEntryEditAction? = (this as? Action.StartEditTimeEntry)?.action

fun Action.toRunningTimeEntryAction(): RunningTimeEntryAction? = (this as? Action.RunningTimeEntry)?.action

fun Action.toProjectAction(): PreviewAction? = (this as? Action.Project)?.action

fun Action.toSuggestionsAction(): SuggestionAction? = (this as? Action.Suggestions)?.action

fun Action.toUserRatingAction(): UserRatingAction? = (this as? Action.UserRating)?.action

/**
 * Matches PomodoroSession only, so EditPomodoro yields null here.
 */
fun Action.toPomodoroAction(): PomodoroAction? = (this as? Action.PomodoroSession)?.action

fun Action.toFavoritesAction(): FavoritesAction? = (this as? Action.Favorites)?.action

/**
 * Favorites and CreateFavorite are separate variants, so this function and toFavoritesAction each
 * return null for the other's action.
 */
fun Action.toCreateFavoriteAction(): CreateFavoriteAction? = (this as? Action.CreateFavorite)?.action
