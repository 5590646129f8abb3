/*
 * Binds one confirmable action to a send callback, and every call sends OnActionConfirmed carrying
 * that same action.
 */
package app.reminder.ui

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction

internal class ConfirmActionSender(
  private val send: (GoalEditAction) -> Unit,
  private val confirmableAction: AddEditGoalState.ConfirmableAction,
) : () -> Unit {
  override fun invoke(): Unit {
    send(GoalEditAction.OnActionConfirmed(confirmableAction))
  }
}
