/*
 * Turns a Duration input into an OnDurationInput action and sends it.
 */
package app.reminder.ui

import addedit.goal.GoalEditAction
import java.time.Duration

internal class DurationSender(
  private val send: (GoalEditAction) -> Unit,
) : (Duration) -> Unit {
  override fun invoke(it: Duration): Unit =
    send(GoalEditAction.OnDurationInput(it))
}
