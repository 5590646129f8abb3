/*
 * Wraps a send callback as a no-argument action: kind 0 sends KeepEditingTapped, and any other
 * kind sends SignOutTapped.
 */
package app.reminder.ui

import addedit.goal.GoalEditAction
import app.tokenreset.TokenResetAction

internal class ActionSender(
  private val send: (Any) -> Unit,
  private val kind: Int,
) : () -> Unit {
  override fun invoke(): Unit = when (kind) {
    0 -> send(GoalEditAction.KeepEditingTapped)
    else -> send(TokenResetAction.SignOutTapped)
  }
}
