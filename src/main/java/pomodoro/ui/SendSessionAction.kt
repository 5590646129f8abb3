/*
 * Builds a callback that sends OnDeleteTapped to the given goal edit handler.
 */
package pomodoro.ui

import addedit.goal.GoalEditAction

private fun sendDeletionAction(send: (GoalEditAction) -> Unit) = { send(GoalEditAction.OnDeleteTapped) }
