/*
 * One class serves three tap handlers: kind 0 passes an Invitee, kind 1 a GoalClickAction, and any
 * other kind wraps a Discard action in OnActionConfirmed before calling the handler.
 */
package app.chips

import addedit.goal.AddEditGoalState
import addedit.goal.GoalEditAction

class MultiTapLambda(private val kind: Int, private val onTap: Any, private val payload: Any) : () -> Unit {

	override fun invoke() {
		when(this.kind) {
			0 -> (onTap as (AutocompleteItem.Invitee) -> Unit).invoke(payload as AutocompleteItem.Invitee)
			1 -> (onTap as (GoalClickAction) -> Unit).invoke(payload as GoalClickAction)
			else -> (onTap as (GoalEditAction) -> Unit).invoke(GoalEditAction.OnActionConfirmed(payload as AddEditGoalState.ConfirmableAction.Discard))
		}
	}

}
