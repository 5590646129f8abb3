/*
 * Picks one composable by integer kind and casts the untyped argument to the type it needs: 0 goal
 * status, 1 pomodoro rationale, 2 team member, else error text.
 */
package app.goals2

import androidx.compose.runtime.Composable
import app.goals.ErrorText
import app.goals.GoalViewModel
import app.pomodoro.notification.PomodoroNotificationRationale
import app.reports3.ui.TeamMemberItem
import app.timeentry2.TeamMember
import pomodoro.ui.PomodoroViewModel

@Composable
private fun AdapterContent(kind: Int, arg1: Any?) {
    // A kind paired with an argument of the wrong class throws ClassCastException at the cast.
    when (kind) {
        0 -> {
            GoalStatus(arg1 as GoalViewModel)
        }

        1 -> {
            PomodoroNotificationRationale(arg1 as PomodoroViewModel)
        }

        2 -> {
            TeamMemberItem(arg1 as TeamMember)
        }

        else -> {
            ErrorText(arg1 as String)
        }
    }
}
