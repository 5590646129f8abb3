package app.timer2

import addedit.goal.GoalEditAction
import app.favorites.StartEditAction
import app.favorites2.FavoriteAction
import app.goals.GoalAction
import app.project.effects.PreviewAction
import app.rating.RatingAction
import app.timeentry.TimeEntryEditAction
import app.timeentry.editing.EditAction
import com.weltera.timer.pomodoro.domain.PomodoroAction
import pendingdeletion.PendingDeletionAction
import goals.congratulations.CongratulationsViewAction
import loadable.ActionWrapper
import qrscan.ScanAction
import suggestions.SuggestionAction
import timelog.LogAction

/**
 * Top-level action, with one case per feature that wraps that feature's own action. Each case
 * exposes the wrapped action as innerAction through ActionWrapper, typed Any, so code that unwraps
 * it has to check the type itself.
 */
sealed class Action {
    data class AddEditGoal(val action: GoalEditAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class CreateFavorite(val action: StartEditAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    /**
     * Wraps an EditAction, not a PomodoroAction; PomodoroSession carries those.
     */
    data class EditPomodoro(val action: EditAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class Favorites(val action: FavoriteAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class GoalCongratulations(val action: CongratulationsViewAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class Goals(val action: GoalAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class PendingDeletion(val action: PendingDeletionAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class PomodoroSession(val action: PomodoroAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class Project(val action: PreviewAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    /**
     * Despite its name, this case wraps a ScanAction.
     */
    data class RunningTimeEntry(val action: ScanAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class StartEditTimeEntry(val action: TimeEntryEditAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class Suggestions(val action: SuggestionAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class TimeEntriesLog(val action: LogAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }

    data class UserRating(val action: RatingAction) : Action(), ActionWrapper {
        override val innerAction: Any get() = action
    }
}
